/*
 * Registers the device for GCM push and reports it to the backend, keeping all state in the
 * private GCMDataPrefs preferences. register checks Play Services, then reuses a stored id saved
 * under the current versionCode, or else gets a new one from GCM on a background AsyncTask. Either
 * way the id reaches sendRegistrationIdToBackend, which queues a Volley request only when the last
 * successful registration is over three days old. This object hears both outcomes: success stores
 * the response as the device id with the id, version and time, and failure wipes the whole file.
 */
package com.dorvimex.android.gcm;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.dorvimex.android.gcm.request.RegisterDeviceRequest;
import com.dorvimex.android.util.PreferencesValues;

import java.io.IOException;

public class GCMRegistrar implements Response.ErrorListener, Response.Listener<String> {
    private static final String SENDER_ID = "YOUR_GCM_SENDER_ID";
    private static final String PROPERTY_DEVICE_ID = "device_id";
    private static final String PROPERTY_REGISTRATION_ID = "registration_id";
    private static final String PROPERTY_APP_VERSION = "app_version";
    private static final String PROPERTY_PLAY_SERVICE_TIME = "play_service_time";
    private static final String PROPERTY_REGISTRATION_TIME = "registration_time";
    private static final String GCM_DATA_PREFS = "GCMDataPrefs";
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

    private GoogleCloudMessaging gcm;
    /**
     * Set by register from preferences and again when a request is sent; storeRegistrationId saves
     * whatever it holds when the response arrives.
     */
    private String registrationId;
    private Context context;
    private RequestQueue requestQueue;

    public GCMRegistrar(Context context, RequestQueue requestQueue) {
        this.context = context;
        this.gcm = GoogleCloudMessaging.getInstance(context);
        this.requestQueue = requestQueue;
    }

    public void register(Activity activity) {
        // Check device for Play Services APK. If check succeeds, proceed with GCM registration.
        if (checkPlayServices(activity)) {
            registrationId = getRegistrationId();

            // A null id, whether missing, empty or saved under another app version, triggers a
            // fresh GCM registration; a reusable one is still resent, subject to the three-day
            // check.
            if (registrationId == null)
                registerInBackground();
            else
                sendRegistrationIdToBackend(registrationId);
        }
    }

    public void clearRegistrationId() {
        // clear() removes every key in the file, not only the registration id, so the device id,
        // the Play Services dialog time and the registration time reset too; with
        // registration_time back at 0 the next send is no longer held back.
        getGCMPreferences().edit().clear().apply();
    }

    private boolean checkPlayServices(Activity activity) {
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
        // Returns false for any result other than SUCCESS, even after showing a dialog; with a
        // null activity no dialog is shown.
        if (resultCode != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode) && activity != null) {
                long stored = getGCMPreferences().getLong(PROPERTY_PLAY_SERVICE_TIME, 0);
                long now = System.currentTimeMillis();
                // Limits the dialog to once per three days: 1000*60*60*24*3 = 259,200,000 ms,
                // which fits in an int. With nothing stored, the default 0 lets the first dialog
                // through.
                if (now > (stored + (1000 * 60 * 60 * 24 * 3))) {
                    GooglePlayServicesUtil.getErrorDialog(resultCode, activity,
                            PLAY_SERVICES_RESOLUTION_REQUEST).show();
                    getGCMPreferences().edit().putLong(PROPERTY_PLAY_SERVICE_TIME, now).apply();
                }
            }
            return false;
        }
        return true;
    }

    private SharedPreferences getGCMPreferences() {
        return context.getSharedPreferences(GCM_DATA_PREFS, Context.MODE_PRIVATE);
    }

    private String getRegistrationId() {
        SharedPreferences prefs = getGCMPreferences();
        String registeredId = prefs.getString(PROPERTY_REGISTRATION_ID, null);
        if (registeredId == null || registeredId.equals("")) {
            clearRegistrationId();
            return null;
        }
        // Integer.MIN_VALUE stands for a missing version, so an id saved without one counts as
        // outdated and is discarded.
        int registeredVersion = prefs.getInt(PROPERTY_APP_VERSION, Integer.MIN_VALUE);
        int currentVersion = getAppVersion();
        if (registeredVersion != currentVersion) {
            clearRegistrationId();
            return null;
        }
        return registeredId;
    }

    /**
     * Throws RuntimeException if the lookup of the app's own package fails, ending register or
     * storeRegistrationId with an unchecked error.
     */
    private int getAppVersion() {
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    private String getAppVersionName() {
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    private void registerInBackground() {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                String regId = null;
                try {
                    regId = gcm.register(SENDER_ID);
                } catch (IOException ex) {
                    regId = null;
                }
                return regId;
            }

            // onPostExecute runs on the main thread and hands the result on, null included, to the
            // three-day gated send.
            @Override
            protected void onPostExecute(String regId) {
                sendRegistrationIdToBackend(regId);
            }
        }.execute();
    }

    private void sendRegistrationIdToBackend(String regId) {
        // Within three days of the last successful registration nothing is sent. Example: a stored
        // time of 0 (never registered, or cleared) makes now > 259,200,000 ms true, so the request
        // goes out.
        if (isRegistrationDated()) {
            // Saved here so storeRegistrationId can write it once the backend answers.
            registrationId = regId;
            RegisterDeviceRequest registerDeviceRequest = new RegisterDeviceRequest(this, this, regId);

            registerDeviceRequest.addParam("device_uid", Installation.id(context));
            registerDeviceRequest.addParam("device_brand", Build.MANUFACTURER);                     // device brand (Siemens, HTC, ...)
            registerDeviceRequest.addParam("device_model", Build.MODEL);                            // device model (HTC GT2, ...)
            registerDeviceRequest.addParam("device_version", Build.VERSION.RELEASE);                // Android version (4.2, ...)
            registerDeviceRequest.addParam("app_version", getAppVersionName());                     // app version (2.1, 1.2, ...)
            registerDeviceRequest.addParam("dev", "0");                                             // debug flag, always off
            registerDeviceRequest.addParam("platform", "android");                                  // platform name
            registerDeviceRequest.addParam("show_notification", PreferencesValues.showNotification(context)?"1":"0");  // user's notification setting

            // Volley calls onResponse or onErrorResponse later; nothing is stored until then.
            requestQueue.add(registerDeviceRequest);
        }
    }

    /**
     * deviceId is the backend's response body; the time written here is what isRegistrationDated
     * measures from.
     */
    private void storeRegistrationId(String deviceId) {
        SharedPreferences.Editor editor = getGCMPreferences().edit();
        editor.putString(PROPERTY_DEVICE_ID, deviceId);
        editor.putString(PROPERTY_REGISTRATION_ID, registrationId);
        editor.putInt(PROPERTY_APP_VERSION, getAppVersion());
        editor.putLong(PROPERTY_REGISTRATION_TIME, System.currentTimeMillis());
        editor.apply();
    }

    private boolean isRegistrationDated() {
        SharedPreferences prefs = getGCMPreferences();
        long stored = prefs.getLong(PROPERTY_REGISTRATION_TIME, 0);
        long now = System.currentTimeMillis();
        return now > (stored + (1000 * 60 * 60 * 24 * 3)); // 3 days
    }

    private boolean isDebuggable() {
        PackageManager manager = context.getPackageManager();
        boolean debuggable = false;
        try {
            ApplicationInfo appInfo = manager.getApplicationInfo(context.getPackageName(), 0);
            debuggable = (appInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (PackageManager.NameNotFoundException e) {
            /*debuggable variable will remain false*/
        }
        return debuggable;
    }

    @Override
    public void onResponse(String response) {
        Log.i("GCM", "device registered");
        storeRegistrationId(response);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.i("GCM", "device didn't register, " + error.toString());
        // Wiping the file also drops any earlier registration id, so the next register gets a new
        // one from GCM and sends it.
        clearRegistrationId();
    }
}
