package app.push;

/**
 * Notification settings shared by the push builders.
 */
public class NotificationConfig {

    /**
     * Keeps the id a notification was posted under.
     */
    public static class IdHolder {
        public Integer notificationId;
    }
}
