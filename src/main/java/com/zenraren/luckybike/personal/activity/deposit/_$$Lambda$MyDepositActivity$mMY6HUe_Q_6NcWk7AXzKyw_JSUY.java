package com.zenraren.luckybike.personal.activity.deposit;

import android.content.DialogInterface;

/**
 * Dialog click handler for the hint message. It forwards the dialog and button index together with
 * the bound activity.
 */
public final class _$$Lambda$MyDepositActivity$mMY6HUe_Q_6NcWk7AXzKyw_JSUY implements DialogInterface.OnClickListener {
    private final MyDepositActivity f$0;

    public _$$Lambda$MyDepositActivity$mMY6HUe_Q_6NcWk7AXzKyw_JSUY(MyDepositActivity myDepositActivity) {
        this.f$0 = myDepositActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        MyDepositActivity._lambda$showHintMessage$11(this.f$0, dialogInterface, i);
    }
}
