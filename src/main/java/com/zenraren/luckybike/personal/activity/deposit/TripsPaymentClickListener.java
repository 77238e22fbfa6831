package com.zenraren.luckybike.personal.activity.deposit;

import android.content.DialogInterface;

/**
 * Dialog click handler that forwards the clicked button index to the unpaid-trips handler, with
 * the String and int fixed at construction.
 */
public final class TripsPaymentClickListener implements DialogInterface.OnClickListener {
    private final MyDepositActivity f$0;
    private final String f$1;
    private final int f$2;

    public TripsPaymentClickListener(MyDepositActivity myDepositActivity, String str, int i) {
        this.f$0 = myDepositActivity;
        this.f$1 = str;
        this.f$2 = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        MyDepositActivity.onTripsPaymentConfirmed(this.f$0, this.f$1, this.f$2, dialogInterface, i);
    }
}
