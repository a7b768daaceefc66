// Stand-in for Google Analytics (play-services-analytics is not served): see README.
package com.google.android.gms.analytics;

import android.content.Context;

/** Hands out trackers. Nothing is ever sent here, in dry run or not. */
public class GoogleAnalytics {
    private static GoogleAnalytics sInstance;

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (sInstance == null) sInstance = new GoogleAnalytics();
        return sInstance;
    }

    public Tracker newTracker(int configResId) {
        return new Tracker();
    }

    public void setDryRun(boolean dryRun) {
    }
}
