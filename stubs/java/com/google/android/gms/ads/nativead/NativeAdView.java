// Stand-in for Google Mobile Ads (not served in a version with these classes): see README.
package com.google.android.gms.ads.nativead;

import android.content.Context;

import com.google.android.gms.ads.BaseAdView;

/** A native ad slot. */
public class NativeAdView extends BaseAdView {
    public NativeAdView(Context context) {
        super(context);
    }
}
