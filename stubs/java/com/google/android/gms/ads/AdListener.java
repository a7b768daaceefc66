// Stand-in for Google Mobile Ads (not served in a version with these classes): see README.
package com.google.android.gms.ads;

/** Told when an ad has loaded or failed to load. */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
