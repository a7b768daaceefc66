/*
 * Volley request that fetches the configuration as one JSON object and delivers it as a Config.
 */
package com.dorvimex.android.request;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.dorvimex.android.DorvimexApp;
import com.dorvimex.android.model.Config;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;

/**
 * Asks the API for the app's configuration: GET {api_base_url}config, a JSON object.
 */
public class ConfigRequest extends Request<Config> {
    private final Response.Listener<Config> mListener;

    public ConfigRequest(Response.Listener<Config> listener, Response.ErrorListener errorListener) {
        // The URL is built from the config DorvimexApp already holds at construction, so one must
        // be in place before this request is made.
        super(Method.GET, DorvimexApp.getConfig().getApiBaseUrl() + "config", errorListener);
        mListener = listener;
        setShouldCache(false);
    }

    @Override
    protected Response<Config> parseNetworkResponse(NetworkResponse response) {
        try {
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            // Any JSON error, including one thrown while Config reads the object, becomes a
            // ParseError. Nothing is cached.
            return Response.success(new Config(new JSONObject(json)), null);
        } catch (JSONException | UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(Config response) {
        mListener.onResponse(response);
    }
}
