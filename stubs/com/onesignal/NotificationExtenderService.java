// Stand-in for OneSignal 3.x com.onesignal.NotificationExtenderService. There is no push
// server: a payload arrives only when a caller hands one to processPayload(JSONObject). The
// subclass's onNotificationProcessing sees it first; displayNotification posts the notification its
// extender shapes. If onNotificationProcessing returns false without posting one, the default
// notification (title + body) is shown; if it returns true, nothing more is shown.
package com.onesignal;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public abstract class NotificationExtenderService extends Service {

    private static final String CHANNEL_ID = "fcm_fallback_notification_channel";
    private static final AtomicInteger nextNotificationId = new AtomicInteger(1);

    private OSNotificationDisplayedResult displayed;

    /** onNotificationProcessing: true means the notification is handled and nothing is shown. */
    public abstract boolean onNotificationProcessing(OSNotificationReceivedResult notification);

    /** displayNotification: posts the notification the override's extender shapes. */
    public OSNotificationDisplayedResult displayNotification(OverrideSettings overrideSettings) {
        displayed = post(overrideSettings.extender.extend(new NotificationCompat.Builder(this, channel())).build());
        return displayed;
    }

    /**
     * Hands in one received payload, a JSON object with "title", "body" and "additionalData"
     * (an object), each optional. Returns what was displayed, or null if nothing was.
     */
    public OSNotificationDisplayedResult processPayload(JSONObject json) {
        JSONObject additionalData = json.optJSONObject("additionalData");
        OSNotificationPayload payload = new OSNotificationPayload(json.optString("title", null), json.optString("body", null),
                additionalData != null ? additionalData : new JSONObject());
        displayed = null;
        if (!onNotificationProcessing(new OSNotificationReceivedResult(payload)) && displayed == null) {
            displayed = post(defaultNotification(payload));
        }
        return displayed;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private Notification defaultNotification(OSNotificationPayload payload) {
        Notification.Builder builder = new Notification.Builder(this, channel());
        int icon = getApplicationInfo().icon;
        CharSequence title = payload.title != null ? payload.title : getApplicationInfo().loadLabel(getPackageManager());
        return builder.setSmallIcon(icon != 0 ? icon : android.R.drawable.ic_dialog_info)
                .setContentTitle(title)
                .setContentText(payload.body)
                .setAutoCancel(true)
                .build();
    }

    private OSNotificationDisplayedResult post(Notification notification) {
        OSNotificationDisplayedResult result = new OSNotificationDisplayedResult();
        result.androidNotificationId = nextNotificationId.getAndIncrement();
        getSystemService(NotificationManager.class).notify(result.androidNotificationId, notification);
        return result;
    }

    private String channel() {
        getSystemService(NotificationManager.class).createNotificationChannel(new NotificationChannel(
                CHANNEL_ID, "Miscellaneous", NotificationManager.IMPORTANCE_DEFAULT));
        return CHANNEL_ID;
    }

    /** OverrideSettings: extender shapes the notification. */
    public static class OverrideSettings {

        public Extender extender;
    }

    public interface Extender {

        NotificationCompat.Builder extend(NotificationCompat.Builder builder);
    }
}
