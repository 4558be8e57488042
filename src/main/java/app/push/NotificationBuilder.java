/*
 * Collects the parts of a push notification. Title and alert fall back to keys in the JSON
 * payload, and the id is created lazily and then kept in an IdHolder.
 */
package app.push;

import android.content.Context;
import android.net.Uri;

import java.security.SecureRandom;

import org.json.JSONObject;

public class NotificationBuilder {

    public Context context;

    public NotificationConfig.IdHolder idHolder;

    public JSONObject data;

    public Long timestamp;

    public Uri largeIcon, sound;

    public Integer smallIcon, color;

    public CharSequence title, alert;

    public boolean ongoing, silent, autoCancel;

    public NotificationBuilder(Context context) {
        this.context = context;
    }

    /**
     * The first call creates the IdHolder and a SecureRandom int if needed, and later calls return
     * that same value.
     */
    public Integer getNotificationId() {
        if (idHolder == null) {
            idHolder = new NotificationConfig.IdHolder();
        }

        if (idHolder.notificationId == null) {
            idHolder.notificationId = new SecureRandom().nextInt();
        }
        return idHolder.notificationId;
    }

    /**
     * Never assigns an id and returns -1 when none has been made yet.
     */
    public int getNotificationIdOrDefault() {
        return idHolder != null && idHolder.notificationId != null ? idHolder.notificationId : -1;
    }

    public CharSequence getAlert() {
        // When alert is unset, data must be non-null, and optString yields null if the key is
        // absent.
        return alert != null ? alert : data.optString("alert", null);
    }

    public CharSequence getTitle() {
        return title != null ? title : data.optString("title", null);
    }

}
