// Stand-in for OneSignal 3.x com.onesignal.OSNotificationDisplayedResult.
package com.onesignal;

public class OSNotificationDisplayedResult {

    /** androidNotificationId: the id the notification was posted under. */
    public int androidNotificationId;
}
