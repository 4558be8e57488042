// Stand-in for PRDownloader's com.downloader.PRDownloader: the library's entry point.
package com.downloader;

import android.content.Context;

import com.downloader.core.Core;

public class PRDownloader {

    // the timeouts apply to downloads started afterwards
    public static void initialize(Context context, PRDownloaderConfig config) {
        Core.getInstance().config = config;
    }
}
