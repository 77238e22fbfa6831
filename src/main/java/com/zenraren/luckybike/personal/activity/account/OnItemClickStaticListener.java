/*
 * Stateless dialog button listener shared through INSTANCE; each press passes only the dialog and
 * button index to the static AccountActivity.onLogoutCancelled, with no activity held.
 */
package com.zenraren.luckybike.personal.activity.account;

import android.content.DialogInterface;

public final class OnItemClickStaticListener implements DialogInterface.OnClickListener {
    public static final OnItemClickStaticListener INSTANCE = new OnItemClickStaticListener();

    private OnItemClickStaticListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AccountActivity.onLogoutCancelled(dialog, which);
    }
}
