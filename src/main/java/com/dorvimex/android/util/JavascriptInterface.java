package com.dorvimex.android.util;

import android.content.Context;

/**
 * The object that the article pages can reach as "Android". The pages the app builds call none
 * of it.
 */
public class JavascriptInterface {
    public JavascriptInterface(Context context) {
    }
}
