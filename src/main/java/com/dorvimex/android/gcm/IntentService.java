package com.dorvimex.android.gcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import androidx.core.app.NotificationCompat;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.RemoteViews;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.RequestFuture;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.dorvimex.android.DorvimexApp;
import com.dorvimex.android.MainActivity;
import com.dorvimex.android.R;
import com.dorvimex.android.util.PreferencesValues;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Handles GCM messages forwarded by BroadcastReceiver. Intents are processed one at a time on a
 * worker thread, so the m* fields always describe the message currently being handled.
 */
public class IntentService extends android.app.IntentService {
    private Intent mCurrentIntent;
    private String mPushId;
    private int mArticleId;
    private String mArticleTitle;
    private String mArticleUrl;
    private boolean mTrack;
    private boolean mOpenAppBrowser;
    private boolean mOpenBrowser;

    public IntentService() {
        super("GcmIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        mCurrentIntent = intent;
        Bundle extras = intent.getExtras();
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
        // The getMessageType() intent parameter must be the intent you received in your BroadcastReceiver.
        String messageType = gcm.getMessageType(intent);

        if (!extras.isEmpty()) // has effect of unparcelling Bundle
        {
            /**
             * Filter messages based on message type. Since it is likely that GCM will be extended in the future
             * with new message types, there is just one message type (gcm) used here.
             */
            if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType)) {

                // Each flag is true only for the text "true", ignoring case; a missing extra gives
                // false. A missing or non-numeric article_id throws here and no notification is
                // shown.
                try {
                    /**
                     * send the notification
                     */
                    sendArticleNotification(
                            extras.getString("push_id"),
                            Integer.parseInt(extras.getString("article_id")),
                            extras.getString("title"),
                            extras.getString("link"),
                            extras.getString("image"),
                            Boolean.parseBoolean(extras.getString("track")),
                            Boolean.parseBoolean(extras.getString("open_app_browser")),
                            Boolean.parseBoolean(extras.getString("open_browser")),
                            Boolean.parseBoolean(extras.getString("force_push"))
                    );
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
        }

        // Release the wake lock provided by the WakefulBroadcastReceiver, whether or not a
        // notification was shown.
        BroadcastReceiver.completeWakefulIntent(mCurrentIntent);
    }

    /**
     * Dispatch notification.
     */
    private void sendArticleNotification(String pushId, int articleId, String title, String url, String imageUrl, boolean track, boolean openAppBrowser, boolean openBrowser, boolean forcePush) {
        // These fields must be set before showNotification, which reads them.
        mPushId = pushId;
        mArticleId = articleId;
        mArticleTitle = title;
        mArticleUrl = url;
        mTrack = track;
        mOpenAppBrowser = openAppBrowser;
        mOpenBrowser = openBrowser;

        // force_push overrides the user's notification setting.
        if (PreferencesValues.showNotification(this) || forcePush) {
            RequestQueue queue = DorvimexApp.getRequestQueue();
            RequestFuture<Bitmap> future = RequestFuture.newFuture();
            // A size of 0 x 0 decodes the image at full size. The future serves as both the
            // success and the error listener.
            ImageRequest request = new ImageRequest(imageUrl, future, 0, 0, ImageView.ScaleType.CENTER_INSIDE, null, future);
            queue.add(request);
            try {
                // Blocks this worker thread until the image arrives. A failed load falls back to a
                // notification without the image.
                Bitmap bitmap = future.get();
                showNotification(bitmap);
            } catch (InterruptedException | ExecutionException e) {
                showNotification(null);
            }
            if (track)
                NotificationReceptionManager.getInstance().received(getApplicationContext(), mPushId);
        }
    }

    protected void showNotification(Bitmap bitmap) {
        Context context = this;

        Intent resultIntent = new Intent(this, MainActivity.class);
        resultIntent.setData(Uri.parse(mArticleUrl));
        resultIntent.putExtra("cache_key", String.valueOf(mArticleId));
        // A null push id becomes the text "null" here, while the cancel intent below passes it
        // unchanged.
        resultIntent.putExtra("push_id", String.valueOf(mPushId));
        resultIntent.putExtra("track_push", mTrack);
        resultIntent.putExtra("open_app_browser", mOpenAppBrowser);
        resultIntent.putExtra("open_browser", mOpenBrowser);

        // Intents differing only in extras share one PendingIntent. A different article URL in the
        // data gives a separate one, while the same URL has its extras replaced.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(this, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        Intent cancelledIntent = new Intent(getApplicationContext(), CancelledBroadcastReceiver.class);
        cancelledIntent.putExtra("article_id", mArticleId);
        cancelledIntent.putExtra("push_id", mPushId);
        cancelledIntent.putExtra("track_push", mTrack);
        cancelledIntent.setAction("notification_cancelled");
        // The article id, which also keys the notification, is the request code, so each
        // notification has its own delete PendingIntent, holding its own push.
        PendingIntent cancelledPendingIntent = PendingIntent.getBroadcast(getApplicationContext(), mArticleId, cancelledIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // Build notification
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.ic_notif)
                .setColor(getResources().getColor(R.color.dorvimex))
                .setContentTitle(getString(R.string.app_name))
                .setColor(Color.parseColor("#2d589d"))
                .setDeleteIntent(cancelledPendingIntent)
                .setContentText(mArticleTitle);


        // Set contentIntent
        builder.setContentIntent(resultPendingIntent);

        // Set Style if API < 16
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
            builder.setStyle(new NotificationCompat.BigTextStyle().bigText(mArticleTitle));

        // Build notification
        Notification notification = builder.build();

        // Set Sound & vibration
        notification.defaults |= Notification.DEFAULT_VIBRATE;
        notification.defaults |= Notification.DEFAULT_SOUND;
        // Re-posting under the same article id updates the notification without sounding or
        // vibrating again.
        notification.flags |= Notification.FLAG_ONLY_ALERT_ONCE;

        // Set Style if API >= 16
        if (bitmap != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // The title is drawn into an image because RemoteViews cannot apply a typeface loaded
            // from assets.
            final RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.notification_layout);
            contentView.setImageViewBitmap(R.id.notification_image, bitmap);
            contentView.setImageViewBitmap(R.id.notification_title, getFontBitmap(mArticleTitle, Color.WHITE, 18));
            notification.bigContentView = contentView;
        }

        // Notifying with an article id that is already shown replaces that notification.
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The article id allows updating the notification later on.
        notificationManager.notify("article", mArticleId, notification);
    }

    /**
     * Renders text as right-aligned lines of up to 40 characters. For example, 18 dp at density
     * 2.0 gives a 36 px font, a 65 px line height and a 4 px margin. The text must produce at
     * least one line; otherwise the bitmap size is zero and createBitmap throws.
     */
    public Bitmap getFontBitmap(String text, int color, float dp) {
        // Split text to lines (40 characters)
        String[] lines = splitString(text, 40);
        // Width array for lines
        int[] linesWidth = new int[lines.length];

        Typeface tf = Typeface.createFromAsset(this.getAssets(), "fonts/DroidKufi-Bold.ttf");

        // Calculate display dp values
        int fontSizePix = convertDipToPix(dp);
        // Each line gets about 1.82 times the font size, enough room for baselines spaced 1.5
        // times the font size apart.
        int fontSpaceSizePix = (int) (fontSizePix / 0.55);
        // Text margin all sides
        int textMargin = fontSizePix / 9;

        // Width and base height of bitmap
        int imageWidth = 0;
        int imageHeight = 0;

        // Prepare text paint
        Paint textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTypeface(tf);
        textPaint.setColor(color);
        textPaint.setTextSize(fontSizePix);

        // Measure text per line
        for (int i = 0; i < lines.length; i++) {
            linesWidth[i] = (int) (textPaint.measureText(lines[i]) + (textMargin * 2));

            // Compare max line width with other's lines width
            if (linesWidth[i] > imageWidth) {
                imageWidth = linesWidth[i];
            }
        }

        // Calculate bitmap height by lines count
        imageHeight = fontSpaceSizePix * lines.length;

        // Create new bitmap
        Bitmap fontImage = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_4444);
        // Create new canvas and assing bitmap
        Canvas fontCanvas = new Canvas(fontImage);

        // Draw lines right-aligned
        for (int j = 0; j < lines.length; j++) {
            int index = j + 1;
            // Each line ends textMargin before the right edge. Baselines fall at 1.5, 3, 4.5 ...
            // times the font size.
            fontCanvas.drawText(lines[j], imageWidth - linesWidth[j] + textMargin, (float) (fontSizePix * 1.5 * index), textPaint);
        }

        return fontImage;
    }


    public String[] splitString(String input, int maxLength) {
        ArrayList<String> lines = new ArrayList<String>();
        // \G makes each match continue where the previous one ended, and leading whitespace is
        // skipped. Each piece holds 1..maxLength characters and must end before whitespace or the
        // end of the text. For example, "aaa bbb" with a limit of 5 gives "aaa" and "bbb". A word
        // longer than maxLength is cut after maxLength characters, and the rest of it goes on.
        Matcher m = Pattern.compile("\\G\\s*(.{1," + maxLength + "}(?=\\s|$)|.{1," + maxLength + "})", Pattern.DOTALL).matcher(input);
        while (m.find())
            lines.add(m.group(1));
        return lines.toArray(new String[lines.size()]);
    }

    public int convertDipToPix(float dip) {
        Resources resources = getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        float valPix = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, displayMetrics);
        // Truncated toward zero.
        return (int) valPix;
    }
}
