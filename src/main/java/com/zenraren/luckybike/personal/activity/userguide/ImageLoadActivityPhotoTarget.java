package com.zenraren.luckybike.personal.activity.userguide;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.zenraren.luckybike.utils.CommonUtils;

/**
 * Glide target of ImageLoadActivity.processOriginalPhoto: returns the loaded photo's path to the
 * activity's caller.
 */
final class ImageLoadActivityPhotoTarget extends SimpleTarget<Bitmap> {
    private final ImageLoadActivity activity;
    private final int requestCode;

    ImageLoadActivityPhotoTarget(ImageLoadActivity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public void onResourceReady(final Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
        // The camera already wrote the file at mOriginalImagePath, so it only
        // needs scanning before returning.
        if(requestCode == ImageLoadActivity.CAMERA_TAKE_PHOTO_REQUEST_CODE){
            activity.addPhotoToGallery(activity, activity.mOriginalImagePath);
            activity.finishWithResult();
        } else if(requestCode == ImageLoadActivity.GALLERY_CHOOSE_PHOTO_REQUEST_CODE) {
            // The bitmap is written to a file off the main thread. Finishing is
            // posted back to the main looper because activity calls must run
            // there.
            new Thread(new ImageLoadActivityBitmapRunnable(this, bitmap)).start();
        }
    }

    static void saveGalleryPhotoAndFinish(ImageLoadActivityPhotoTarget owner, Bitmap bitmap) {
        owner.activity.mOriginalImagePath = CommonUtils.saveImageToGallery(owner.activity, bitmap);
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new ImageLoadActivityUpdateRunnable(owner.activity));
    }

    static void finishWithResult(ImageLoadActivity activity) {
        activity.finishWithResult();
    }
}
