package com.zenraren.luckybike.googlemap.activity;

import android.content.DialogInterface;

// LegacyMainActivity.onTimeoutPeriodNotOver
public final class LegacyMainActivityTimeoutRetryClick implements DialogInterface.OnClickListener {
    private final LegacyMainActivity activity;
    public LegacyMainActivityTimeoutRetryClick(final LegacyMainActivity activity) {
        this.activity = activity;
    }
    @Override public final void onClick(final DialogInterface dialog, final int which) {
        // Kept apart from LegacyMainActivityTimeoutClick so the retry button routes to its own
        // static handler.
        LegacyMainActivity.onTimeoutPeriodNotOverRetry(activity, dialog, which);
    }
}
