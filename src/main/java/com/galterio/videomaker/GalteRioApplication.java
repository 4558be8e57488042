/*
 * Sets up the application at start-up: crash reporting, multidex, Firebase and a
 * network-availability checker, then the OneSignal push client, a listener for its ids, and
 * finally AppPreferences. The push setup works directly on OneSignal's static state. It builds a
 * Builder, installs it as mInitBuilder, reads the ids from manifest meta-data and calls init. It
 * then either runs the ids task at once or hands it to OneSignal's pending-task handling.
 */
package com.galterio.videomaker;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.crashlytics.android.Crashlytics;
import com.google.firebase.FirebaseApp;
import com.onesignal.IdsAvailableRunnable;
import com.onesignal.OneSignal;
import com.treebo.internetavailabilitychecker.InternetAvailabilityChecker;

import io.fabric.sdk.android.Fabric;

import app.prefs.AppPreferences;

import java.util.concurrent.ExecutorService;

public class GalteRioApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before MultiDex, Firebase and push setup below.
        Fabric.with(this, new Crashlytics());
        getApplicationContext();
        MultiDex.install(this);
        FirebaseApp.initializeApp(this);
        // HomeActivity listens to the network watcher, which must exist before any screen opens.
        InternetAvailabilityChecker.init(this);

        // configure the push client builder
        OneSignal.Builder builder = OneSignal.startInit(this);

        builder.mDisplayOptionCarryOver = false;
        builder.mDisplayOption = OneSignal.OSInFocusDisplayOption.Notification;
        builder.mUnsubscribeWhenNotificationsAreDisabled = true;

        // Carry-over is off on the new builder, so the display option is taken from the builder
        // already held in mInitBuilder only when that builder had carry-over on.
        OneSignal.Builder currentBuilder = OneSignal.mInitBuilder;
        if (currentBuilder.mDisplayOptionCarryOver) {
            builder.mDisplayOption = currentBuilder.mDisplayOption;
        }

        OneSignal.mInitBuilder = builder;

        // start the push client with the ids from the manifest meta-data
        OneSignal.Builder initBuilder = OneSignal.mInitBuilder;
        Context context = initBuilder.mContext;
        // The context is taken out of the builder and cleared there before it is passed straight
        // to init.
        initBuilder.mContext = null;
        try {
            // GET_META_DATA is needed for ai.metaData to be filled from the manifest.
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = ai.metaData;
            String googleProjectString = bundle.getString("onesignal_google_project_number");
            String googleProjectNumber = null;
            // Values longer than four characters lose their first four, so a value of length 10
            // keeps its last 6; shorter or null values pass through unchanged.
            if (googleProjectString != null && googleProjectString.length() > 4) {
                googleProjectNumber = googleProjectString.substring(4);
            } else {
                googleProjectNumber = googleProjectString;
            }
            String oneSignalAppId = bundle.getString("onesignal_app_id");

            OneSignal.init(context, googleProjectNumber, oneSignalAppId);
        } catch (Throwable t) {
            t.printStackTrace();
        }

        // Only logs the ids; a null registrationId is not logged.
        OneSignal.IdsAvailableHandler idsListener = (userId, registrationId) -> {
            Log.d("debug", "User:" + userId);
            if (registrationId != null)
                Log.d("debug", "registrationId:" + registrationId);
        };

        // Everything in this block is skipped when the consent check returns true.
        if (!OneSignal.shouldLogUserPrivacyConsentErrorMessageForMethodName("idsAvailable()")) {
            OneSignal.idsAvailableHandler = idsListener;

            Runnable runnable = new IdsAvailableRunnable();
            // The ids task runs immediately only when OneSignal has an app context and is not
            // routing tasks through its queue.
            if (OneSignal.appContext != null && !OneSignal.shouldRunTaskThroughQueue()) {
                runnable.run();
            } else {
                // not initialized yet: queue the task until initialization finishes
                OneSignal.Log(OneSignal.LOG_LEVEL.ERROR,
                        "You must initialize OneSignal before getting tags! Moving this tag operation to a pending queue.",
                        null);
                OneSignal.PendingTaskRunnable pendingTask = new OneSignal.PendingTaskRunnable(runnable);
                // Each pending task takes the next id from a shared atomic counter.
                pendingTask.taskId = OneSignal.lastTaskId.incrementAndGet();
                ExecutorService executorService = OneSignal.pendingTaskExecutor;
                // With no executor yet, the task waits in taskQueueWaitingForInit; with a running
                // executor it is submitted; with a shut-down executor it is neither queued nor
                // submitted.
                if (executorService == null) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("Adding a task to the pending queue with ID: ");
                    sb.append(OneSignal.PendingTaskRunnable.getTaskId(pendingTask));

                    OneSignal.Log(OneSignal.LOG_LEVEL.INFO, sb.toString(), null);
                    OneSignal.taskQueueWaitingForInit.add(pendingTask);
                } else if (!executorService.isShutdown()) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("Executor is still running, add to the executor with ID: ");
                    sb.append(OneSignal.PendingTaskRunnable.getTaskId(pendingTask));
                    OneSignal.Log(OneSignal.LOG_LEVEL.INFO, sb.toString(), null);
                    OneSignal.pendingTaskExecutor.submit(pendingTask);
                }
            }
        }

        AppPreferences.create(this);
    }
}
