package com.dorvimex.android.provider;

import android.net.Uri;

/**
 * The URIs of the app's content provider: the cached feed and the saved favourites.
 */
public class DorvimexContract {
    public static final String CONTENT_AUTHORITY = "com.dorvimex.android.provider";
    private static final Uri BASE_CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY);

    /**
     * The articles of the feed last loaded, in the order they came.
     */
    public static class Articles {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(DorvimexDatabase.Tables.ARTICLES).build();
    }

    /**
     * The articles the user saved.
     */
    public static class Favorites {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(DorvimexDatabase.Tables.FAVORITES).build();
    }
}
