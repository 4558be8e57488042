// Stand-in for the class into which the shrinker merged static helpers of several libraries
// (downloader init and temp path, ffmpeg task kill, ExoPlayer factory and checkNotNull, the colour
// picker's renderer and hex string, SpinKit's sprite helper, the ad loader's checkNotNull); each
// member hands on to the stand-in of its library.
package c.w;

import android.content.Context;
import android.os.AsyncTask;

public class v {

    /**
     * Cancels a running task; true when it was stopped.
     */
    public static boolean a(AsyncTask<?, ?, ?> task) {
        return task != null && !task.isCancelled() && task.cancel(true);
    }

    public static <T> T a(T reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }
}
