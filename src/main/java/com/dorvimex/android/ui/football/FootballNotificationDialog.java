package com.dorvimex.android.ui.football;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AlertDialog;

import com.dorvimex.android.DorvimexApp;
import com.dorvimex.android.R;
import com.dorvimex.android.model.Config;
import com.dorvimex.android.util.AnalyticsManager;

/**
 * The config's football dialog (its title and body, e.g. about match notifications), shown over a
 * football screen once for each dialog version and key: a new version in the config shows it once
 * more on every key.
 */
public class FootballNotificationDialog {
    private static final String PREFS_NAME = "football_notification_dialog";

    /**
     * Does nothing when the config has no dialog (the default config) or when this version was
     * already shown for this key. A shown dialog is an event of the config's dialog category.
     */
    public static void showDialog(Activity activity, String key) {
        Config config = DorvimexApp.getConfig();
        String title = config.getFootballNotificationDialogTitle();
        String body = config.getFootballNotificationDialogBody();
        if (title == null || body == null) {
            return;
        }

        // e.g. "football_season_12:3" for version 3 of the dialog on season 12
        String shownKey = key + ":" + config.getFootballNotificationDialogVersion();
        SharedPreferences prefs = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        if (prefs.getBoolean(shownKey, false)) {
            return;
        }
        prefs.edit().putBoolean(shownKey, true).apply();

        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(body)
                .setPositiveButton(R.string.football_dialog_ok, null)
                .show();
        AnalyticsManager.sendEvent(config.getFootballNotificationDialogCategory(), "show_dialog", key);
    }
}
