// Stand-in for the Maps SDK's Marker (part of the Google Maps stand-in): a marker on the map, with what it shows readable by tests.
package com.google.android.gms.maps.model;

import java.util.Collection;

public final class Marker {
    private final Collection<Marker> map;
    private final String title;
    private final String snippet;
    private final BitmapDescriptor icon;
    // Moved on the main thread by marker animations and read by the cluster renderer's thread.
    private volatile LatLng position;

    /** Made by GoogleMap.addMarker: {@code map} is the map's list of markers. */
    public Marker(MarkerOptions options, Collection<Marker> map) {
        if (options.getPosition() == null) {
            throw new IllegalArgumentException("Position of a marker must be set");
        }
        this.map = map;
        this.position = options.getPosition();
        this.title = options.getTitle();
        this.snippet = options.getSnippet();
        this.icon = options.getIcon();
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        if (position == null) {
            throw new IllegalArgumentException("latlng cannot be null - a position is required.");
        }
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    /** The image the marker shows, or null for the default pin. */
    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void remove() {
        map.remove(this);
    }
}
