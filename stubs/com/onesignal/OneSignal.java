// Stand-in for the OneSignal 3.x client com.onesignal.OneSignal. No push server: it keeps the init
// builder, handlers, the pending-task queue and the ids state the app reads. init() stores the
// context and the ids (a device-local user id, kept in preferences; no registration id, as nothing
// registers with a push service) and runs the tasks queued before it.
package com.onesignal;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicLong;

public final class OneSignal {

    private static final String TAG = "PushClient";

    /** The builder the next init uses; a blank one until the app sets its own. */
    public static Builder mInitBuilder = new Builder(null);
    public static IdsAvailableHandler idsAvailableHandler;
    public static Context appContext;
    public static final AtomicLong lastTaskId = new AtomicLong();
    /** Runs queued tasks while init is finishing; never started here, so it stays null. */
    public static ExecutorService pendingTaskExecutor;
    /** Tasks that came before init; init runs them. */
    public static final Queue<PendingTaskRunnable> taskQueueWaitingForInit = new ConcurrentLinkedQueue<>();

    static String appId;
    static String googleProjectNumber;
    static String userId;
    static String registrationId;
    private static boolean initDone;

    public static Builder startInit(Context context) {
        return new Builder(context);
    }

    public static void init(Context context, String googleProjectNumber, String appId) {
        appContext = context.getApplicationContext();
        OneSignal.googleProjectNumber = googleProjectNumber;
        OneSignal.appId = appId;
        SharedPreferences prefs = appContext.getSharedPreferences("push_client", Context.MODE_PRIVATE);
        userId = prefs.getString("user_id", null);
        if (userId == null) {
            userId = UUID.randomUUID().toString();
            prefs.edit().putString("user_id", userId).apply();
        }
        initDone = true;
        PendingTaskRunnable task;
        while ((task = taskQueueWaitingForInit.poll()) != null) {
            task.run();
        }
    }

    /** True when user privacy consent blocks the method; no consent is required here. */
    public static boolean shouldLogUserPrivacyConsentErrorMessageForMethodName(String methodName) {
        return false;
    }

    public static boolean shouldRunTaskThroughQueue() {
        return !initDone || (pendingTaskExecutor != null && !pendingTaskExecutor.isShutdown());
    }

    public static void Log(LOG_LEVEL level, String message, Throwable throwable) {
        if (level == LOG_LEVEL.ERROR) {
            Log.e(TAG, message, throwable);
        } else {
            Log.i(TAG, message, throwable);
        }
    }

    public enum LOG_LEVEL {
        ERROR, INFO
    }

    /** In-focus display option. */
    public enum OSInFocusDisplayOption {
        Notification
    }

    public interface NotificationReceivedHandler {
    }

    public interface NotificationOpenedHandler {
    }

    public interface IdsAvailableHandler {

        void idsAvailable(String userId, String registrationId);
    }

    public static class Builder {

        public Context mContext;
        public OSInFocusDisplayOption mDisplayOption;
        public boolean mDisplayOptionCarryOver;
        public boolean mUnsubscribeWhenNotificationsAreDisabled;
        public NotificationReceivedHandler mNotificationReceivedHandler;
        public NotificationOpenedHandler mNotificationOpenedHandler;

        public Builder(Context context) {
            mContext = context;
        }
    }

    public static class PendingTaskRunnable implements Runnable {

        public long taskId;
        private final Runnable innerTask;

        public PendingTaskRunnable(Runnable task) {
            innerTask = task;
        }

        @Override
        public void run() {
            innerTask.run();
        }

        public static long getTaskId(PendingTaskRunnable task) {
            return task.taskId;
        }
    }
}
