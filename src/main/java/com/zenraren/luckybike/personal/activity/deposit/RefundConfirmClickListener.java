package com.zenraren.luckybike.personal.activity.deposit;

import android.content.DialogInterface;

/**
 * Dialog click handler bound to one activity. It forwards the dialog and button index unchanged.
 */
public final class RefundConfirmClickListener implements DialogInterface.OnClickListener {
    private final MyDepositActivity f$0;

    public RefundConfirmClickListener(MyDepositActivity myDepositActivity) {
        this.f$0 = myDepositActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        MyDepositActivity.onRefundConfirmed(this.f$0, dialogInterface, i);
    }
}
