package com.zenraren.luckybike.personal.activity.userguide;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

/**
 * Dialog click listener that forwards the dialog and the clicked item index, along with the held
 * activity, to ImageLoadActivity.onChoiceClicked.
 */
public final class ImageLoadActivitySelectionClickListener implements OnClickListener {
    private final ImageLoadActivity activity;

    public ImageLoadActivitySelectionClickListener(ImageLoadActivity imageLoadActivity) {
        this.activity = imageLoadActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ImageLoadActivity.onChoiceClicked(this.activity, dialogInterface, i);
    }
}
