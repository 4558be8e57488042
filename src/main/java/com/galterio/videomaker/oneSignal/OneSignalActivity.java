/*
 * Intercepts each incoming OneSignal push before it is shown and decides how to present it. If the
 * push preference is off, it returns true, which stops OneSignal from displaying it. Otherwise it
 * takes the image, title and message from the payload's data and downloads the image on the
 * calling thread. With an image it shows a big-picture notification. If any step throws, it shows
 * a plain one instead. With no image and no error, it returns false and builds nothing itself.
 */
package com.galterio.videomaker.oneSignal;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.galterio.videomaker.R;

import com.onesignal.NotificationExtenderService;
import com.onesignal.OSNotificationDisplayedResult;
import com.onesignal.OSNotificationReceivedResult;

import app.prefs.AppPreferences;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class OneSignalActivity extends NotificationExtenderService {

    /**
     * These are set for each notification and read later by the extender lambda when the
     * notification is built.
     */
    public String imageUrl;
    public Bitmap largeIcon;
    public String title;
    public String message;

    @Override
    public boolean onNotificationProcessing(OSNotificationReceivedResult receivedResult) {
        AppPreferences mPref = AppPreferences.create(this);
        // Reads "push_enable" from the shared preferences, with mPref.enabled as the default when
        // the key was never set.
        if (!mPref.prefs.getBoolean("push_enable", mPref.enabled)) {
            return true;
        }
        JSONObject data = receivedResult.payload.toJSONObject();
        try {
            // Reset first so an image from an earlier notification is not reused when this one has
            // none.
            largeIcon = null;
            if (data.has("image")) {
                imageUrl = data.getString("image");
                // Blocks until the download ends and gets null on any failure, which then skips
                // the big-picture path.
                largeIcon = getBitmapFromUrl(imageUrl);
            }
            // The data title wins, and the payload's own title is the fallback; message falls back
            // to the body in the same way.
            if (data.has("title")) {
                title = data.getString("title");
            } else  title = receivedResult.payload.title;

            if (data.has("message")) {
                message = data.getString("message");
            } else message = receivedResult.payload.body;

            if (largeIcon != null) {
                OverrideSettings overrideSettings = new OverrideSettings();
                overrideSettings.extender = builder -> {
                    // The collapsed view shows the app name and payload body; the data title and
                    // message appear only in the expanded picture view.
                    builder.setContentTitle(getString(R.string.app_name));
                    builder.setContentText(receivedResult.payload.body);

                    // Sets the small icon by writing the notification field directly.
                    builder.mNotification.icon = R.drawable.ic_notification_icon;
                    builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));

                    NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();

                    // limitCharSequenceLength truncates overly long text before it is placed in
                    // the style.
                    bigPictureStyle.mBigContentTitle = NotificationCompat.Builder.limitCharSequenceLength(title);
                    bigPictureStyle.mSummaryText = NotificationCompat.Builder.limitCharSequenceLength(message);
                    // The flag must be set, or the summary text is not shown.
                    bigPictureStyle.mSummaryTextSet = true;
                    bigPictureStyle.mPicture = largeIcon;
                    builder.setStyle(bigPictureStyle);

                    return builder;
                };
                // The returned result carries the Android notification id, which is logged.
                OSNotificationDisplayedResult displayedResult = displayNotification(overrideSettings);

                Log.e("OneSignalExample", "Notification displayed with id: " + displayedResult.androidNotificationId);
                return false;
            }


        } catch (Exception e) {
            // Reached, for example, when getString throws a JSONException; this notification uses
            // the payload body as its title and the app name as its text, with no picture.
            OverrideSettings overrideSettings = new OverrideSettings();
            overrideSettings.extender = builder -> {
                builder.setContentTitle(receivedResult.payload.body);
                builder.setContentText(getString(R.string.app_name));

                builder.mNotification.icon = R.drawable.ic_notification_icon;
                builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
                return builder;
            };
            OSNotificationDisplayedResult displayedResult = displayNotification(overrideSettings);

            Log.e("OneSignalExample", "Notification displayed with id: " + displayedResult.androidNotificationId);

        }

        return false;
    }

    /**
     * Returns null when anything fails, such as a malformed URL, a connection error, or bytes that
     * BitmapFactory cannot decode; the exception is only logged.
     */
    public Bitmap getBitmapFromUrl(String url) {
        Bitmap bmp = null;
        try {
            URL ulrn = new URL(url);
            HttpURLConnection con = (HttpURLConnection) ulrn.openConnection();
            con.setDoInput(true);
            con.connect();
            // try-with-resources closes the stream, and finally disconnects even when decoding
            // throws.
            try (InputStream is = con.getInputStream()) {
                bmp = BitmapFactory.decodeStream(is);
            } finally {
                con.disconnect();
            }
        } catch (Exception ex) {
            Log.e("Ex MessagingService", "" + ex);
        }
        return bmp;
    }
}
