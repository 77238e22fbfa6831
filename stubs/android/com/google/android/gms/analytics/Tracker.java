// Stand-in for Google Analytics' Tracker (play-services-analytics' -impl part is not served): keeps its configuration resource and sends nothing.
package com.google.android.gms.analytics;

public class Tracker {
    private final int configResId;

    Tracker(int configResId) {
        this.configResId = configResId;
    }
}
