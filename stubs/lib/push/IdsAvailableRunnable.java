// Stand-in for the OneSignal 3.x idsAvailable task: tells the handler the ids once there is a user
// id (after init).
package lib.push;

public class IdsAvailableRunnable implements Runnable {

    @Override
    public void run() {
        PushClient.IdsAvailableHandler handler = PushClient.idsAvailableHandler;
        if (handler != null && PushClient.userId != null) {
            handler.idsAvailable(PushClient.userId, PushClient.registrationId);
        }
    }
}
