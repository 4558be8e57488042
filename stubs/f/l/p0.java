// Stand-in for OneSignal 3.x OSNotificationDisplayedResult (shrunk name f.l.p0).
package f.l;

public class p0 {

    /** androidNotificationId: the id the notification was posted under. */
    public int a;
}
