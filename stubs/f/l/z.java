// Stand-in for OneSignal 3.x NotificationExtenderService (shrunk name f.l.z). There is no push
// server: a payload arrives only when a caller hands one to processPayload(JSONObject). The
// subclass's a(s0) sees it first; a(a_2) posts the notification its extender shapes. If a(s0)
// returns false without posting one, the default notification (title + body) is shown; if it
// returns true, nothing more is shown.
package f.l;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public abstract class z extends Service {

    private static final String CHANNEL_ID = "fcm_fallback_notification_channel";
    private static final AtomicInteger nextNotificationId = new AtomicInteger(1);

    private p0 displayed;

    /** onNotificationProcessing: true means the notification is handled and nothing is shown. */
    public abstract boolean a(s0 receivedResult);

    /** displayNotification: posts the notification the override's extender shapes. */
    public p0 a(a_2 overrideSettings) {
        displayed = post(overrideSettings.a.extend(new NotificationCompat.Builder(this, channel())).build());
        return displayed;
    }

    /**
     * Hands in one received payload, a JSON object with "title", "body" and "additionalData"
     * (an object), each optional. Returns what was displayed, or null if nothing was.
     */
    public p0 processPayload(JSONObject json) {
        JSONObject additionalData = json.optJSONObject("additionalData");
        s0.Payload payload = new s0.Payload(json.optString("title", null), json.optString("body", null),
                additionalData != null ? additionalData : new JSONObject());
        displayed = null;
        if (!a(new s0(payload)) && displayed == null) {
            displayed = post(defaultNotification(payload));
        }
        return displayed;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private Notification defaultNotification(s0.Payload payload) {
        Notification.Builder builder = new Notification.Builder(this, channel());
        int icon = getApplicationInfo().icon;
        CharSequence title = payload.d != null ? payload.d : getApplicationInfo().loadLabel(getPackageManager());
        return builder.setSmallIcon(icon != 0 ? icon : android.R.drawable.ic_dialog_info)
                .setContentTitle(title)
                .setContentText(payload.e)
                .setAutoCancel(true)
                .build();
    }

    private p0 post(Notification notification) {
        p0 result = new p0();
        result.a = nextNotificationId.getAndIncrement();
        getSystemService(NotificationManager.class).notify(result.a, notification);
        return result;
    }

    private String channel() {
        getSystemService(NotificationManager.class).createNotificationChannel(new NotificationChannel(
                CHANNEL_ID, "Miscellaneous", NotificationManager.IMPORTANCE_DEFAULT));
        return CHANNEL_ID;
    }

    /** OverrideSettings: a is the extender that shapes the notification. */
    public static class a_2 {

        public Extender a;
    }

    public interface Extender {

        NotificationCompat.Builder extend(NotificationCompat.Builder builder);
    }
}
