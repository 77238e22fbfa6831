/*
 * Extends the map-utils cluster manager so that each time the camera settles it turns clustering
 * off at the map's maximum zoom and on otherwise, then broadcasts the new camera centre to the app
 * and only then lets the base class handle the idle event. It can also draw a polygon from an
 * encoded path on the same map.
 */
package com.zenraren.luckybike.googlemap.overlay;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.maps.android.PolyUtil;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.zenraren.luckybike.R;

import java.util.List;

public class MyClusterMan<T extends ClusterItem> extends ClusterManager<T> {

    private GoogleMap myMap;
    private Context context;

    public MyClusterMan(Context context, GoogleMap map) {
        super(context, map);
        this.context = context;
        myMap = map;
    }

    @Override
    public void onCameraIdle() {

        CameraPosition cameraPosition = myMap.getCameraPosition();

        // At maximum zoom, stop clustering so every item is shown individually
        if (myMap.getMaxZoomLevel() == cameraPosition.zoom) {
            ((DefaultClusterRenderer) getRenderer()).setMinClusterSize(Integer.MAX_VALUE);
        } else {
            ((DefaultClusterRenderer) getRenderer()).setMinClusterSize(20);
        }
        // Any receiver registered for the action "map_move_end" gets the camera target as two
        // double extras, "Latitude" and "Longitude".
        Intent intent=new Intent();
        intent.setAction("map_move_end");
        intent.putExtra("Latitude",cameraPosition.target.latitude);
        intent.putExtra("Longitude",cameraPosition.target.longitude);
        context.sendBroadcast(intent);
        // Called after the threshold is set, so any reclustering the base class starts uses the
        // new minimum size.
        super.onCameraIdle();
    }

    public void renderPolygon(String encodedPath){
        // PolyUtil.decode turns the encoded polyline string into its list of points.
        List<LatLng> latLngs=PolyUtil.decode(encodedPath);
        // Each call adds another polygon, and the returned Polygon is not kept, so this class
        // cannot remove it later.
        myMap.addPolygon(
                new PolygonOptions()
                        .addAll(latLngs)
                        .strokeColor(ContextCompat.getColor(context,R.color.blue))
                        .fillColor(ContextCompat.getColor(context,R.color.light_blue))
                        .strokeWidth(5.0f)
                        .geodesic(true));
    }
}
