/*
 * Bridges TextView editor actions to LoginActivity's static handler, forwarding the stored
 * activity together with the view, action id and key event, and returning its result.
 */
package com.zenraren.luckybike.login.activity;

import android.view.KeyEvent;
import android.widget.TextView;

public final class LoginEditorActionListener implements TextView.OnEditorActionListener {
    private final LoginActivity activity;

    public LoginEditorActionListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        return LoginActivity.handleEditorAction(this.activity, view, actionId, event);
    }
}
