/*
 * Holds the values behind one clustered map marker, with its position built from latitude and
 * longitude when the object is constructed.
 */
package com.belvabex.map.presentation.model

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem

data class ClusterItemVO(
    val latitude: Double,
    val longitude: Double,
    val _snippet: String,
    val _title: String,
    val bikeNumber: String,
    val price: String,
    val bid: Int,
    val isReadPack: Boolean,
    val typeCount: Int,
    private val position: LatLng = LatLng(latitude, longitude)
) : ClusterItem {

    /**
     * copy() passes the stored position along, so changing only latitude or longitude keeps the
     * old one.
     */
    override fun getPosition(): LatLng = position
    override fun getSnippet(): String = _snippet
    override fun getTitle(): String = _title

}
