/*
 * Adapts the dialog dismiss callback into a static call on ImageLoadActivity, so the dismissal
 * handler receives the activity captured at construction together with whichever dialog was
 * dismissed.
 */
package com.zenraren.luckybike.personal.activity.userguide;

import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;

/**
 * Dismiss listener that forwards the held activity and the dismissed dialog to
 * ImageLoadActivity.onSelectionDialogDismissed.
 */
public final class ImageLoadActivityDismissListener implements OnDismissListener {
    private final ImageLoadActivity activity;

    public ImageLoadActivityDismissListener(ImageLoadActivity imageLoadActivity) {
        this.activity = imageLoadActivity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        ImageLoadActivity.onSelectionDialogDismissed(this.activity, dialogInterface);
    }
}
