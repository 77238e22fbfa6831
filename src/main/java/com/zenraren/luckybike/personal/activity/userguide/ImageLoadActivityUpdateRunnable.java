package com.zenraren.luckybike.personal.activity.userguide;

/**
 * Runnable that passes the held activity to ImageLoadActivity$1._lambda$null$0.
 */
public final class ImageLoadActivityUpdateRunnable implements Runnable {
    private final ImageLoadActivity activity;

    public ImageLoadActivityUpdateRunnable(ImageLoadActivity imageLoadActivity) {
        this.activity = imageLoadActivity;
    }

    @Override
    public final void run() {
        ImageLoadActivity$1._lambda$null$0(this.activity);
    }
}
