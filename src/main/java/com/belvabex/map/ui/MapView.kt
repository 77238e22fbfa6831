/*
 * Calls the map screen accepts: draw parking areas or clustered points, clear the map, toggle
 * loading.
 */
package com.belvabex.map.ui

import com.google.maps.android.clustering.ClusterItem
import com.belvabex.map.presentation.model.ParkingPointVO

interface MapView {
    fun renderParkings(parkingList: List<ParkingPointVO>)
    fun renderPoints(pointsList: List<ClusterItem>)
    fun clear()
    fun showLoading()
    fun hideLoading()
}
