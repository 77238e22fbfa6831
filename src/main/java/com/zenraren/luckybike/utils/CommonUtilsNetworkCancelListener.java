/*
 * Cancel listener that captures a flag and an activity at construction. It passes both, with the
 * cancelled dialog, to CommonUtils.onNetworkDialogCancel.
 */
package com.zenraren.luckybike.utils;

import android.app.Activity;
import android.content.DialogInterface;

public final class CommonUtilsNetworkCancelListener implements DialogInterface.OnCancelListener {
    private final Activity activity;
    private final boolean finishOnClose;

    /**
     * The constructor takes the flag first and the activity second, unlike the field order.
     */
    public CommonUtilsNetworkCancelListener(boolean finishOnClose, Activity activity) {
        this.finishOnClose = finishOnClose;
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        // The finishOnClose flag and activity are fixed when the listener is built.
        CommonUtils.onNetworkDialogCancel(this.finishOnClose, this.activity, dialogInterface);
    }
}
