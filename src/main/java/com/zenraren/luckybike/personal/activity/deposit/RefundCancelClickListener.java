package com.zenraren.luckybike.personal.activity.deposit;

import android.content.DialogInterface;

/**
 * Captures nothing, so a single shared INSTANCE is used. The private constructor prevents other
 * copies.
 */
public final class RefundCancelClickListener implements DialogInterface.OnClickListener {
    public static final RefundCancelClickListener INSTANCE = new RefundCancelClickListener();

    private RefundCancelClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        MyDepositActivity.onRefundCancelled(dialogInterface, i);
    }
}
