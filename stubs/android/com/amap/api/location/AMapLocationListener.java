// Stand-in for AMap's AMapLocationListener (AMap's SDK is not served; part of the AMap location stand-in).
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
