// Stand-in for PRDownloader's core Core: the singleton holding the executors
// (executorSupplier) and the config given at initialisation (set by PRDownloader.initialize).
package com.downloader.core;

import com.downloader.PRDownloaderConfig;

public class Core {

    private static Core instance;

    public final DefaultExecutorSupplier executorSupplier = new DefaultExecutorSupplier();
    public volatile PRDownloaderConfig config = new PRDownloaderConfig.Builder().build();

    public static synchronized Core getInstance() {
        if (instance == null) {
            instance = new Core();
        }
        return instance;
    }
}
