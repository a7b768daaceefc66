/*
 * Static entry points that send screen views and events to Google Analytics through the app
 * tracker, to Firebase Analytics, and to Flurry. Flurry sessions are opened and closed by separate
 * calls that callers pair around an activity's visible time. Every method reads the shared tracker
 * or Firebase instance from the application class.
 */
package com.dorvimex.android.util;

import android.content.Context;
import android.os.Bundle;

import com.dorvimex.android.DorvimexApp;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the app's screen views and events to Google Analytics (the app tracker), Firebase and
 * Flurry.
 */
public class AnalyticsManager {
    public static void initFlurry(Context context) {
        // The package name, not the app's version string, is sent as Flurry's version name.
        FlurryAgent.setVersionName(context.getPackageName());
    }

    public static void flurryOnStartSession(Context context) {
        FlurryAgent.onStartSession(context);
    }

    public static void flurryOnEndSession(Context context) {
        FlurryAgent.onEndSession(context);
    }

    public static void sendFlurryEvent(String event) {
        FlurryAgent.logEvent(event);
    }

    /**
     * The event with one parameter, for example the article id.
     */
    public static void sendFlurryEvent(String event, String paramName, String paramValue) {
        // A one-entry map; a null name or value is stored as given.
        Map<String, String> params = new HashMap<>();
        params.put(paramName, paramValue);
        FlurryAgent.logEvent(event, params);
    }

    public static void sendScreenView(String screenName) {
        Tracker tracker = DorvimexApp.getAppTracker();
        // The screen name stays on the shared tracker, so later hits through it, including events
        // from sendEvent, carry it too.
        tracker.setScreenName(screenName);
        Map<String, String> hit = new HashMap<>();
        // Measurement-protocol keys: "&t" is the hit type.
        hit.put("&t", "screenview");
        tracker.send(hit);
    }

    /**
     * The label may be null.
     */
    public static void sendEvent(String category, String action, String label) {
        Map<String, String> hit = new HashMap<>();
        // "&ec", "&ea" and "&el" are category, action and label. The label key is left out when
        // null rather than sent empty.
        hit.put("&t", "event");
        hit.put("&ec", category);
        hit.put("&ea", action);
        if (label != null) hit.put("&el", label);
        DorvimexApp.getAppTracker().send(hit);
    }

    public static void firebaseSelectContent(String id, String name, String contentType) {
        Bundle bundle = new Bundle();
        // Logged as Firebase's standard SELECT_CONTENT event with item id, item name and content
        // type.
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, id);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, name);
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, contentType);
        DorvimexApp.getFirebaseAnalytics().logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
    }
}
