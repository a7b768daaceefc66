package com.dorvimex.android.util;

import android.content.Context;
import android.webkit.WebView;

/**
 * The article text size, a percentage kept in preferences and applied as the web views' text
 * zoom.
 */
public class WebViewUtils {
    private static final String PREFERENCES = "settings";
    private static final String FONT_SIZE = "font_size";
    private static final int DEFAULT_FONT_SIZE = 100;
    private static final int MIN_FONT_SIZE = 50;

    public static int getFontSize(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getInt(FONT_SIZE, DEFAULT_FONT_SIZE);
    }

    public static void saveFontSize(Context context, int percent) {
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putInt(FONT_SIZE, percent).apply();
    }

    /**
     * Applies the saved size.
     */
    public static void setFontSize(Context context, WebView webView) {
        if (webView != null) {
            webView.getSettings().setTextZoom(Math.max(MIN_FONT_SIZE, getFontSize(context)));
        }
    }

    /**
     * Applies the size and keeps it.
     */
    public static void setFontSize(Context context, WebView webView, int percent) {
        saveFontSize(context, percent);
        setFontSize(context, webView);
    }
}
