// Stand-in for Google Analytics (play-services-analytics is not served): see README.
package com.google.android.gms.analytics;

import android.content.Context;

/** Hands out trackers. In dry run, hits are kept but not sent; here nothing is ever sent. */
public class GoogleAnalytics {
    private static GoogleAnalytics sInstance;
    private boolean mDryRun;

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (sInstance == null) sInstance = new GoogleAnalytics();
        return sInstance;
    }

    public Tracker newTracker(int configResId) {
        return new Tracker(configResId);
    }

    public void setDryRun(boolean dryRun) {
        mDryRun = dryRun;
    }
}
