package com.zenraren.luckybike.googlemap.activity;

import android.content.DialogInterface;

// LegacyMainActivity.loginDialog
public final class LegacyMainActivityLoginDialogStaticClick implements DialogInterface.OnClickListener {
    /**
     * It captures no activity, so this shared instance cannot keep any activity reachable after
     * the dialog closes.
     */
    public static final LegacyMainActivityLoginDialogStaticClick INSTANCE = new LegacyMainActivityLoginDialogStaticClick();
    private LegacyMainActivityLoginDialogStaticClick() {
    }
    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        LegacyMainActivity.loginDialogStaticOption(dialog, which);
    }
}
