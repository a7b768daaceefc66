package com.dorvimex.android.gcm;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dorvimex.android.DorvimexApp;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports what became of a tracked push: POST {api_base_url}push/received when its notification
 * is shown, POST {api_base_url}push/dismissed when the user swipes it away, with the form fields
 * push_id and device_id (the id the server gave at registration, left out when there is none).
 * The reports are sent and forgotten: neither the answer nor a failure is acted on.
 */
public class NotificationReceptionManager {
    private static NotificationReceptionManager sInstance;
    private RequestQueue mRequestQueue;

    public static synchronized NotificationReceptionManager getInstance() {
        if (sInstance == null) {
            sInstance = new NotificationReceptionManager();
        }
        return sInstance;
    }

    public void received(Context context, String pushId) {
        report(context, "received", pushId);
    }

    public void dismissed(Context context, String pushId) {
        report(context, "dismissed", pushId);
    }

    /**
     * May run on any thread: the services call it from their worker threads.
     */
    private synchronized void report(Context context, String what, String pushId) {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        final Map<String, String> params = new HashMap<>();
        if (pushId != null) {
            params.put("push_id", pushId);
        }
        String deviceId = context.getSharedPreferences("GCMDataPrefs", Context.MODE_PRIVATE).getString("device_id", null);
        if (deviceId != null) {
            params.put("device_id", deviceId);
        }
        StringRequest request = new StringRequest(Request.Method.POST, DorvimexApp.getConfig().getApiBaseUrl() + "push/" + what, null, null) {
            @Override
            protected Map<String, String> getParams() {
                return params;
            }
        };
        request.setShouldCache(false);
        mRequestQueue.add(request);
    }
}
