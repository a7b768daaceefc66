// Stand-in for Google Mobile Ads (not served in a version with these classes): see README.
package com.google.android.gms.ads;

import android.content.Context;

/** Set-up of the ads service; nothing is reached here. */
public class MobileAds {
    public static void initialize(Context context) {
    }
}
