package com.dorvimex.android.request;

import com.android.volley.VolleyError;

/**
 * The answer held no articles: a search without results, or a page past the last one.
 */
public class NoArticlesError extends VolleyError {
    public NoArticlesError() {
        super("no articles");
    }
}
