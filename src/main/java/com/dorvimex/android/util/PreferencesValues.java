package com.dorvimex.android.util;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * The user's settings, read from the app's default preferences.
 */
public class PreferencesValues {
    /**
     * Whether article pushes are shown as notifications (key show_notification); on until the
     * user turns them off.
     */
    public static boolean showNotification(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("show_notification", true);
    }
}
