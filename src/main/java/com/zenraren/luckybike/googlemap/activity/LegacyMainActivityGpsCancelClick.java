package com.zenraren.luckybike.googlemap.activity;

import android.content.DialogInterface;

// LegacyMainActivity.openGPSLocationHint
public final class LegacyMainActivityGpsCancelClick implements DialogInterface.OnClickListener {
    private final LegacyMainActivity activity;
    public LegacyMainActivityGpsCancelClick(final LegacyMainActivity activity) {
        this.activity = activity;
    }
    @Override public final void onClick(final DialogInterface dialog, final int which) {
        // Routes the cancel choice of the GPS hint, separate from the settings choice in
        // LegacyMainActivityGpsSettingsClick.
        LegacyMainActivity.openGpsLocationHintCancel(activity, dialog, which);
    }
}
