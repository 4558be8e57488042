// Stand-in for hiteshsondhi88 libffmpeg's Util: killAsync, which FFmpeg.killRunningProcesses (inlined in the app)
// calls on its two tasks.
package com.github.hiteshsondhi88.libffmpeg;

import android.os.AsyncTask;

public class Util {

    /**
     * Cancels a running task; true when it was stopped.
     */
    public static boolean killAsync(AsyncTask<?, ?, ?> asyncTask) {
        return asyncTask != null && !asyncTask.isCancelled() && asyncTask.cancel(true);
    }
}
