// Stand-in for OneSignal 3.x com.onesignal.OSNotificationReceivedResult: payload holds the received
// OSNotificationPayload (title, body, additional data through toJSONObject()).
package com.onesignal;

public class OSNotificationReceivedResult {

    public final OSNotificationPayload payload;

    public OSNotificationReceivedResult(OSNotificationPayload payload) {
        this.payload = payload;
    }
}
