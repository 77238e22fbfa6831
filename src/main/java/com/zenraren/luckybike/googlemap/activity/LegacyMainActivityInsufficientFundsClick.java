package com.zenraren.luckybike.googlemap.activity;

import android.content.DialogInterface;

// LegacyMainActivity.onInsufficientFunds
public final class LegacyMainActivityInsufficientFundsClick implements DialogInterface.OnClickListener {
    private final LegacyMainActivity activity;
    private final String caption;
    private final int debt;
    /**
     * The caption and debt are fixed when the dialog is built, so a later click sees those values,
     * not current state.
     */
    public LegacyMainActivityInsufficientFundsClick(final LegacyMainActivity activity, final String caption, final int debt) {
        this.activity = activity;
        this.caption = caption;
        this.debt = debt;
    }
    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        LegacyMainActivity.onInsufficientFundsOption(activity, caption, debt, dialog, which);
    }
}
