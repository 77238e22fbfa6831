/*
 * Holds one shared analytics tracker. getInstance lazily creates the single object, and init turns
 * on Stetho debugging and builds the tracker from the global_tracker XML config. getDefaultTracker
 * then hands that tracker out.
 */
package com.zenraren.luckybike;

import android.content.Context;
import android.support.annotation.NonNull;

import com.facebook.stetho.Stetho;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

public class Analytics {

    private static Analytics sInstance;

    public static Analytics getInstance() {
        if (sInstance == null) {
            sInstance = new Analytics();
        }
        return sInstance;
    }

    private Tracker tracker;

    /**
     * Returns null until init has run.
     */
    public Tracker getDefaultTracker() {
        return tracker;
    }

    public void init(@NonNull Context context) {
        Stetho.initializeWithDefaults(context);
        GoogleAnalytics analytics = GoogleAnalytics.getInstance(context);
        tracker = analytics.newTracker(R.xml.global_tracker);
    }
}
