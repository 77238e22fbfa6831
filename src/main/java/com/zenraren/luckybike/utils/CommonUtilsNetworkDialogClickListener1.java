package com.zenraren.luckybike.utils;

import android.content.DialogInterface;

/**
 * Holds no state, so the single INSTANCE can be shared by every network dialog.
 */
public final class CommonUtilsNetworkDialogClickListener1 implements DialogInterface.OnClickListener {
    public static final CommonUtilsNetworkDialogClickListener1 INSTANCE = new CommonUtilsNetworkDialogClickListener1();

    private CommonUtilsNetworkDialogClickListener1() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The button handling for this listener is in CommonUtils.
        CommonUtils._lambda$networkDialog$1(dialogInterface, i);
    }
}
