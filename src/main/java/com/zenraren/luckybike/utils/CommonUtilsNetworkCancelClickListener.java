package com.zenraren.luckybike.utils;

import android.content.DialogInterface;

/**
 * Holds no state, so the single INSTANCE can be shared by every network dialog.
 */
public final class CommonUtilsNetworkCancelClickListener implements DialogInterface.OnClickListener {
    public static final CommonUtilsNetworkCancelClickListener INSTANCE = new CommonUtilsNetworkCancelClickListener();

    private CommonUtilsNetworkCancelClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The button handling for this listener is in CommonUtils.
        CommonUtils.cancelNetworkDialog(dialogInterface, which);
    }
}
