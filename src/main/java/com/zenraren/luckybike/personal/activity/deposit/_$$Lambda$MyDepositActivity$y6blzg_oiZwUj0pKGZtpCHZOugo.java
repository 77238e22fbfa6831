package com.zenraren.luckybike.personal.activity.deposit;

import android.content.DialogInterface;

/**
 * Captures nothing, so a single shared INSTANCE is used. The private constructor prevents other
 * copies.
 */
public final class _$$Lambda$MyDepositActivity$y6blzg_oiZwUj0pKGZtpCHZOugo implements DialogInterface.OnClickListener {
    public static final _$$Lambda$MyDepositActivity$y6blzg_oiZwUj0pKGZtpCHZOugo INSTANCE = new _$$Lambda$MyDepositActivity$y6blzg_oiZwUj0pKGZtpCHZOugo();

    private _$$Lambda$MyDepositActivity$y6blzg_oiZwUj0pKGZtpCHZOugo() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        MyDepositActivity._lambda$onClick$0(dialogInterface, i);
    }
}
