package com.dorvimex.android.util;

import android.graphics.Color;

/**
 * Colour helpers for the category, type and status labels.
 */
public class UIUtils {
    /**
     * The colour with its alpha set to the given fraction (0 to 1).
     */
    public static int setColorAlpha(int color, float alpha) {
        return Color.argb((int) (alpha * 255), Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * The opaque colour that a translucent colour shows over the white default background.
     */
    public static int scaleColorToDefaultBG(int color) {
        float alpha = Color.alpha(color) / 255f;
        return Color.rgb(blend(Color.red(color), alpha), blend(Color.green(color), alpha), blend(Color.blue(color), alpha));
    }

    private static int blend(int channel, float alpha) {
        return Math.round(channel * alpha + 255 * (1 - alpha));
    }
}
