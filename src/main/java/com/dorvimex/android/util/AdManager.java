/*
 * Creates the app's banner ad views from the config and paces one shared interstitial ad within
 * the limits the config sets. The static fields hold one interstitial session. initInterstitialAd
 * starts it at the current elapsed time in seconds and clears the counters.
 * loadInterstitialRequest builds and loads an ad while the request budget lasts and no loaded ad
 * is waiting. showInterstitialAd shows the ad only inside the session window and after the spacing
 * gap, then resets the budget and drops the ad. Banners go through create, which picks the view
 * class by the config's banner type and wraps it in AdViewWrapper.
 */
package com.dorvimex.android.util;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.dorvimex.android.DorvimexApp;
import com.dorvimex.android.model.Config;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.admanager.AdManagerAdView;

/**
 * Builds the app's ad views from the config, and paces the interstitial ad by the config's
 * interstitial settings (seconds from the session start, between two ads, session length, and
 * how many ads a session shows and requests).
 */
public class AdManager {
    /**
     * The single interstitial for the session. It is null after a show or a new session, so the
     * next load builds a fresh one.
     */
    private static InterstitialAd sInterstitialAd;
    /**
     * Both are whole seconds of SystemClock.elapsedRealtime, which counts from boot, so changing
     * the wall clock does not move them. sLastShown is 0 until the first show of the session.
     */
    private static long sSessionStart, sLastShown;
    /**
     * Shows in this session, and load requests since the last show; both are compared against
     * config limits.
     */
    private static int sShowCount, sRequestCount;

    /**
     * Only initializes the Mobile Ads SDK with the context.
     */
    public static void createConsentInformation(Context context) {
        MobileAds.initialize(context);
    }

    public static void initInterstitialAd(Context context) {
        sSessionStart = SystemClock.elapsedRealtime() / 1000;
        sLastShown = 0;
        sShowCount = 0;
        sRequestCount = 0;
        sInterstitialAd = null;
    }

    public static void loadInterstitialRequest(Activity activity) {
        Config config = DorvimexApp.getConfig();
        // Returns early when interstitials are off, when the request budget is used up, or when a
        // loaded ad is still waiting, so a ready ad is never replaced. An ad that is still loading
        // does not block, so a second call replaces it and counts as one more request.
        if (!config.isInterstitialActive() || sRequestCount >= config.getInterstitialRequestCount()
                || (sInterstitialAd != null && sInterstitialAd.isLoaded())) {
            return;
        }
        // The request is counted before loading, so failed loads use up the budget too. For
        // example, with a request count of 2, two failures stop further loads until the next show
        // or session resets the count.
        sRequestCount++;
        sInterstitialAd = new InterstitialAd(activity);
        sInterstitialAd.setAdUnitId(config.getInterstitialAdUnit());
        sInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.d("ad_debug", "Interstitial failed to load, error code : " + errorCodeName(loadAdError.getCode()));
            }
        });
        sInterstitialAd.loadAd();
    }

    public static void showInterstitialAd(Activity activity) {
        Config config = DorvimexApp.getConfig();
        long now = SystemClock.elapsedRealtime() / 1000;
        long sinceStart = now - sSessionStart;
        // Worked case: start time 30, session length 600, gap 120. At 20 s the ad is skipped (too
        // early). At 40 s it is shown. At 100 s it is skipped (60 < 120). At 160 s it is shown if
        // the show count allows. After 600 s nothing is shown.
        if (sInterstitialAd == null || !sInterstitialAd.isLoaded() || sShowCount >= config.getInterstitialShowCount()
                || sinceStart < config.getInterstitialStartTime() || sinceStart > config.getInterstitialSessionLength()
                || (sLastShown != 0 && now - sLastShown < config.getInterstitialTimeBetween())) {
            return;
        }
        sInterstitialAd.show();
        sShowCount++;
        sLastShown = now;
        // Each show restores the full request budget. Clearing the ad lets loadInterstitialRequest
        // get past its loaded check and build a new one.
        sRequestCount = 0;
        sInterstitialAd = null;
    }

    /**
     * The banner of the config, at its configured size.
     */
    public static AdViewWrapper createView(Context context) {
        Config config = DorvimexApp.getConfig();
        // A missing or unrecognised size name falls back to SMART_BANNER.
        return createView(context, parseAdSize(config.getBannerAdSize(), AdSize.SMART_BANNER));
    }

    public static AdViewWrapper createView(Context context, AdSize adSize) {
        Config config = DorvimexApp.getConfig();
        return create(context, config.getBannerAdType(), config.getBannerAdUnit(), adSize);
    }

    public static AdViewWrapper createMenuView(Context context) {
        Config config = DorvimexApp.getConfig();
        // The menu banner uses its own ad unit at a fixed MEDIUM_RECTANGLE size, whatever size the
        // config sets.
        return create(context, config.getBannerAdType(), config.getMenuBannerAdUnit(), AdSize.MEDIUM_RECTANGLE);
    }

    private static AdViewWrapper create(Context context, String type, String adUnit, AdSize adSize) {
        // The type "dfp" gives an AdManagerAdView; any other value, including null, gives a plain
        // AdView. Size and unit are set here, but loading is left to the caller.
        AdViewWrapper wrapper = new AdViewWrapper("dfp".equals(type) ? new AdManagerAdView(context) : new AdView(context));
        wrapper.setAdSize(adSize);
        wrapper.setAdUnitId(adUnit);
        return wrapper;
    }

    /**
     * A banner as wide as the container (the screen while the container is not laid out yet).
     */
    public static AdSize getAdaptiveBannerAdSize(Activity activity, View container) {
        // AdSize takes dp, so the pixel width is divided by the density; for example, 1080 px at
        // density 3 gives 360 x 50. The screen width is used when the container is null or still 0
        // wide.
        float density = activity.getResources().getDisplayMetrics().density;
        float width = container != null && container.getWidth() > 0 ? container.getWidth()
                : activity.getResources().getDisplayMetrics().widthPixels;
        return new AdSize((int) (width / density), 50);
    }

    public static AdSize parseAdSize(String size, AdSize defaultSize) {
        // Names must match exactly, including case; anything else returns defaultSize.
        if (size == null) return defaultSize;
        switch (size) {
            case "BANNER":
                return AdSize.BANNER;
            case "LARGE_BANNER":
                return AdSize.LARGE_BANNER;
            case "MEDIUM_RECTANGLE":
                return AdSize.MEDIUM_RECTANGLE;
            case "FULL_BANNER":
                return AdSize.FULL_BANNER;
            case "LEADERBOARD":
                return AdSize.LEADERBOARD;
            case "SMART_BANNER":
                return AdSize.SMART_BANNER;
            default:
                return defaultSize;
        }
    }

    public static String errorCodeName(int code) {
        // Codes 0 to 3 get names; any other code is kept as a number in the message.
        switch (code) {
            case 0:
                return "internal error";
            case 1:
                return "invalid request";
            case 2:
                return "network error";
            case 3:
                return "no fill";
            default:
                return "unknown error " + code;
        }
    }
}
