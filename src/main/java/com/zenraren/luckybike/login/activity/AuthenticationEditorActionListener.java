/*
 * Adapts AuthenticationActivity's static editor-action handler to the
 * TextView.OnEditorActionListener interface, passing along the activity captured at construction
 * so the handler acts on that instance.
 */
package com.zenraren.luckybike.login.activity;

import android.view.KeyEvent;
import android.widget.TextView;

public final class AuthenticationEditorActionListener implements TextView.OnEditorActionListener {
    private final AuthenticationActivity activity;

    public AuthenticationEditorActionListener(AuthenticationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        return AuthenticationActivity.handleEditorAction(this.activity, view, actionId, event);
    }
}
