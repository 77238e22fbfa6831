/*
 * A dialog button listener that sends clicks to LegacyMainActivity.newVersionCancel, passing only
 * the dialog and the which value.
 */
package com.zenraren.luckybike.googlemap.activity;

import android.content.DialogInterface;

// LegacyMainActivity.newVersion
public final class LegacyMainActivityNewVersionCancelClick implements DialogInterface.OnClickListener {
    /**
     * It holds no activity reference, so one shared instance works for every dialog, and the
     * private constructor keeps it unique.
     */
    public static final LegacyMainActivityNewVersionCancelClick INSTANCE = new LegacyMainActivityNewVersionCancelClick();
    private LegacyMainActivityNewVersionCancelClick() {
    }
    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        LegacyMainActivity.newVersionCancel(dialog, which);
    }
}
