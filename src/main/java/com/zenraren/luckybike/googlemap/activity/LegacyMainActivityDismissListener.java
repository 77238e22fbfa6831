/*
 * Forwards a dialog's dismissal to LegacyMainActivity.onTimeoutPeriodNotOverDismiss, passing the
 * activity captured at construction and the dismissed dialog.
 */
package com.zenraren.luckybike.googlemap.activity;

import android.content.DialogInterface;

// LegacyMainActivity.onTimeoutPeriodNotOver
public final class LegacyMainActivityDismissListener implements DialogInterface.OnDismissListener {
    private final LegacyMainActivity activity;
    public LegacyMainActivityDismissListener(final LegacyMainActivity activity) {
        this.activity = activity;
    }
    /**
     * Android calls this on every dismissal, including the back key and cancels, not only on
     * button clicks.
     */
    @Override public final void onDismiss(final DialogInterface dialog) {
        LegacyMainActivity.onTimeoutPeriodNotOverDismiss(activity, dialog);
    }
}
