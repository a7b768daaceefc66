package com.dorvimex.android.request;

import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.dorvimex.android.DorvimexApp;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * Posts the comment form as form fields: POST {action_base_url}comments/add, sent as from the
 * portal's site (its Host and Origin). The server answers {"success": true|false, "message": ...}:
 * the message is delivered, or a refusal becomes an ActionError with that message.
 */
public class AddCommentRequest extends Request<String> {
    private final Response.Listener<String> mListener;
    private final Map<String, String> mParams = new HashMap<>();
    private final Map<String, String> mHeaders = new HashMap<>();

    /**
     * The context is the sending screen; the request needs nothing from it.
     */
    public AddCommentRequest(Context context, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(Method.POST, DorvimexApp.getConfig().getActionBaseUrl() + "comments/add", errorListener);
        mListener = listener;
        mHeaders.put("Host", DorvimexApp.getConfig().getActionHost());
        mHeaders.put("Origin", DorvimexApp.getConfig().getActionOrigin());
        setShouldCache(false);
    }

    public void addParam(String name, String value) {
        mParams.put(name, value);
    }

    public void addHeader(String name, String value) {
        mHeaders.put(name, value);
    }

    @Override
    protected Map<String, String> getParams() {
        return mParams;
    }

    @Override
    public Map<String, String> getHeaders() {
        return mHeaders;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        try {
            JSONObject json = new JSONObject(new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8")));
            if (!json.getBoolean("success")) {
                return Response.error(new ActionError(json.getString("message")));
            }
            return Response.success(json.getString("message"), null);
        } catch (JSONException | UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(String response) {
        mListener.onResponse(response);
    }
}
