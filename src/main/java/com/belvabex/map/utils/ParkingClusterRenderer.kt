/*
 * Draws parking markers on the map for single items and for clusters. Both get the same ic_parking
 * vector icon. getColor maps cluster size to a hue: the hue drops from 239 at size 1 to 180 at
 * size 60, then stays at 180.
 */
package com.belvabex.map.utils

import android.content.Context
import android.graphics.Color

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterItem
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import com.belvabex.map.R
import com.zenraren.luckybike.core.ImageUtils

class ParkingClusterRenderer(private val context: Context,
                             map: GoogleMap,
                             clusterManager: ClusterManager<ClusterItem>) : DefaultClusterRenderer<ClusterItem>(context, map, clusterManager) {

    override fun getColor(clusterSize: Int): Int {
        // For example, size 10 gives 240 - 10 = 230. Size 100 gives 140, which is raised to the
        // 180 floor. Size 0 gives 240 % 240 = 0, also raised to 180.
        val hue = Math.min(clusterSize.toFloat(), 240f)
        val newhue = Math.abs(240f - hue) % 240f
        val result = Math.max(newhue, 180f)
        return Color.HSVToColor(floatArrayOf(
                result, 1f, .9f))
    }

    override fun onBeforeClusterItemRendered(item: ClusterItem, markerOptions: MarkerOptions) {
        markerOptions.icon(ImageUtils.bitmapDescriptorFromVector(context, R.drawable.ic_parking))
    }

    override fun onBeforeClusterRendered(cluster: Cluster<ClusterItem>?, markerOptions: MarkerOptions?) {
        markerOptions?.icon(ImageUtils.bitmapDescriptorFromVector(context, R.drawable.ic_parking))
    }
}
