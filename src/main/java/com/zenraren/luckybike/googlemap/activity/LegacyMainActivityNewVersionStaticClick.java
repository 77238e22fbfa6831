package com.zenraren.luckybike.googlemap.activity;

import android.content.DialogInterface;

// LegacyMainActivity.newVersion
public final class LegacyMainActivityNewVersionStaticClick implements DialogInterface.OnClickListener {
    /**
     * It captures no state, so a single shared instance serves every dialog and keeps no activity
     * alive.
     */
    public static final LegacyMainActivityNewVersionStaticClick INSTANCE = new LegacyMainActivityNewVersionStaticClick();
    private LegacyMainActivityNewVersionStaticClick() {
    }
    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        LegacyMainActivity.newVersionStaticOption(dialog, which);
    }
}
