package com.dorvimex.android.gcm;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import androidx.legacy.content.WakefulBroadcastReceiver;

/**
 * Handle notification canceled from the tray.
 */
public class CancelledBroadcastReceiver extends WakefulBroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent must carry an action or equals throws. Only notification_cancelled is
        // forwarded, and anything else is dropped without taking a wake lock.
        if (intent.getAction().equals("notification_cancelled")) {
            // Explicitly specify that CancelledIntentService will handle the intent.
            ComponentName comp = new ComponentName(context.getPackageName(),
                    CancelledIntentService.class.getName());
            intent.setComponent(comp);
            // Start the service, keeping the device awake while it is launching.
            startWakefulService(context, intent);
        }
    }
}
