package com.zenraren.luckybike.utils;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * This class is used to hide or show the keyboard. In order to let the user
 * close the keyboard when it is not useful anymore.
 * <ul>
 *     <li><b>{@link #hide(Activity)}</b>, this method will hide the keyboard from screen.</li>
 *     <li><b>{@link #showWithFocus(View)}</b>, this method will focus on the spcefic reference view and show the keyboard.</li>
 * </ul>
 */

public final class Keyboard {
    private Keyboard() {
    }

    public static void hide(@NonNull Activity activity) {
        InputMethodManager imp = (
                (InputMethodManager) activity.getSystemService(
                        Activity.INPUT_METHOD_SERVICE
                )
        );
        View view = activity.getCurrentFocus();
        if (view != null && imp != null)
            imp.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
    /**
     * This method will focus from a view, requestFocus,
     * and shows the keyboard.
     * @param currentFocusView current focus reference.
     */
    public static void showWithFocus(@NonNull View currentFocusView) {
        //Context must contain an InputMethodManager instance which is *not* provided
        //if the activity does not have an InputMethodManager.
        currentFocusView.requestFocus();
        InputMethodManager imp = (
                (InputMethodManager) currentFocusView.
                        getContext().
                        getSystemService(Activity.INPUT_METHOD_SERVICE)
        );
        if (imp != null) {
            imp.showSoftInput(currentFocusView, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
