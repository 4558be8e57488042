// Stand-in for OneSignal 3.x com.onesignal.OSNotificationPayload: the title, the body and the
// additional data of a received notification. toJSONObject() hands back the additional data, which
// is what the app reads from it.
package com.onesignal;

import org.json.JSONObject;

public class OSNotificationPayload {

    /** Title (may be null). */
    public final String title;
    /** Body (may be null). */
    public final String body;
    private final JSONObject additionalData;

    public OSNotificationPayload(String title, String body, JSONObject additionalData) {
        this.title = title;
        this.body = body;
        this.additionalData = additionalData;
    }

    /** The payload's additional data; empty when it had none. */
    public JSONObject toJSONObject() {
        return additionalData;
    }
}
