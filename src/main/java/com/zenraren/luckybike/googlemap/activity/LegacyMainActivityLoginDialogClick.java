/*
 * A dialog button listener that sends the click to LegacyMainActivity.loginDialogOption with the
 * activity captured at construction.
 */
package com.zenraren.luckybike.googlemap.activity;

import android.content.DialogInterface;

// LegacyMainActivity.loginDialog
public final class LegacyMainActivityLoginDialogClick implements DialogInterface.OnClickListener {
    /**
     * The handler is static, so this reference is how it reaches the activity instance that showed
     * the dialog.
     */
    private final LegacyMainActivity activity;
    public LegacyMainActivityLoginDialogClick(final LegacyMainActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        LegacyMainActivity.loginDialogOption(activity, dialog, which);
    }
}
