/*
 * Lazily builds one shared OkHttp client with a 15 s connect timeout and a 30 s read timeout, and
 * checks whether a connected network is active. HttpCallback is the result interface: onSuccess
 * carries the parsed result, and onFailure the response, if any, plus the exception.
 */
package com.dorvimex.android.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * The app's one OkHttp client, and the network check behind its error messages.
 */
public class HttpUtil {
    private static OkHttpClient sClient;

    public interface HttpCallback<T> {
        void onSuccess(T result);

        /**
         * response is null when no answer came.
         */
        void onFailure(Response response, Exception exception);
    }

    /**
     * Synchronized so that two threads on first use cannot build two clients; every later call
     * returns the same instance.
     */
    public static synchronized OkHttpClient getClient() {
        if (sClient == null) {
            sClient = new OkHttpClient.Builder().connectTimeout(15, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build();
        }
        return sClient;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With no active network, the result is false.
        return info != null && info.isConnected();
    }
}
