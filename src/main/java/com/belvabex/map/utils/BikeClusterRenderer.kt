/*
 * Draws the markers for a ClusterManager. A single item gets a bike icon built from a vector
 * drawable, and a group keeps DefaultClusterRenderer's own drawing.
 */
package com.belvabex.map.utils

import android.content.Context

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.ClusterItem
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import com.belvabex.map.R
import com.zenraren.luckybike.core.ImageUtils

/**
 * Bikes show the bike icon one by one; clusters keep the library's numbered circle.
 */
class BikeClusterRenderer(private val context: Context,
                          map: GoogleMap,
                          clusterManager: ClusterManager<ClusterItem>) : DefaultClusterRenderer<ClusterItem>(context, map, clusterManager) {

    /**
     * Runs before each single item's marker is added. Only the icon is set here, so the other
     * marker options stay as the library prepared them.
     */
    override fun onBeforeClusterItemRendered(item: ClusterItem, markerOptions: MarkerOptions) {
        markerOptions.icon(ImageUtils.bitmapDescriptorFromVector(context, R.drawable.ic_bike))
    }
}
