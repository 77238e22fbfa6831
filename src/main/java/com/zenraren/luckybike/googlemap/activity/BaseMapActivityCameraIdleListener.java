/*
 * Turns each Google Maps camera-idle event into a call to BaseMapActivity.onMapReadyCameraIdle,
 * keeping the activity so the static handler knows which instance to act on.
 */
package com.zenraren.luckybike.googlemap.activity;

import com.google.android.gms.maps.GoogleMap;

// BaseMapActivity.onMapReady
public final class BaseMapActivityCameraIdleListener implements GoogleMap.OnCameraIdleListener {
    private final BaseMapActivity activity;
    public BaseMapActivityCameraIdleListener(final BaseMapActivity activity) {
        this.activity = activity;
    }
    /**
     * The map passes no arguments here, so the held activity is the handler's only input.
     */
    public @Override final void onCameraIdle() {
        BaseMapActivity.onMapReadyCameraIdle(activity);
    }
}
