/*
 * A dialog button listener that hands a stored Runnable to UnLockActivity.runIfNotNull along with
 * the dialog and the which value.
 */
package com.zenraren.luckybike.googlemap.activity;

import android.content.DialogInterface;

// UnLockActivity.showDialogWithAction
public final class UnLockActivityActionClick implements DialogInterface.OnClickListener {
    /**
     * The action is stored as given, null included, because the constructor makes no check.
     */
    private final Runnable action;
    public UnLockActivityActionClick(final Runnable action) {
        this.action = action;
    }
    @Override public final void onClick(final DialogInterface dialogInterface, final int which) {
        UnLockActivity.runIfNotNull(action, dialogInterface, which);
    }
}
