// Stand-in for the Maps SDK's CameraUpdate (part of the Google Maps stand-in): a camera position, or bounds to fit into the map with padding.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdate {
    private final CameraPosition position;
    private final LatLngBounds bounds;
    private final int paddingPx;

    CameraUpdate(CameraPosition position, LatLngBounds bounds, int paddingPx) {
        this.position = position;
        this.bounds = bounds;
        this.paddingPx = paddingPx;
    }

    /** The camera this update moves to on a map of the given size; the zoom is not clamped yet. */
    CameraPosition resolve(float widthDp, float heightDp, float density) {
        if (position != null) {
            return position;
        }
        double west = Projection.x(bounds.southwest.longitude);
        double width = Projection.x(bounds.northeast.longitude) - west;
        if (width < 0) {
            // The bounds cross the 180th meridian.
            width += 1.0;
        }
        double top = Projection.y(bounds.northeast.latitude);
        double height = Projection.y(bounds.southwest.latitude) - top;
        double padding = 2.0 * paddingPx / density;
        double room = Math.max(1.0, widthDp - padding) / (Projection.WORLD_DP * width);
        double roomVertical = Math.max(1.0, heightDp - padding) / (Projection.WORLD_DP * height);
        // A single point gives infinite room, which the map clamps to its highest zoom.
        double zoom = Math.log(Math.min(room, roomVertical)) / Math.log(2.0);
        LatLng center = new LatLng(Projection.latitude(top + height / 2.0), Projection.longitude(west + width / 2.0));
        return new CameraPosition(center, (float) zoom);
    }
}
