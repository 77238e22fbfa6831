package com.zenraren.luckybike.personal.activity.userguide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Central image loading utility.
 */
public final class ImageLoader {

    /**
     * Static utility; no instances.
     */
    private ImageLoader(){}

    /**
     * Load image asynchronously into target imageView.
     * @param url - url of image to be loaded
     * @param imageView - target UI element
     * @param context - image loading context, which may create image loading lifecycle
     */
    public static void load(String url, ImageView imageView, Context context){
        // Glide ties the request to the given context's lifecycle. fitCenter scales the image to
        // fit inside the view and keeps its aspect ratio.
        Glide.with(context).load(url).fitCenter().into(imageView);

    }
}
