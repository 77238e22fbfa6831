/*
 * A dialog button listener that sends the click to LegacyMainActivity.openGpsLocationHintSettings
 * along with the activity captured at construction.
 */
package com.zenraren.luckybike.googlemap.activity;

import android.content.DialogInterface;

// LegacyMainActivity.openGPSLocationHint
public final class LegacyMainActivityGpsSettingsClick implements DialogInterface.OnClickListener {
    private final LegacyMainActivity activity;
    public LegacyMainActivityGpsSettingsClick(final LegacyMainActivity activity) {
        this.activity = activity;
    }
    /**
     * The dialog and the which value go through unchanged, so the handler can tell which button
     * was pressed.
     */
    @Override public final void onClick(final DialogInterface dialog, final int which) {
        LegacyMainActivity.openGpsLocationHintSettings(activity, dialog, which);
    }
}
