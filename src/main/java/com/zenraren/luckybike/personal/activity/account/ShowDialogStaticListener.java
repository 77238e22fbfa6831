/*
 * Stateless dialog button listener shared through INSTANCE; each press passes only the dialog and
 * button index to the static AccountActivity.onPromptCancelled, with no activity held.
 */
package com.zenraren.luckybike.personal.activity.account;

import android.content.DialogInterface;

public final class ShowDialogStaticListener implements DialogInterface.OnClickListener {
    public static final ShowDialogStaticListener INSTANCE = new ShowDialogStaticListener();

    private ShowDialogStaticListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AccountActivity.onPromptCancelled(dialog, which);
    }
}
