package com.dorvimex.android.request;

import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.dorvimex.android.DorvimexApp;
import com.dorvimex.android.model.Article;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Asks for one article: GET {api_base_url}article?id=ID, the article's JSON object or null. A
 * null answer is delivered as a null article, so that the caller asks again with refresh, which
 * skips the cache; a null answer to that is a NoArticleError.
 */
public class ArticleRequest extends Request<Article> {
    private final Response.Listener<Article> mListener;
    private final boolean mRefresh;

    public ArticleRequest(String id, Context context, Response.Listener<Article> listener, Response.ErrorListener errorListener) {
        this(id, false, context, listener, errorListener);
    }

    public ArticleRequest(String id, boolean refresh, Context context, Response.Listener<Article> listener, Response.ErrorListener errorListener) {
        super(Method.GET, DorvimexApp.getConfig().getApiBaseUrl() + "article?id=" + id, errorListener);
        mListener = listener;
        mRefresh = refresh;
        setShouldCache(!refresh);
    }

    @Override
    protected Response<Article> parseNetworkResponse(NetworkResponse response) {
        try {
            Object json = new JSONTokener(new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"))).nextValue();
            if (!(json instanceof JSONObject)) {
                return mRefresh ? Response.<Article>error(new NoArticleError()) : Response.success((Article) null, null);
            }
            return Response.success(new Article((JSONObject) json), HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(Article response) {
        mListener.onResponse(response);
    }
}
