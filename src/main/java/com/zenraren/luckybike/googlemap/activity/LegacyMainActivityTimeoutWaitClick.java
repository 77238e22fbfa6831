package com.zenraren.luckybike.googlemap.activity;

import android.content.DialogInterface;

// LegacyMainActivity.onTimeoutPeriodNotOver
public final class LegacyMainActivityTimeoutWaitClick implements DialogInterface.OnClickListener {
    private final LegacyMainActivity activity;
    public LegacyMainActivityTimeoutWaitClick(final LegacyMainActivity activity) {
        this.activity = activity;
    }
    @Override public final void onClick(final DialogInterface dialog, final int which) {
        // Kept apart from LegacyMainActivityTimeoutContinueClick so the wait button routes to its own
        // static handler.
        LegacyMainActivity.onTimeoutPeriodNotOverWait(activity, dialog, which);
    }
}
