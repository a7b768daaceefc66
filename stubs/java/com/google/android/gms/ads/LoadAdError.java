// Stand-in for Google Mobile Ads (not served in a version with these classes): see README.
package com.google.android.gms.ads;

/** Why an ad did not load: a code (0 internal, 1 invalid request, 2 network, 3 no fill). */
public class LoadAdError {
    private final int mCode;

    public LoadAdError(int code) {
        mCode = code;
    }

    public int getCode() {
        return mCode;
    }
}
