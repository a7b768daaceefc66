package com.dorvimex.android.gcm.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.dorvimex.android.DorvimexApp;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * Registers the device for pushes: POST {api_base_url}push/register with the form fields
 * registration_id (the GCM registration id; left out when there is none, which the server
 * refuses) and the device's fields added with addParam. The server answers with the device id,
 * the whole body as text.
 */
public class RegisterDeviceRequest extends Request<String> {
    private final Response.Listener<String> mListener;
    private final Map<String, String> mParams = new HashMap<>();

    public RegisterDeviceRequest(Response.Listener<String> listener, Response.ErrorListener errorListener, String registrationId) {
        super(Method.POST, DorvimexApp.getConfig().getApiBaseUrl() + "push/register", errorListener);
        mListener = listener;
        if (registrationId != null) {
            mParams.put("registration_id", registrationId);
        }
        setShouldCache(false);
    }

    public void addParam(String name, String value) {
        mParams.put(name, value);
    }

    @Override
    protected Map<String, String> getParams() {
        return mParams;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        try {
            return Response.success(new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8")).trim(), null);
        } catch (UnsupportedEncodingException e) {
            return Response.success(new String(response.data).trim(), null);
        }
    }

    @Override
    protected void deliverResponse(String response) {
        mListener.onResponse(response);
    }
}
