/*
 * Routes keyboard editor actions from a TextView to FindPasswordActivity's static handler,
 * supplying the activity instance held since construction along with the view, action id and
 * event.
 */
package com.zenraren.luckybike.login.activity;

import android.view.KeyEvent;
import android.widget.TextView;

public final class FindPasswordEditorActionListener implements TextView.OnEditorActionListener {
    private final FindPasswordActivity activity;

    public FindPasswordEditorActionListener(FindPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        return FindPasswordActivity.handleEditorAction(this.activity, view, actionId, event);
    }
}
