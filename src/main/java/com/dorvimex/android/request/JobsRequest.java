/*
 * Volley request that reads a page of job offers from the "jobs" array of a JSON object and
 * delivers them as a list, in the server's order.
 */
package com.dorvimex.android.request;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.dorvimex.android.model.Job;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

/**
 * Asks the API for one page of job offers: GET {api_base_url}data/job/feed?page=N, a JSON object
 * whose "jobs" array holds the page's offers (20 a page; fewer on the last).
 */
public class JobsRequest extends Request<ArrayList<Job>> {
    private final Response.Listener<ArrayList<Job>> mListener;

    /**
     * The caller builds the full URL, page number included, and this class adds nothing to it.
     */
    public JobsRequest(String url, Response.Listener<ArrayList<Job>> listener, Response.ErrorListener errorListener) {
        super(Method.GET, url, errorListener);
        mListener = listener;
        setShouldCache(false);
    }

    @Override
    protected Response<ArrayList<Job>> parseNetworkResponse(NetworkResponse response) {
        try {
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            // A missing "jobs" key throws JSONException and fails as a ParseError. An empty array
            // succeeds with an empty list, which the listener receives like any other page.
            JSONArray jobs = new JSONObject(json).getJSONArray("jobs");
            ArrayList<Job> page = new ArrayList<Job>();
            for (int i = 0; i < jobs.length(); i++) {
                page.add(new Job(jobs.getJSONObject(i)));
            }
            return Response.success(page, null);
        } catch (JSONException | UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(ArrayList<Job> response) {
        mListener.onResponse(response);
    }
}
