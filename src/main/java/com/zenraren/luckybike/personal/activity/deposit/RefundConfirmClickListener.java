/*
 * Routes a dialog button click to MyDepositActivity.onRefundConfirmed with the activity captured
 * at construction.
 */
package com.zenraren.luckybike.personal.activity.deposit;

import android.content.DialogInterface;

public final class RefundConfirmClickListener implements DialogInterface.OnClickListener {
    private final MyDepositActivity activity;

    public RefundConfirmClickListener(MyDepositActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The dialog and button index pass through unchanged.
        MyDepositActivity.onRefundConfirmed(this.activity, dialogInterface, i);
    }
}
