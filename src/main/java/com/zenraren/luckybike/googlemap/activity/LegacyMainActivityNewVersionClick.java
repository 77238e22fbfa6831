/*
 * A dialog button listener that sends the click to LegacyMainActivity.newVersionOption with the
 * activity captured at construction.
 */
package com.zenraren.luckybike.googlemap.activity;

import android.content.DialogInterface;

// LegacyMainActivity.newVersion
public final class LegacyMainActivityNewVersionClick implements DialogInterface.OnClickListener {
    private final LegacyMainActivity activity;
    public LegacyMainActivityNewVersionClick(final LegacyMainActivity activity) {
        this.activity = activity;
    }
    /**
     * The dialog and which go through untouched, so the handler decides what the chosen button
     * does.
     */
    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        LegacyMainActivity.newVersionOption(activity, dialog, which);
    }
}
