package com.galterio.videomaker;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.treebo.internetavailabilitychecker.InternetAvailabilityChecker;

import io.fabric.sdk.android.Fabric;

import app.prefs.AppPreferences;
import app.support.ContextInstaller;

import lib.push.IdsAvailableRunnable;
import lib.push.PushClient;
import lib.startup.core.StartupInitializer;

import java.util.concurrent.ExecutorService;

public class GalteRioApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before the context install, the startup initializer and push setup below.
        Fabric.with(this, new Crashlytics());
        getApplicationContext();
        ContextInstaller.install(this);
        StartupInitializer.initialize(this);
        // HomeActivity listens to the network watcher, which must exist before any screen opens.
        InternetAvailabilityChecker.init(this);

        // configure the push client builder
        PushClient.Builder builder = PushClient.startInit(this);

        PushClient.DisplayOption displayOption = PushClient.DisplayOption.Notification;
        // A new builder never carries its option over. The previous builder's option replaces it
        // only when that builder had carry-over set.
        builder.displayOptionCarryOver = false;
        builder.displayOption = displayOption;
        builder.unsubscribeWhenNotificationsDisabled = true;

        // Read before the assignment below, so this is the previous builder, not the one just
        // configured.
        PushClient.Builder currentBuilder = PushClient.initBuilder;
        if (currentBuilder.displayOptionCarryOver) {
            builder.displayOption = currentBuilder.displayOption;
        }

        PushClient.initBuilder = builder;

        // start the push client with the ids from the manifest meta-data
        PushClient.Builder initBuilder = PushClient.initBuilder;
        Context context = initBuilder.context;
        // The builder no longer holds the context once it has been taken for initialization.
        initBuilder.context = null;
        // Any failure here is printed and startup continues, including a null metaData bundle when
        // the manifest has no meta-data.
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = ai.metaData;
            String googleProjectString = bundle.getString("onesignal_google_project_number");
            String googleProjectNumber = null;
            // Values longer than four characters lose their first four, so a 10-character value
            // yields its last 6. Shorter values pass unchanged, and null stays null.
            if (googleProjectString != null && googleProjectString.length() > 4) {
                String potentialGoogleProjectNumber = googleProjectString.substring(4);
                googleProjectNumber = potentialGoogleProjectNumber;
            } else {
                googleProjectNumber = googleProjectString;
            }
            String oneSignalAppId = bundle.getString("onesignal_app_id");

            PushClient.NotificationReceivedHandler notificationReceivedHandler = PushClient.initBuilder.notificationReceivedHandler;
            PushClient.NotificationOpenedHandler notificationOpenedHandler = PushClient.initBuilder.notificationOpenedHandler;
            PushClient.init(context, googleProjectNumber, oneSignalAppId);
        } catch (Throwable t) {
            t.printStackTrace();
        }


        // Always logs the user id. The registration id is logged only when it is non-null.
        PushClient.IdsAvailableHandler idsListener = (userId, registrationId) -> {
            Log.d("debug", "User:" + userId);
            if (registrationId != null)
                Log.d("debug", "registrationId:" + registrationId);
        };

        // When the method is blocked, no handler is set and no task runs or is queued.
        if (!PushClient.isMethodBlocked("idsAvailable()")) {
            PushClient.idsAvailableHandler = idsListener;

            Runnable runnable = new IdsAvailableRunnable();
            // Runs at once only when the client has a context and is not routing tasks through the
            // queue.
            if (PushClient.appContext != null && !PushClient.shouldRunTaskThroughQueue()) {
                runnable.run();
            } else {
                // not initialized yet: queue the task until initialization finishes
                PushClient.log(PushClient.LogLevel.ERROR,
                        "You must initialize OneSignal before getting tags! Moving this tag operation to a pending queue.",
                        null);
                PushClient.PendingTask pendingTask = new PushClient.PendingTask(runnable);
                // Ids come from an atomic counter, so each queued task gets a higher id than the
                // last.
                pendingTask.taskId = PushClient.lastTaskId.incrementAndGet();
                ExecutorService executorService = PushClient.pendingTaskExecutor;
                // With no executor the task waits in the queue. A running executor gets it
                // directly. When the executor exists but is shut down, the task is neither queued
                // nor submitted.
                if (executorService == null) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("Adding a task to the pending queue with ID: ");
                    sb.append(PushClient.PendingTask.getTaskId(pendingTask));

                    PushClient.log(PushClient.LogLevel.INFO, sb.toString(), null);
                    PushClient.pendingTaskQueue.add(pendingTask);
                } else if (!executorService.isShutdown()) {
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append("Executor is still running, add to the executor with ID: ");
                    sb2.append(PushClient.PendingTask.getTaskId(pendingTask));
                    PushClient.log(PushClient.LogLevel.INFO, sb2.toString(), null);
                    PushClient.pendingTaskExecutor.submit(pendingTask);
                }
            }
        }

        AppPreferences.create(this);
    }
}
