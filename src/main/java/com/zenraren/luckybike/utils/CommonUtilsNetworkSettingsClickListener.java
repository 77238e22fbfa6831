package com.zenraren.luckybike.utils;

import android.content.DialogInterface;

/**
 * Holds no state, so the single INSTANCE can be shared by every network dialog.
 */
public final class CommonUtilsNetworkSettingsClickListener implements DialogInterface.OnClickListener {
    public static final CommonUtilsNetworkSettingsClickListener INSTANCE = new CommonUtilsNetworkSettingsClickListener();

    private CommonUtilsNetworkSettingsClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The button handling for this listener is in CommonUtils.
        CommonUtils.openNetworkSettings(dialogInterface, which);
    }
}
