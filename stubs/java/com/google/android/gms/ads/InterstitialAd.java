// Stand-in for Google Mobile Ads (not served in a version with these classes): see README.
package com.google.android.gms.ads;

import android.content.Context;

/** A full-screen ad. Like the slots, it never loads here, so it is never shown. */
public class InterstitialAd {
    private final BaseAdView mLoader;

    public InterstitialAd(Context context) {
        mLoader = new BaseAdView(context);
    }

    public void setAdUnitId(String adUnitId) {
        mLoader.setAdUnitId(adUnitId);
    }

    public void setAdListener(AdListener adListener) {
        mLoader.setAdListener(adListener);
    }

    public void loadAd() {
        mLoader.loadAd();
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
