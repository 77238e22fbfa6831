/*
 * Turns a drawable resource into a map marker image by drawing it onto a bitmap of its intrinsic
 * size. It returns null when the resource gives no drawable.
 */
package com.zenraren.luckybike.core

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.support.v4.content.ContextCompat
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory

object ImageUtils {

    /**
     * Renders a vector drawable into a bitmap usable as a map marker icon.
     */
    fun bitmapDescriptorFromVector(context: Context, vectorResId: Int): BitmapDescriptor? {
        val vectorDrawable = ContextCompat.getDrawable(context, vectorResId)
        return if (vectorDrawable != null) {
            // The bounds must match the bitmap size so the drawing fills it exactly, and without
            // bounds the drawable draws nothing.
            vectorDrawable.setBounds(0, 0, vectorDrawable.intrinsicWidth, vectorDrawable.intrinsicHeight)
            // createBitmap throws if either intrinsic dimension is not positive.
            val bitmap = Bitmap.createBitmap(vectorDrawable.intrinsicWidth, vectorDrawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            vectorDrawable.draw(canvas)
            BitmapDescriptorFactory.fromBitmap(bitmap)
        } else {
            null
        }
    }
}
