package com.dorvimex.android.gcm;

import android.content.Intent;

/**
 * Handle notification canceled from the tray.
 */
public class CancelledIntentService extends android.app.IntentService {
    public CancelledIntentService() {
        super("CancelledIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Dismissal is reported only for pushes flagged for tracking. The wake lock below is
        // released either way.
        if (intent.getBooleanExtra("track_push", false))
            NotificationReceptionManager.getInstance().dismissed(getApplicationContext(), intent.getStringExtra("push_id"));
        // Release the wake lock provided by the BroadcastReceiver.
        BroadcastReceiver.completeWakefulIntent(intent);
    }
}
