/*
 * Dialog button listener bound to one AccountActivity; each press forwards that activity, the
 * dialog and the pressed button index to AccountActivity.onPromptConfirmed.
 */
package com.zenraren.luckybike.personal.activity.account;

import android.content.DialogInterface;

public final class ShowDialogActivityListener implements DialogInterface.OnClickListener {
    private final AccountActivity activity;

    public ShowDialogActivityListener(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AccountActivity.onPromptConfirmed(activity, dialog, which);
    }
}
