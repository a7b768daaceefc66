/*
 * Volley request that downloads a JSON array of articles from a URL the caller gives and turns it
 * into a list of Article objects for the listener.
 */
package com.dorvimex.android.request;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.dorvimex.android.model.Article;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

/**
 * Fetches a list of articles, a JSON array of articles at the given URL (a search page or a feed
 * page). An empty array fails with NoArticlesError.
 */
public class ArticlesRequest extends Request<ArrayList<Article>> {
    private final Response.Listener<ArrayList<Article>> mListener;

    public ArticlesRequest(String url, Response.Listener<ArrayList<Article>> listener, Response.ErrorListener errorListener) {
        super(Method.GET, url, errorListener);
        mListener = listener;
        // Caching is off, so every search or page is fetched fresh.
        setShouldCache(false);
    }

    @Override
    protected Response<ArrayList<Article>> parseNetworkResponse(NetworkResponse response) {
        try {
            // The charset comes from the Content-Type header, falling back to UTF-8 when none is
            // given.
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            JSONArray array = new JSONArray(json);
            // An empty array is reported as NoArticlesError rather than as an empty list, so the
            // caller can tell the end of results apart from a broken reply.
            if (array.length() == 0) {
                return Response.error(new NoArticlesError());
            }
            ArrayList<Article> articles = new ArrayList<Article>();
            for (int i = 0; i < array.length(); i++) {
                articles.add(new Article(array.getJSONObject(i)));
            }
            // A null cache entry means nothing from this response is stored.
            return Response.success(articles, null);
        } catch (JSONException | UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(ArrayList<Article> response) {
        mListener.onResponse(response);
    }
}
