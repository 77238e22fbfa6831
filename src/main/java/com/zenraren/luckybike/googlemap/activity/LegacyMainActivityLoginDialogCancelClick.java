/*
 * A dialog button listener that sends clicks to LegacyMainActivity.loginDialogCancel, passing only
 * the dialog and the which value.
 */
package com.zenraren.luckybike.googlemap.activity;

import android.content.DialogInterface;

// LegacyMainActivity.loginDialog
public final class LegacyMainActivityLoginDialogCancelClick implements DialogInterface.OnClickListener {
    /**
     * No activity is held, so one shared stateless instance is enough, and the private constructor
     * keeps it the only one.
     */
    public static final LegacyMainActivityLoginDialogCancelClick INSTANCE = new LegacyMainActivityLoginDialogCancelClick();
    private LegacyMainActivityLoginDialogCancelClick() {
    }
    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        LegacyMainActivity.loginDialogCancel(dialog, which);
    }
}
