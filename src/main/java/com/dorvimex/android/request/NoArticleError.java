package com.dorvimex.android.request;

import com.android.volley.VolleyError;

/**
 * The server has no article with the id asked for.
 */
public class NoArticleError extends VolleyError {
}
