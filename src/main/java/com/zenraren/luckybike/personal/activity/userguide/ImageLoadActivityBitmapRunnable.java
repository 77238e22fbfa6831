package com.zenraren.luckybike.personal.activity.userguide;

import android.graphics.Bitmap;

/**
 * Runnable that keeps the owner and bitmap until run, then passes both to
 * ImageLoadActivity$1._lambda$onResourceReady$1.
 */
public final class ImageLoadActivityBitmapRunnable implements Runnable {
    private final ImageLoadActivity$1 owner;
    private final Bitmap bitmap;

    public ImageLoadActivityBitmapRunnable(ImageLoadActivity$1 owner, Bitmap bitmap) {
        this.owner = owner;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        ImageLoadActivity$1._lambda$onResourceReady$1(this.owner, this.bitmap);
    }
}
