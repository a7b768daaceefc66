// Stand-in for Google Cloud Messaging (play-services-gcm is not served, and the service is shut
// down): see README. It holds only the members the app calls.
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;

import java.io.IOException;
import java.util.UUID;

/**
 * As the real client: register() hands out a registration id, here one it makes itself, and a
 * push reaches the app as the real service sends it, a broadcast with the action
 * com.google.android.c2dm.intent.RECEIVE whose string extras are the message's data (with
 * "message_type" only for other kinds than a message). A run or a test delivers a push by sending
 * that broadcast.
 */
public class GoogleCloudMessaging {
    public static final String MESSAGE_TYPE_MESSAGE = "gcm";
    private static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";
    private static GoogleCloudMessaging sInstance;

    public static synchronized GoogleCloudMessaging getInstance(Context context) {
        if (sInstance == null) sInstance = new GoogleCloudMessaging();
        return sInstance;
    }

    /**
     * Blocks as the real one does, so it must not be called on the main thread.
     */
    public synchronized String register(String... senderIds) throws IOException {
        if (senderIds == null || senderIds.length == 0) throw new IllegalArgumentException("No senderIds");
        return "APA91b" + UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * The type of a received push: null for an intent that is not one.
     */
    public String getMessageType(Intent intent) {
        if (!ACTION_RECEIVE.equals(intent.getAction())) return null;
        String type = intent.getStringExtra("message_type");
        return type != null ? type : MESSAGE_TYPE_MESSAGE;
    }
}
