/*
 * Draws a finished trip on a map. The calls go in order: setPoints supplies the route and resets
 * the bounds, addToMap marks the first and last points and draws a line through all of them while
 * feeding each point into the bounds builder, and zoomToSpan then animates the camera to those
 * bounds. removeFromMap removes the line and both markers that were last added.
 */
package com.zenraren.luckybike.googlemap.overlay;

import android.graphics.Color;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.zenraren.luckybike.R;

import java.util.List;

public class TripDetailOverlay {

    private Marker startMarker;
    private Marker endMarker;
    private List<LatLng> points;
    private GoogleMap map;
    private PolylineOptions mPolylineOptions;
    private Polyline mPolyline;
    /**
     * Collects points only during addToMap, and setPoints replaces it, so its bounds are those of
     * the current trip.
     */
    private LatLngBounds.Builder builder;

    public TripDetailOverlay(GoogleMap map){
        this.map=map;
        builder=new LatLngBounds.Builder();
    }

    private BitmapDescriptor getEndBitmap() {
        return BitmapDescriptorFactory.fromResource(R.drawable.bike_end);
    }

    private BitmapDescriptor getStartBitmap() {
        return BitmapDescriptorFactory.fromResource(R.drawable.bike_start);
    }


    private void initPolylineOptions() {
        // New options on each call, so a second addToMap starts a fresh line instead of adding to
        // the old one.
        mPolylineOptions = new PolylineOptions();
        mPolylineOptions.color(getRouteColor()).width(getRouteWidth());
    }

    /**
     * 添加线段到地图中
     */
    public void addPolyLine(PolylineOptions options) {
        if (options == null) {
            return;
        }
        // Only the latest polyline is kept, so removeFromMap removes only this one.
        mPolyline = map.addPolyline(options);
    }

    /**
     * setPoints must have been called with a non-null list first. An empty list adds nothing and
     * leaves the bounds builder empty.
     */
    public void addToMap(){
        initPolylineOptions();
        if (points.size()==0)
            return;
        startMarker = map.addMarker(new MarkerOptions()
                .icon(getStartBitmap())
                .position(points.get(0)));

        for (LatLng latLng:points){
            mPolylineOptions.add(latLng);
            // Every point is included, so the bounds cover the whole route and not just the start
            // and end.
            builder.include(latLng);
        }
        endMarker = map.addMarker(new MarkerOptions()
                .icon(getEndBitmap())
                .position(points.get(points.size() - 1)));
        addPolyLine(mPolylineOptions);
    }

    public LatLngBounds getLatLngBounds() {
        // build throws IllegalStateException if no point was included, for example after an empty
        // list.
        return builder.build();
    }

    public int getRouteColor() {
        return Color.parseColor("#0092E4");
    }

    public float getRouteWidth() {
        return 18f;
    }

    public void removeFromMap() {
        if (mPolyline != null) {
            mPolyline.remove();
        }
        if (startMarker != null) {
            startMarker.remove();
        }

        if (endMarker != null) {
            endMarker.remove();
        }
    }

    public void setPoints(List<LatLng> points) {
        this.points = points;
        // Without a fresh builder, the points of an earlier trip would widen the new bounds.
        builder=new LatLngBounds.Builder();
    }

    public void zoomToSpan() {
        if (map == null) {
            return;
        }
        // The catch covers build failing on empty bounds and newLatLngBounds failing before the
        // map has been laid out. The error is printed and the camera does not move.
        try {
            LatLngBounds bounds = getLatLngBounds();
            // Leaves 100 pixels of padding between the route's bounds and each edge of the map
            // view.
            map.animateCamera(CameraUpdateFactory.newLatLngBounds(
                    bounds, 100));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
