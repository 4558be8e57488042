// Stand-in for treebo's InternetAvailabilityChecker: sInstance = the instance, made by init(Context).
// It listens to the CONNECTIVITY_ACTION broadcast, reads the active network on each one and tells every listener
// onInternetConnectivityChanged(connected) on the main thread when the state changed. A listener added with
// addInternetConnectivityListener is told the current state too (posted, so it arrives after the caller's own
// set-up has run).
package com.treebo.internetavailabilitychecker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class InternetAvailabilityChecker {

    public static InternetAvailabilityChecker sInstance;

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<InternetConnectivityListener> listeners = new CopyOnWriteArrayList<>();
    private boolean connected;

    private InternetAvailabilityChecker(Context context) {
        this.context = context;
        connected = isConnected();
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context receiverContext, Intent intent) {
                boolean now = isConnected();
                if (now != connected) {
                    connected = now;
                    for (InternetConnectivityListener listener : listeners) {
                        listener.onInternetConnectivityChanged(now);
                    }
                }
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    // one watcher per application (a new application, as in each Robolectric test, gets a new one)
    public static void init(Context context) {
        Context application = context.getApplicationContext();
        if (sInstance == null || sInstance.context != application) {
            sInstance = new InternetAvailabilityChecker(application);
        }
    }

    public void addInternetConnectivityListener(InternetConnectivityListener listener) {
        listeners.add(listener);
        main.post(() -> listener.onInternetConnectivityChanged(connected));
    }

    private boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }
}
