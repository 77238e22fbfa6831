/*
 * Defers finishing ImageLoadActivity with a result: the activity is captured at construction and
 * only handed to finishWithResult when something later runs this task.
 */
package com.zenraren.luckybike.personal.activity.userguide;

/**
 * Runnable that passes the held activity to ImageLoadActivityPhotoTarget.finishWithResult.
 */
public final class ImageLoadActivityUpdateRunnable implements Runnable {
    private final ImageLoadActivity activity;

    public ImageLoadActivityUpdateRunnable(ImageLoadActivity imageLoadActivity) {
        this.activity = imageLoadActivity;
    }

    @Override
    public final void run() {
        ImageLoadActivityPhotoTarget.finishWithResult(this.activity);
    }
}
