// Stand-in for the anonymous Runnable (runIdsAvailable) that OneSignal 3.x idsAvailable() builds:
// tells the handler the ids once there is a user id (after init).
package com.onesignal;

public class IdsAvailableRunnable implements Runnable {

    @Override
    public void run() {
        OneSignal.IdsAvailableHandler handler = OneSignal.idsAvailableHandler;
        if (handler != null && OneSignal.userId != null) {
            handler.idsAvailable(OneSignal.userId, OneSignal.registrationId);
        }
    }
}
