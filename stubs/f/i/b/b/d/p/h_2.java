// Stand-in for the Google Mobile Ads internal logger statics that the shrinker merged into
// f.i.b.b.d.p.h_2 (the app's own file utility that shared this name is not here).
package f.i.b.b.d.p;

import android.util.Log;

public class h_2 {

    private static final String TAG = "Ads";

    public static void e(String message, Throwable throwable) {
        Log.w(TAG, message, throwable);
    }

    public static void d(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }
}
