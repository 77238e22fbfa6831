/*
 * Extends the maps-utils ClusterManager so the same object that clusters markers on a GoogleMap
 * can also draw area outlines on that map. It keeps the context for colour lookups and the map for
 * drawing.
 */
package com.belvabex.map.presentation

import android.content.Context
import android.support.v4.content.ContextCompat
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.PolygonOptions
import com.google.maps.android.clustering.ClusterItem
import com.belvabex.map.R

class ClusterManager<T : ClusterItem>(private val context: Context, private val map: GoogleMap) :
    com.google.maps.android.clustering.ClusterManager<T>(context, map) {
  private companion object {
    const val POLYGON_STROKE_WIDTH = 5f
  }

  /**
   * Each inner list is one polygon's vertices in order; an empty outer list draws nothing.
   * Polygons are added and never removed here, so repeated calls stack outlines.
   */
  fun renderPolygons(coords: List<List<LatLng>>) {
    coords.forEach {
      // Geodesic edges follow great circles, not straight screen lines.
      map.addPolygon(
          PolygonOptions()
              .addAll(it)
              .strokeColor(ContextCompat.getColor(context, R.color.blue))
              .fillColor(ContextCompat.getColor(context, R.color.light_blue))
              .strokeWidth(POLYGON_STROKE_WIDTH)
              .geodesic(true)
      )
    }
  }
}
