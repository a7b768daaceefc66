/*
 * Volley request that asks for a link's share count and delivers it as a LinkState.
 */
package com.dorvimex.android.request;

import android.net.Uri;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.dorvimex.android.DorvimexApp;
import com.dorvimex.android.model.LinkState;

import org.json.JSONObject;

/**
 * Asks for the share count of a link: GET {api_base_url}link_state?url=URL, {"total_count": N}.
 */
public class LinkStateRequest extends Request<LinkState> {
    private final Response.Listener<LinkState> mListener;

    public LinkStateRequest(String url, Response.Listener<LinkState> listener, Response.ErrorListener errorListener) {
        // Uri.encode escapes the link so it stays one query value; for example, a&b=c becomes
        // a%26b%3Dc.
        super(Method.GET, DorvimexApp.getConfig().getApiBaseUrl() + "link_state?url=" + Uri.encode(url), errorListener);
        mListener = listener;
    }

    @Override
    protected Response<LinkState> parseNetworkResponse(NetworkResponse response) {
        try {
            // The body is read as UTF-8 whatever the headers say, and any failure, including one
            // from LinkState, becomes a ParseError. Caching is left on, but the null cache entry
            // means nothing is stored.
            return Response.success(new LinkState(new JSONObject(new String(response.data, "UTF-8"))), null);
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(LinkState response) {
        mListener.onResponse(response);
    }
}
