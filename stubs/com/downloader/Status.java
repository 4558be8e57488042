// Stand-in for PRDownloader's Status.
package com.downloader;

public enum Status {
    RUNNING,
    COMPLETED,
    FAILED,
    CANCELLED
}
