package com.zenraren.luckybike.googlemap.activity;

import android.content.DialogInterface;

// LegacyMainActivity.onInsufficientFunds
public final class LegacyMainActivityInsufficientFundsClick implements DialogInterface.OnClickListener {
    private final LegacyMainActivity activity;
    private final String text;
    private final int index;
    /**
     * The text and index are fixed when the dialog is built, so a later click sees those values,
     * not current state.
     */
    public LegacyMainActivityInsufficientFundsClick(final LegacyMainActivity activity, final String text, final int index) {
        this.activity = activity;
        this.text = text;
        this.index = index;
    }
    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        LegacyMainActivity.onInsufficientFundsOption(activity, text, index, dialog, which);
    }
}
