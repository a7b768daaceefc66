// Stand-in for Google Mobile Ads (not served in a version with these classes): see README.
package com.google.android.gms.ads;

/**
 * An ad's size in dp; -1 width means the full width and -2 height an automatic height. No ad is
 * drawn here, so the size is not kept.
 */
public class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);
    public static final AdSize LARGE_BANNER = new AdSize(320, 100);
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);
    public static final AdSize FULL_BANNER = new AdSize(468, 60);
    public static final AdSize LEADERBOARD = new AdSize(728, 90);
    public static final AdSize SMART_BANNER = new AdSize(-1, -2);

    public AdSize(int width, int height) {
    }
}
