/*
 * Forwards a dialog's dismissal to UnLockActivity.showDialogWithActionDismiss with the activity
 * captured at construction.
 */
package com.zenraren.luckybike.googlemap.activity;

import android.content.DialogInterface;

// UnLockActivity.showDialogWithAction
public final class UnLockActivityDismissListener implements DialogInterface.OnDismissListener {
    private final UnLockActivity activity;
    public UnLockActivityDismissListener(final UnLockActivity activity) {
        this.activity = activity;
    }
    /**
     * Android calls this on every way a dialog can close, not only after the action button.
     */
    public @Override final void onDismiss(final DialogInterface dialogInterface) {
        UnLockActivity.showDialogWithActionDismiss(activity, dialogInterface);
    }
}
