// Stand-in for Google Analytics (play-services-analytics' -impl part is not served): hands out trackers that send no hits.
package com.google.android.gms.analytics;

import android.content.Context;

public final class GoogleAnalytics {
    private static GoogleAnalytics instance;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    /**
     * configResId names the tracker's XML configuration.
     */
    public Tracker newTracker(int configResId) {
        return new Tracker(configResId);
    }
}
