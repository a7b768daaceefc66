/*
 * Sets up process-wide services when the app starts and keeps them in static fields that the rest
 * of the app reads through the static getters. onCreate fills those fields: ad consent, the ad
 * SDKs, Flurry, Google Analytics and Firebase analytics, a shared Volley queue, the default font,
 * a FeedSync and cookie acceptance. The getters only return what onCreate stored, so callers
 * depend on it having run. requestConfig sends a config request back to this same object.
 * onResponse then persists the config, queues downloads of missing splash images, replaces the
 * static config and notifies the one registered listener.
 */
package com.dorvimex.android;

import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import androidx.multidex.MultiDexApplication;

import java.util.ArrayList;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.facebook.ads.AudienceNetworkAds;
import com.flurry.android.FlurryAgent;
import com.flurry.android.FlurryPerformance;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.dorvimex.android.adapter.FeedSync;
import com.dorvimex.android.model.Config;
import com.dorvimex.android.request.ConfigRequest;
import com.dorvimex.android.request.SplashImageRequest;
import com.dorvimex.android.util.AdManager;
import com.dorvimex.android.util.AnalyticsManager;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class DorvimexApp extends MultiDexApplication implements Response.Listener<Config>, Response.ErrorListener {
    private static Tracker mAppTracker;
    private static Config mConfig;
    /**
     * Set only after setAcceptCookie returns, so a call that threw is tried again on the next
     * call.
     */
    private static boolean mCookieManagerConfigured;
    private static FeedSync mFeedSync;
    private static FirebaseAnalytics mFirebaseAnalytics;
    private static boolean mIsDebug;
    /**
     * A single slot: each call to setOnConfigUpdateListener replaces the previous listener, which
     * onResponse notifies.
     */
    private static Config.OnConfigUpdate mOnConfigUpdateListener;
    private static RequestQueue mRequestQueue;

    /**
     * Errors from the WebView cookie manager are sent to Crashlytics instead of being thrown, and
     * the flag stays false.
     */
    public static void configCookieManager() {
        if (!mCookieManagerConfigured) {
            try {
                CookieManager.getInstance().setAcceptCookie(true);
                mCookieManagerConfigured = true;
            } catch (RuntimeException e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    public static Tracker getAppTracker() {
        return mAppTracker;
    }

    public static Config getConfig() {
        return mConfig;
    }

    public static FeedSync getFeedSync() {
        return mFeedSync;
    }

    public static FirebaseAnalytics getFirebaseAnalytics() {
        return mFirebaseAnalytics;
    }

    public static boolean isDebug() {
        return mIsDebug;
    }

    /**
     * The one request queue of the process, which every screen, adapter and service shares, so
     * that none starts dispatcher threads of its own that nothing stops.
     */
    public static RequestQueue getRequestQueue() {
        return mRequestQueue;
    }

    public static void setOnConfigUpdateListener(Config.OnConfigUpdate cb) {
        mOnConfigUpdateListener = cb;
        Log.d("DORVIMEX_APP", "register config update listener");
    }

    public void onCreate() {
        super.onCreate();
        AdManager.createConsentInformation(this);
        AudienceNetworkAds.initialize(this);
        // Tests the debuggable bit of the manifest's application flags. The result drives the
        // analytics settings below.
        mIsDebug = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        // Gives getConfig a value before any network response arrives. onResponse replaces it
        // later.
        mConfig = new Config(this);
        // Created before anything later in onCreate, or requestConfig, can add requests to it.
        mRequestQueue = Volley.newRequestQueue(this);
        AnalyticsManager.initFlurry(this);
        GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
        mAppTracker = analytics.newTracker(R.xml.dorvimex_tracker);
        mAppTracker.enableAdvertisingIdCollection(true);
        // Debug builds do not report exceptions, and dry-run mode keeps Google Analytics from
        // sending hits.
        mAppTracker.enableExceptionReporting(!mIsDebug);
        if (mIsDebug) {
            analytics.setDryRun(true);
        }
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        new FlurryAgent.Builder().withCaptureUncaughtExceptions(true).withIncludeBackgroundSessionsInMetrics(true).withLogLevel(Log.VERBOSE).withPerformanceMetrics(FlurryPerformance.ALL).build(this, "YOUR_FLURRY_API_KEY");
        mFeedSync = new FeedSync();
        CalligraphyConfig.initDefault("fonts/Dorvimex-Medium.otf", R.attr.fontPath);
        AdManager.initInterstitialAd(this);
        // On API 19 and below, CookieSyncManager must exist before CookieManager is used, so it is
        // created before configCookieManager runs.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            CookieSyncManager.createInstance(this);
        }
        configCookieManager();
    }

    /**
     * The failure is only logged, so mConfig keeps the previous config and the listener is not
     * called.
     */
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        Log.i("DORVIMEX_AD", "config request error");
    }

    public void onResponse(Config config) {
        // Persists the new config before any image downloads are queued.
        config.saveToPreferences(this);
        Log.d("splash_system", "has images : " + (config.getImages() != null));
        // A config without "splash_images" has no image list.
        for (Config.SplashImage splashImage : config.getImages() != null ? config.getImages() : new ArrayList<Config.SplashImage>()) {
            // Looks for a file in the app's private files directory named after the image. If that
            // file exists, no request is made.
            if (!getFileStreamPath(splashImage.getName()).exists()) {

                // Both callbacks only log. A failed image download does not stop the config update
                // below.
                SplashImageRequest request = new SplashImageRequest(splashImage.getUrl(), this, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String imgPath) {
                        Log.i("splash_system", "onResponse: image recieved");
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        Log.i("splash_system", "onErrorResponse: image error");

                    }
                });
                mRequestQueue.add(request);
            } else {
                Log.i("splash_system", "image exist");
            }

        }
        // Replaced once the downloads are queued, not once they finish, so the listener can see
        // the new config before its images are on disk.
        mConfig = config;
        Log.d("DORVIMEX_APP", "config updated");
        if (mOnConfigUpdateListener != null) {
            mOnConfigUpdateListener.configUpdated();
        }
    }

    /**
     * Needs the queue built in onCreate. This instance is both the success and the error listener,
     * so the result comes back to onResponse or onErrorResponse.
     */
    public void requestConfig() {
        Log.i("DORVIMEX_AD", "request config");
        ConfigRequest request = new ConfigRequest(this, this);
        mRequestQueue.add(request);
    }
}
