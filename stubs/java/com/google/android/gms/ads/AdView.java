// Stand-in for Google Mobile Ads (not served in a version with these classes): see README.
package com.google.android.gms.ads;

import android.content.Context;

/** A banner ad slot. */
public class AdView extends BaseAdView {
    public AdView(Context context) {
        super(context);
    }
}
