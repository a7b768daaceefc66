/*
 * Drives the push path end to end under Robolectric. A RECEIVE broadcast reaches the app's
 * receiver. deliver() idles the main looper and then runs the service the receiver started until
 * it stops itself. The test then reads the notification it posted and the receipts the stub server
 * recorded. kept() and receipt() read the server's state over HTTP from TestApp.base(), so these
 * checks depend on the stub server that TestApp starts. The registration tests either install fake
 * Play services packages first or leave them absent, which leads to the dialog path.
 */
package com.dorvimex.android.gcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Build;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.android.volley.toolbox.Volley;
import com.dorvimex.android.MainActivity;
import com.dorvimex.android.R;
import com.dorvimex.android.TestApp;
import com.dorvimex.android.ui.article.ArticleActivity;
import com.google.android.gms.common.GooglePlayServicesUtil;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * The application Robolectric built for the test; broadcasts, service starts, preferences and
     * notifications in every test go through it.
     */
    private final Application mApp = RuntimeEnvironment.getApplication();
    /**
     * Records every notification posted under a tag and id; the tests look them up as ("article",
     * articleId).
     */
    private final ShadowNotificationManager mNotifications = shadowOf((NotificationManager) mApp.getSystemService(Context.NOTIFICATION_SERVICE));

    /** A push as GCM sends it: the RECEIVE broadcast, the message's data as string extras. */
    private static Intent push(String pushId, int articleId, String... more) {
        // Every value is put as a String extra, as GCM delivers data, so article_id is
        // String.valueOf(articleId). The image points at a stub-server file so the notification's
        // expanded view has a real picture to load.
        Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory("com.dorvimex.android")
                .putExtra("push_id", pushId)
                .putExtra("article_id", String.valueOf(articleId))
                .putExtra("title", "خبر " + articleId)
                .putExtra("link", "https://www.dorvimex.com/" + articleId + ".html")
                .putExtra("image", TestApp.base() + "splash/s1.png")
                .putExtra("track", "true");
        // The extra arguments are read as name/value pairs. For example, push("p3", 4,
        // "force_push", "true") adds one extra. A pair that reuses a name replaces the earlier
        // value, as "article_id", "x" replaces "7" in the non-numeric test. An odd count of
        // arguments throws at more[i + 1].
        for (int i = 0; i < more.length; i += 2) intent.putExtra(more[i], more[i + 1]);
        return intent;
    }

    /**
     * The broadcast is dispatched when the main looper is idled. Only then has the receiver asked
     * for the service, so running the service before idle would find no started intent to take.
     */
    private void deliver(Intent push) {
        mApp.sendBroadcast(push);
        shadowOf(Looper.getMainLooper()).idle();
        runStartedService(IntentService.class);
    }

    /** Starts the service the receiver asked for, as the system would, until it stops itself. */
    private void runStartedService(Class<? extends Service> service) {
        // getNextStartedService removes the intents in order. Intents without a component are
        // skipped, and if the queue empties, started becomes null and the next check throws.
        Intent started = shadowOf(mApp).getNextStartedService();
        // Firebase's measurement may first ask Play services (not installed here) for the
        // advertising id.
        while (started.getComponent() == null) started = shadowOf(mApp).getNextStartedService();
        assertEquals(service.getName(), started.getComponent().getClassName());
        // create() and then startCommand with flags 0 and start id 1, matching a first start by
        // the system.
        ServiceController<? extends Service> controller = Robolectric.buildService(service, started).create().startCommand(0, 1);
        // Polls for up to ten seconds, idling the main looper each time, until the service has
        // called stopSelf. A service that never stops fails here with "timed out".
        TestApp.waitFor(() -> shadowOf(controller.get()).isStoppedBySelf());
    }

    /** What the server keeps: "devices" or "receipts". */
    private static JSONArray kept(String what) {
        // Each call fetches push/devices or push/receipts from the stub server afresh. Any
        // failure, including a stopped server or a body that is not a JSON array, becomes an
        // AssertionError.
        try (InputStream in = new URL(TestApp.base() + "push/" + what).openStream()) {
            return new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Returns the first receipt whose push id and status both match, or null. Callers poll it with
     * waitFor because the app reports receipts asynchronously.
     */
    private static JSONObject receipt(String pushId, String status) {
        JSONArray receipts = kept("receipts");
        for (int i = 0; i < receipts.length(); i++) {
            JSONObject receipt = receipts.optJSONObject(i);
            if (receipt.optString("push_id").equals(pushId) && receipt.optString("status").equals(status)) return receipt;
        }
        return null;
    }

    /**
     * Google Play services and the Play Store as a phone has them, both signed with Google's
     * certificate (the one play-services-basement checks against), services at the version the
     * app was built with.
     */
    private void installPlayServices() {
        // Reads the static array "zza" of class com.google.android.gms.common.zzm through the
        // test's class loader. Its first element's "zzf" method gives the bytes that become the
        // Signature installed on both packages.
        Object[] certificates = ReflectionHelpers.getStaticField(ReflectionHelpers.loadClass(getClass().getClassLoader(), "com.google.android.gms.common.zzm"), "zza");
        Signature google = new Signature((byte[]) ReflectionHelpers.callInstanceMethod(certificates[0], "zzf"));
        // Both packages get that signature, the library's own GOOGLE_PLAY_SERVICES_VERSION_CODE
        // and an enabled ApplicationInfo, so the installed services are at the version the app was
        // built with.
        for (String name : new String[]{"com.google.android.gms", "com.android.vending"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            info.versionCode = GooglePlayServicesUtil.GOOGLE_PLAY_SERVICES_VERSION_CODE;
            info.signatures = new Signature[]{google};
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = name;
            info.applicationInfo.enabled = true;
            shadowOf(mApp.getPackageManager()).installPackage(info);
        }
    }

    @Test
    public void registrationSendsTheDeviceAndKeepsTheIdTheServerGives() throws Exception {
        // Without these packages, register() takes the dialog path instead, as in the last test.
        installPlayServices();
        new GCMRegistrar(mApp, Volley.newRequestQueue(mApp)).register(Robolectric.buildActivity(Activity.class).setup().get());
        SharedPreferences prefs = mApp.getSharedPreferences("GCMDataPrefs", Context.MODE_PRIVATE);
        // device_id is stored only after the server has answered the registration, so its presence
        // marks the end of the round trip.
        TestApp.waitFor(() -> prefs.contains("device_id"));

        // Picks the device whose device_uid equals this installation's id; if the server kept
        // duplicates, the last one wins.
        JSONObject device = null;
        JSONArray devices = kept("devices");
        for (int i = 0; i < devices.length(); i++) {
            if (devices.getJSONObject(i).getString("device_uid").equals(Installation.id(mApp))) device = devices.getJSONObject(i);
        }
        assertNotNull(device);
        // The id the server assigned must be the one saved locally, and the registration id the
        // app saved must be the one it sent.
        assertEquals(device.getString("device_id"), prefs.getString("device_id", null));
        assertEquals(prefs.getString("registration_id", null), device.getString("registration_id"));
        assertEquals(Build.MODEL, device.getString("device_model"));
        assertEquals("1.0", device.getString("app_version"));
        assertEquals("android", device.getString("platform"));
        assertEquals("1", device.getString("show_notification"));
    }

    @Test
    public void pushShowsTheArticleTitleAndOpensTheMainScreenWithTheArticle() throws Exception {
        deliver(push("p1", 2, "open_browser", "true"));

        // The notification's tag is "article" and its id is the article id, here 2.
        Notification notification = mNotifications.getNotification("article", 2);
        assertNotNull(notification);
        assertEquals(mApp.getString(R.string.app_name), notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("خبر 2", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Expanded, it shows the article's image with the title drawn in the app's font.
        View expanded = notification.bigContentView.apply(mApp, new FrameLayout(mApp));
        assertNotNull(((ImageView) expanded.findViewById(R.id.notification_image)).getDrawable());
        assertNotNull(((ImageView) expanded.findViewById(R.id.notification_title)).getDrawable());
        // The content intent is read back from its PendingIntent. It must open MainActivity with
        // the link as data, the article id as cache_key and the push id, and it must carry flags
        // derived from the push's extras.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertTrue(shadowOf(notification.contentIntent).isActivityIntent());
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("https://www.dorvimex.com/2.html", open.getDataString());
        assertEquals("2", open.getStringExtra("cache_key"));
        assertEquals("p1", open.getStringExtra("push_id"));
        assertTrue(open.getBooleanExtra("track_push", false));
        // The default here is true, so a false result shows the extra is present and set to false,
        // not merely absent.
        assertFalse(open.getBooleanExtra("open_app_browser", true));
        assertTrue(open.getBooleanExtra("open_browser", false));
        // The "received" receipt is sent asynchronously, so the test polls the server for it.
        TestApp.waitFor(() -> receipt("p1", "received") != null);

        // Opening the article clears its notification.
        ArticleActivity article = Robolectric.buildActivity(ArticleActivity.class, new Intent(mApp, ArticleActivity.class).putExtra("article_id", "2")).setup().get();
        TestApp.waitFor(() -> article.findViewById(R.id.progress_container).getVisibility() == View.GONE);
        // After the article has loaded, no notification is left under ("article", 2).
        assertNull(mNotifications.getNotification("article", 2));
    }

    @Test
    public void withNotificationsOffOnlyAForcedPushIsShown() throws Exception {
        // Only the default preferences' show_notification is turned off; the push itself carries
        // no force flag.
        PreferenceManager.getDefaultSharedPreferences(mApp).edit().putBoolean("show_notification", false).commit();
        deliver(push("p2", 3));
        assertEquals(0, mNotifications.size());
        // The receiver's wake lock is let go all the same.
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());

        deliver(push("p3", 4, "force_push", "true"));
        assertNotNull(mNotifications.getNotification("article", 4));
        // A count of one shows that p2 still posted nothing, even after the later delivery.
        assertEquals(1, mNotifications.size());
        TestApp.waitFor(() -> receipt("p3", "received") != null);
        // Checked once p3's receipt has arrived; the suppressed push p2 leaves no "received"
        // receipt.
        assertNull(receipt("p2", "received"));
    }

    @Test
    public void pushWithoutANumericArticleIdShowsNothingAndTheServiceStops() {
        // The later "article_id" pair replaces 7 with "x". deliver() still requires the service to
        // stop itself, and the test checks that nothing was posted.
        deliver(push("p6", 7, "article_id", "x"));
        assertEquals(0, mNotifications.size());
    }

    @Test
    public void dismissingReportsItsOwnPushWithTheDeviceId() throws Exception {
        // A known device id is preset so the dismissal receipt can be checked for it.
        mApp.getSharedPreferences("GCMDataPrefs", Context.MODE_PRIVATE).edit().putString("device_id", "7").commit();
        // Two pushes post two notifications, 5 and 6. Only notification 5 is dismissed, and its
        // receipt must name p4, not the later p5.
        deliver(push("p4", 5));
        deliver(push("p5", 6));
        Notification notification = mNotifications.getNotification("article", 5);

        // Sending the delete intent queues a broadcast. Idling the looper runs the receiver, which
        // must then have started CancelledIntentService.
        notification.deleteIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        runStartedService(CancelledIntentService.class);
        TestApp.waitFor(() -> receipt("p4", "dismissed") != null);
        assertEquals("7", receipt("p4", "dismissed").getString("device_id"));
    }

    @Test
    public void withoutPlayServicesTheUserIsAskedForThemOnceInThreeDays() {
        // No Play services packages are installed in this test, so registration cannot proceed and
        // asks the user instead.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GCMRegistrar registrar = new GCMRegistrar(mApp, Volley.newRequestQueue(mApp));
        registrar.register(activity);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Clears the latest dialog, so a null afterwards means the second, immediate register()
        // call showed no new one.
        ShadowDialog.reset();
        registrar.register(activity);
        assertNull(ShadowDialog.getLatestDialog());
    }
}
