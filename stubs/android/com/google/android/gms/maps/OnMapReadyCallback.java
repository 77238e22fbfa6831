// Stand-in for the Maps SDK's OnMapReadyCallback (part of the Google Maps stand-in).
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
