package com.zenraren.luckybike.utils;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Runs only when the dialog is cancelled, for example by back or an outside touch, and not on
 * button clicks.
 */
public final class CommonUtilsNetworkCancelListener implements DialogInterface.OnCancelListener {
    private final Activity activity;
    private final boolean flag;

    public CommonUtilsNetworkCancelListener(boolean flag, Activity activity) {
        this.flag = flag;
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        // The flag and activity are fixed when the listener is built.
        CommonUtils._lambda$networkDialog$2(this.flag, this.activity, dialogInterface);
    }
}
