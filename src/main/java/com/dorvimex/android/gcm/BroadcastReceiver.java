package com.dorvimex.android.gcm;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import androidx.legacy.content.WakefulBroadcastReceiver;

/**
 * Handle GCM messages.
 */
public class BroadcastReceiver extends WakefulBroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // A message with update_device_id only refreshes the stored device id in GCMDataPrefs. No
        // service is started, so no wake lock is taken for it.
        if (intent.hasExtra("update_device_id")) {
            SharedPreferences.Editor editor = context.getSharedPreferences("GCMDataPrefs", Context.MODE_PRIVATE).edit();
            editor.putString("device_id", intent.getStringExtra("update_device_id"));
            editor.apply();
        } else {
            // Explicitly specify that IntentService will handle the intent.
            ComponentName comp = new ComponentName(context.getPackageName(),
                    IntentService.class.getName());

            // Start the service, keeping the device awake while it is launching.
            intent.setComponent(comp);
            startWakefulService(context, intent);
        }
        // Set on both branches, so every message is acknowledged as handled.
        setResultCode(Activity.RESULT_OK);
    }
}
