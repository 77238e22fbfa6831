/*
 * Stateless dialog click listener shared through INSTANCE; every click, whatever the button index,
 * is forwarded to UserGuideSubmitThreeActivity.dismissDialog, and the private constructor keeps
 * INSTANCE the only object.
 */
package com.zenraren.luckybike.personal.activity.userguide;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

public final class UserGuideSubmitThreeDialogClickListener implements OnClickListener {
    public static final OnClickListener INSTANCE = new UserGuideSubmitThreeDialogClickListener();

    private UserGuideSubmitThreeDialogClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        UserGuideSubmitThreeActivity.dismissDialog(dialogInterface, i);
    }
}
