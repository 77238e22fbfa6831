/*
 * Shows one parking point in a bottom sheet, with its title and an image loaded by Glide.
 * newInstance packs the title and image URL into the arguments, and onCreateView reads them back
 * by the same keys. Tapping the image opens FullscreenImageViewFragment with that URL, then
 * notifies the callback if one is set. The cancel button removes this fragment.
 */
package com.belvabex.map.ui

import android.content.Context
import android.os.Bundle
import android.support.design.widget.BottomSheetDialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.belvabex.map.R
import com.belvabex.map.presentation.model.ParkingPointVO

class ParkingViewFragment : BottomSheetDialogFragment(), View.OnClickListener {
    private var callback: OnTapImageViewCallback? = null
    private lateinit var parkingTitleTv: TextView
    private lateinit var parkingImageIv: ImageView

    companion object {
        /**
         * The title is resolved with the given context when the fragment is created, so only the
         * final string is stored. The image value is passed as is and may be null.
         */
        fun newInstance(parking: ParkingPointVO, context: Context): ParkingViewFragment {
            val bundle = Bundle()
            bundle.putString(PARKING_POINT_TITLE, parking.viewTitle(context))
            bundle.putString(PARKING_POINT_IMAGE, parking.image)
            return ParkingViewFragment().apply {
                arguments = bundle
            }
        }

        private const val PARKING_POINT_TITLE = "parking_point_title"
        private const val PARKING_POINT_IMAGE = "parking_point_image"
    }

    private fun cancelClick() {
        // Each call is null-safe, so a fragment with no manager is simply not removed.
        fragmentManager?.beginTransaction()?.remove(this)?.commit()
    }

    private fun expandImage() {
        // This reads the same key that onCreateView hands to Glide, so the fullscreen view gets
        // the URL already shown.
        val imageUrl = arguments?.get(PARKING_POINT_IMAGE)?.toString()
        val newFragment = FullscreenImageViewFragment()
        val bundle = Bundle()
        bundle.putString("image_url_property", imageUrl)
        newFragment.arguments = bundle
        // The callback fires after show, with a null URL if the argument was missing.
        newFragment.show(activity?.fragmentManager, "fullscreen_dialog")
        callback?.onTapImage(imageUrl)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.tvBtnCancel -> cancelClick()

            R.id.ivParkingImage -> {
                expandImage()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_parking_view_layout, container, false)
        view.findViewById<TextView>(R.id.tvBtnCancel).setOnClickListener(this)
        parkingTitleTv = view.findViewById(R.id.tvParkingTitle)
        parkingImageIv = view.findViewById(R.id.ivParkingImage)
        // Missing arguments or keys give null here, which leaves the title text empty.
        val parkingTitle = arguments?.get(PARKING_POINT_TITLE)?.toString()
        parkingTitleTv.text = parkingTitle
        val parkingImage = arguments?.get(PARKING_POINT_IMAGE)?.toString()
        Glide.with(view.context).load(parkingImage).into(parkingImageIv)
        parkingImageIv.setOnClickListener(this)
        return view
    }

    fun setOnTapImageViewListener(callback: OnTapImageViewCallback) {
        this.callback = callback
    }

    interface OnTapImageViewCallback {
        fun onTapImage(imageUrl: String?)
    }
}
