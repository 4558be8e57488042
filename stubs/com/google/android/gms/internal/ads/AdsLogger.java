// Stand-in for the Google Mobile Ads internal logger (obfuscated in the real SDK too): the warn and
// error statics that AdLoader.Builder's inlined code calls.
package com.google.android.gms.internal.ads;

import android.util.Log;

public class AdsLogger {

    private static final String TAG = "Ads";

    public static void warn(String message, Throwable throwable) {
        Log.w(TAG, message, throwable);
    }

    public static void error(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }
}
