// Stand-in for Google Analytics (play-services-analytics is not served): see README.
package com.google.android.gms.analytics;

import java.util.Map;

/** Takes the hits it is given; no analytics service can be reached here, so none is sent. */
public class Tracker {
    Tracker() {
    }

    public void enableAdvertisingIdCollection(boolean enabled) {
    }

    public void enableExceptionReporting(boolean enabled) {
    }

    public void setScreenName(String screenName) {
    }

    public void send(Map<String, String> hit) {
    }
}
