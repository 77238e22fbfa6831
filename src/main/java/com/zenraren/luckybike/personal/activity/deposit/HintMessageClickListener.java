/*
 * Routes a dialog button click to MyDepositActivity.onHintMessageConfirmed, passing the activity
 * captured at construction.
 */
package com.zenraren.luckybike.personal.activity.deposit;

import android.content.DialogInterface;

public final class HintMessageClickListener implements DialogInterface.OnClickListener {
    private final MyDepositActivity activity;

    public HintMessageClickListener(MyDepositActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The dialog and the button index are passed through unchanged, so the handler can tell
        // which button was pressed.
        MyDepositActivity.onHintMessageConfirmed(this.activity, dialogInterface, i);
    }
}
