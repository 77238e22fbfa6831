/*
 * Routes a dialog button click to MyDepositActivity.onTripsPaymentConfirmed together with a name
 * string and an integer debt captured at construction.
 */
package com.zenraren.luckybike.personal.activity.deposit;

import android.content.DialogInterface;

public final class TripsPaymentClickListener implements DialogInterface.OnClickListener {
    private final MyDepositActivity activity;
    private final String activityName;
    /**
     * Fixed at construction, so every click on this listener reports the same amount.
     */
    private final int debt;

    public TripsPaymentClickListener(MyDepositActivity activity, String activityName, int debt) {
        this.activity = activity;
        this.activityName = activityName;
        this.debt = debt;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The argument order is activity, name, debt, then the dialog and the button index.
        MyDepositActivity.onTripsPaymentConfirmed(this.activity, this.activityName, this.debt, dialogInterface, i);
    }
}
