/*
 * Draws a walking route on a map as one polyline with a fixed colour and width. setRoute must come
 * before addToMap, getLatLngBounds and zoomToSpan, because each of them reads the route. The
 * camera framing uses the route's northeast and southwest corners, not its points.
 */
package com.zenraren.luckybike.googlemap.overlay;

import android.graphics.Color;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.zenraren.luckybike.googlemap.Route;

public class WalkRouteOverlay {

    private GoogleMap map;
    private Route route;
    private PolylineOptions mPolylineOptions;
    private Polyline mPolyline;

    public WalkRouteOverlay(GoogleMap map) {
        this.map = map;
    }


    private void initPolylineOptions() {
        // Fresh options on each call, so drawing again does not add to the points of the last
        // line.
        mPolylineOptions = new PolylineOptions();
        mPolylineOptions.color(getRouteColor()).width(getRouteWidth());
    }

    public void addToMap(){
        initPolylineOptions();
        mPolylineOptions.addAll(route.getPointsLatLng());
        // Only the latest polyline is kept, and removeFromMap removes only that one.
        mPolyline=map.addPolyline(mPolylineOptions);
    }

    public LatLngBounds getLatLngBounds() {
        // The span is built from the route's two corner points alone, so it depends on the Route
        // reporting correct corners.
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        builder.include(route.getNortheast());
        builder.include(route.getSouthwest());
        return builder.build();
    }

    public int getRouteColor() {
        return Color.parseColor("#6db74d");
    }

    public float getRouteWidth() {
        return 18f;
    }

    public void removeFromMap() {
        if (mPolyline!=null)
            mPolyline.remove();
    }

    public void setRoute(Route route) {
        this.route = route;
    }

    public void zoomToSpan() {
        if (map == null) {
            return;
        }
        LatLngBounds bounds = getLatLngBounds();
        // Unlike the trip overlay, there is no try here, so a failure from the bounds or from
        // animateCamera reaches the caller.
        map.animateCamera(CameraUpdateFactory.newLatLngBounds(
                bounds, 100));
    }
}
