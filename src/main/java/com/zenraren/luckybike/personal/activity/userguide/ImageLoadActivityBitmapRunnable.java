package com.zenraren.luckybike.personal.activity.userguide;

import android.graphics.Bitmap;

/**
 * Runnable that keeps the owner and bitmap until run, then passes both to
 * ImageLoadActivityPhotoTarget.saveGalleryPhotoAndFinish.
 */
public final class ImageLoadActivityBitmapRunnable implements Runnable {
    private final ImageLoadActivityPhotoTarget owner;
    private final Bitmap bitmap;

    public ImageLoadActivityBitmapRunnable(ImageLoadActivityPhotoTarget owner, Bitmap bitmap) {
        this.owner = owner;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        ImageLoadActivityPhotoTarget.saveGalleryPhotoAndFinish(this.owner, this.bitmap);
    }
}
