package com.zenraren.luckybike.personal.activity.deposit;

import android.content.DialogInterface;

/**
 * Dialog click handler for the hint message. It forwards the dialog and button index together with
 * the bound activity.
 */
public final class HintMessageClickListener implements DialogInterface.OnClickListener {
    private final MyDepositActivity f$0;

    public HintMessageClickListener(MyDepositActivity myDepositActivity) {
        this.f$0 = myDepositActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        MyDepositActivity.onHintMessageConfirmed(this.f$0, dialogInterface, i);
    }
}
