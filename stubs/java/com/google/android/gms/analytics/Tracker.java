// Stand-in for Google Analytics (play-services-analytics is not served): see README.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Collects the hits it is given, each with the values set on it, in memory. */
public class Tracker {
    private final int mConfigResId;
    private final Map<String, String> mValues = new HashMap<>();
    private final List<Map<String, String>> mHits = new ArrayList<>();
    private boolean mAdvertisingIdCollection, mExceptionReporting;

    Tracker(int configResId) {
        mConfigResId = configResId;
    }

    public void enableAdvertisingIdCollection(boolean enabled) {
        mAdvertisingIdCollection = enabled;
    }

    public void enableExceptionReporting(boolean enabled) {
        mExceptionReporting = enabled;
    }

    public void setScreenName(String screenName) {
        mValues.put("&cd", screenName);
    }

    public void send(Map<String, String> hit) {
        Map<String, String> values = new HashMap<>(mValues);
        values.putAll(hit);
        mHits.add(values);
    }
}
