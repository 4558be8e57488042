// Stand-in for PRDownloader's core DefaultExecutorSupplier:
// mainThreadExecutor = executor for main-thread tasks, forBackgroundTasks() = executor for background tasks
// (downloads run there too).
package com.downloader.core;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DefaultExecutorSupplier {

    public final Executor mainThreadExecutor = runnable -> new Handler(Looper.getMainLooper()).post(runnable);

    private final ExecutorService background = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "downloader");
        thread.setDaemon(true);
        return thread;
    });

    public ExecutorService forBackgroundTasks() {
        return background;
    }
}
