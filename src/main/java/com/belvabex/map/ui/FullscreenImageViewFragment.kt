/*
 * Shows a single image as a full-screen dialog. Glide loads the URL from the fragment's arguments
 * into a bare ImageView, and a tap on the image dismisses the dialog.
 */
package com.belvabex.map.ui

import android.app.DialogFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.bumptech.glide.Glide

/**
 * Shows the image of "image_url_property" over the whole screen; a tap closes it.
 */
class FullscreenImageViewFragment : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle takes effect only if it is called before the dialog is built, so it sits in
        // onCreate; the dialog then has no title and fills the screen.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val imageView = ImageView(inflater.context)
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        Glide.with(inflater.context).load(arguments?.getString("image_url_property")).into(imageView)
        imageView.setOnClickListener { dismiss() }
        return imageView
    }
}
