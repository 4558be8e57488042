// Stand-in for the Runnable of PRDownloader's Utils.deleteTempFileAndDatabaseEntryInBackground:
// deletes the download's temp file (there is no download database here, so the download id is not needed).
package com.downloader.utils;

import java.io.File;

public class DeleteTempFileAndDatabaseEntryRunnable implements Runnable {

    private final String tempPath;

    public DeleteTempFileAndDatabaseEntryRunnable(int downloadId, String tempPath) {
        this.tempPath = tempPath;
    }

    @Override
    public void run() {
        new File(tempPath).delete();
    }
}
