/*
 * Holds one BaseAdView and forwards each call to it, so callers treat AdView and AdManagerAdView
 * through one type. AdManager builds these; screens add getView to a layout, set a listener, call
 * loadAd and pass on pause, resume and destroy from their lifecycle.
 */
package com.dorvimex.android.util;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.BaseAdView;

/**
 * One handle over the three kinds of ad view (banner, Ad Manager, native), so that screens treat
 * them alike.
 */
public class AdViewWrapper {
    private final BaseAdView mView;

    public AdViewWrapper(BaseAdView view) {
        mView = view;
    }

    /**
     * Returns the wrapped view itself, for adding to a layout.
     */
    public View getView() {
        return mView;
    }

    public void setVisibility(int visibility) {
        mView.setVisibility(visibility);
    }

    public void setLayoutParams(ViewGroup.LayoutParams params) {
        mView.setLayoutParams(params);
    }

    public void setAdListener(AdListener listener) {
        mView.setAdListener(listener);
    }

    public void setAdSize(AdSize adSize) {
        mView.setAdSize(adSize);
    }

    public void setAdUnitId(String adUnitId) {
        mView.setAdUnitId(adUnitId);
    }

    public void loadAd() {
        mView.loadAd();
    }

    public void pause() {
        mView.pause();
    }

    public void resume() {
        mView.resume();
    }

    public void destroy() {
        mView.destroy();
    }
}
