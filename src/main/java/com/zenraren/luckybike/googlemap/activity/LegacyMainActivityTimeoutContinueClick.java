/*
 * A dialog button listener that sends the click to
 * LegacyMainActivity.onTimeoutPeriodNotOverContinue with the activity captured at construction.
 */
package com.zenraren.luckybike.googlemap.activity;

import android.content.DialogInterface;

// LegacyMainActivity.onTimeoutPeriodNotOver
public final class LegacyMainActivityTimeoutContinueClick implements DialogInterface.OnClickListener {
    private final LegacyMainActivity activity;
    public LegacyMainActivityTimeoutContinueClick(final LegacyMainActivity activity) {
        this.activity = activity;
    }
    /**
     * The dialog goes to the handler unchanged, so the handler can close or reuse it as it needs.
     */
    @Override public final void onClick(final DialogInterface dialog, final int which) {
        LegacyMainActivity.onTimeoutPeriodNotOverContinue(activity, dialog, which);
    }
}
