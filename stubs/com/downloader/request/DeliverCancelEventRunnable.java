// Stand-in for the Runnable PRDownloader's DownloadRequest posts to deliver a cancel event (deliverCancelEvent):
// tells the request's cancel listener. Run on the main-thread executor.
package com.downloader.request;

public class DeliverCancelEventRunnable implements Runnable {

    private final DownloadRequest request;

    public DeliverCancelEventRunnable(DownloadRequest request) {
        this.request = request;
    }

    @Override
    public void run() {
        request.onCancelListener.onCancel();
    }
}
