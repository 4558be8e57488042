// Stand-in for ExoPlayer 2.10 util.Assertions: only checkNotNull, which the app's inlined release()
// calls.
package com.google.android.exoplayer2.util;

public final class Assertions {

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}
