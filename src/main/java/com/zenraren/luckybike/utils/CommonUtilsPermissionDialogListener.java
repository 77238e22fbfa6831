/*
 * Click listener that stores an activity, a permission string and a request code at construction.
 * On click it forwards them, with the clicked dialog and button index, to
 * CommonUtils.requestPermissionAfterRationale.
 */
package com.zenraren.luckybike.utils;

import android.app.Activity;
import android.content.DialogInterface;

public final class CommonUtilsPermissionDialogListener implements DialogInterface.OnClickListener {
    private final Activity activity;
    private final String permission;
    private final int requestCode;

    public CommonUtilsPermissionDialogListener(Activity activity, String permission, int requestCode) {
        this.activity = activity;
        this.permission = permission;
        this.requestCode = requestCode;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The button index is passed through unfiltered, so the callee decides which button
        // counts.
        CommonUtils.requestPermissionAfterRationale(this.activity, this.permission, this.requestCode, dialogInterface, which);
    }
}
