/*
 * Represents a parking point as a map cluster item placed at latLng and builds its display text.
 * viewTitle joins a localized heading, the quoted title and a street address that decodeAddress
 * looks up with the platform Geocoder at latLng.
 */
package com.belvabex.map.presentation.model

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.util.Log
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem
import com.belvabex.map.R
import java.io.IOException
import java.util.Locale

data class ParkingPointVO(
    val latLngs: List<LatLng>,
    val latLng: LatLng,
    val _title: String,
    val _snippet: String,
    val image: String?
) : ClusterItem {
    override fun getPosition(): LatLng = latLng

    override fun getTitle(): String = _title

    override fun getSnippet(): String = _snippet

    // Street name plus house number of the first geocoder match, or "" when lookup fails
    fun decodeAddress(context: Context): String {
        val geocoder = Geocoder(context, Locale.getDefault())
        var result = ""
        try {
            val addressList = geocoder.getFromLocation(position.latitude, position.longitude, 1)
            val address: Address = addressList.firstOrNull() ?: return result
            result = ""
            result += address.thoroughfare ?: ""
            // Example: thoroughfare "Main St" with house number "12" gives "Main St, 12"; with no
            // thoroughfare it gives ", 12".
            address.subThoroughfare?.let {
                result += ", $it"
            }

        } catch (exception: IOException) {
            Log.e("ParkingPointVO", exception.localizedMessage)
        }
        return result
    }

    fun viewTitle(context: Context): String{
        var info: String = ""
        info += context.resources.getString(R.string.parking_title)
        info += " \"$title\""
        // The address sits on its own line; when the lookup fails it is empty, and the text ends
        // with this newline.
        info += "\n"
        info += decodeAddress(context)
        return info
    }

}
