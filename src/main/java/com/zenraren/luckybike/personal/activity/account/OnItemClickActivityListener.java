/*
 * Dialog button listener bound to one AccountActivity; each press forwards that activity, the
 * dialog and the pressed button index to AccountActivity.onLogoutConfirmed.
 */
package com.zenraren.luckybike.personal.activity.account;

import android.content.DialogInterface;

public final class OnItemClickActivityListener implements DialogInterface.OnClickListener {
    private final AccountActivity activity;

    public OnItemClickActivityListener(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AccountActivity.onLogoutConfirmed(activity, dialog, which);
    }
}
