package com.zenraren.luckybike.utils;

import android.content.DialogInterface;

/**
 * Holds no state, so the single INSTANCE can be shared by every network dialog.
 */
public final class CommonUtilsNetworkDialogClickListener0 implements DialogInterface.OnClickListener {
    public static final CommonUtilsNetworkDialogClickListener0 INSTANCE = new CommonUtilsNetworkDialogClickListener0();

    private CommonUtilsNetworkDialogClickListener0() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The button handling for this listener is in CommonUtils.
        CommonUtils._lambda$networkDialog$0(dialogInterface, i);
    }
}
