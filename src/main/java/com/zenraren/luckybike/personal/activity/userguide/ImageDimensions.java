package com.zenraren.luckybike.personal.activity.userguide;

import android.graphics.BitmapFactory;

/**
 * Reads only the image header, so width and height are known without allocating pixel memory for
 * the bitmap.
 */
public class ImageDimensions {

    private BitmapFactory.Options mBitmapOptions;

    public ImageDimensions(String imagePath){
        mBitmapOptions = new BitmapFactory.Options();
        // Get the dimensions of the bitmap without decoding it
        mBitmapOptions.inJustDecodeBounds = true;
        // The return value is not used; with inJustDecodeBounds set, only the out fields of the
        // options are filled.
        BitmapFactory.decodeFile(imagePath, mBitmapOptions);

    }

    /**
     * @return photo width in pixels
     */
    public int getImageWidth(){
        return mBitmapOptions.outWidth;
    }

    /**
     * @return photo height in pixels
     */
    public int getImageHeight(){
        return mBitmapOptions.outHeight;

    }
}
