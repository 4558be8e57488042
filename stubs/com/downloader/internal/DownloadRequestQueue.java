// Stand-in for PRDownloader's internal DownloadRequestQueue:
// getInstance() = the singleton, currentRequestMap = the running requests by download id.
package com.downloader.internal;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.downloader.request.DownloadRequest;

public class DownloadRequestQueue {

    private static DownloadRequestQueue instance;

    public final Map<Integer, DownloadRequest> currentRequestMap = new ConcurrentHashMap<>();

    public static synchronized DownloadRequestQueue getInstance() {
        if (instance == null) {
            instance = new DownloadRequestQueue();
        }
        return instance;
    }
}
