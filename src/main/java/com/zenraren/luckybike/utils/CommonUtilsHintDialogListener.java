/*
 * Shared stateless click listener that hands every click, whatever the button index, together with
 * its dialog, to CommonUtils.dismissHintDialog.
 */
package com.zenraren.luckybike.utils;

import android.content.DialogInterface;

public final class CommonUtilsHintDialogListener implements DialogInterface.OnClickListener {
    public static final CommonUtilsHintDialogListener INSTANCE = new CommonUtilsHintDialogListener();

    private CommonUtilsHintDialogListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        CommonUtils.dismissHintDialog(dialogInterface, which);
    }
}
