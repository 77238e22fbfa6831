/*
 * Stateless dialog click listener shared through INSTANCE; every click, whatever the button index,
 * is forwarded to UserGuideSubmitFourActivity.dismissDialog, and the private constructor keeps
 * INSTANCE the only object.
 */
package com.zenraren.luckybike.personal.activity.userguide;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

public final class UserGuideSubmitFourDialogClickListener implements OnClickListener {
    public static final OnClickListener INSTANCE = new UserGuideSubmitFourDialogClickListener();

    private UserGuideSubmitFourDialogClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        UserGuideSubmitFourActivity.dismissDialog(dialogInterface, i);
    }
}
