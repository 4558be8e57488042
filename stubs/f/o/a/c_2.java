// Stand-in for treebo's InternetAvailabilityChecker (shrunk name f.o.a.c_2): h = the instance, made by init(Context).
// It listens to the CONNECTIVITY_ACTION broadcast, reads the active network on each one and tells every listener
// a(connected) on the main thread when the state changed. A listener added with a(listener) is told the current
// state too (posted, so it arrives after the caller's own set-up has run).
package f.o.a;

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

public class c_2 {

    public static c_2 h;

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<d_2> listeners = new CopyOnWriteArrayList<>();
    private boolean connected;

    private c_2(Context context) {
        this.context = context;
        connected = isConnected();
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context receiverContext, Intent intent) {
                boolean now = isConnected();
                if (now != connected) {
                    connected = now;
                    for (d_2 listener : listeners) {
                        listener.a(now);
                    }
                }
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    // one watcher per application (a new application, as in each Robolectric test, gets a new one)
    public static void init(Context context) {
        Context application = context.getApplicationContext();
        if (h == null || h.context != application) {
            h = new c_2(application);
        }
    }

    // addInternetConnectivityListener
    public void a(d_2 listener) {
        listeners.add(listener);
        main.post(() -> listener.a(connected));
    }

    private boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }
}
