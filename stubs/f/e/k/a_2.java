// Stand-in for PRDownloader's core Core (shrunk name f.e.k.a_2): the singleton holding the executors
// (field a) and the config given at initialisation (PRDownloader.initialize hands on to initialize).
package f.e.k;

import android.content.Context;

import f.e.g_2;

public class a_2 {

    private static a_2 instance;

    public final b_2 a = new b_2();
    public volatile g_2 config = new g_2.b_2().a();

    public static synchronized a_2 a() {
        if (instance == null) {
            instance = new a_2();
        }
        return instance;
    }

    // PRDownloader.initialize(Context, PRDownloaderConfig): the timeouts apply to downloads started afterwards
    public static void initialize(Context context, g_2 config) {
        a().config = config;
    }
}
