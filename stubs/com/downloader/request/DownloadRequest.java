// Stand-in for PRDownloader's DownloadRequest: one HTTP GET of url into dirPath/fileName.
// start(listener) starts it on a background thread and returns its id; the body is written to a temp file
// (Utils.getTempPath) that is renamed to dirPath/fileName when complete. Every listener is called on the main thread.
// Cancelling (done by the app itself): status = CANCELLED, future cancelled, onCancelListener told
// through DeliverCancelEventRunnable, temp file deleted through DeleteTempFileAndDatabaseEntryRunnable, entry
// removed from DownloadRequestQueue; the download stops at its next read, deletes its temp file and delivers
// nothing more.
package com.downloader.request;

import com.downloader.Error;
import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloaderConfig;
import com.downloader.Progress;
import com.downloader.Status;
import com.downloader.core.Core;
import com.downloader.internal.DownloadRequestQueue;
import com.downloader.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

public class DownloadRequest {

    private static final AtomicInteger lastId = new AtomicInteger();

    private final String url;
    public final String dirPath;
    public final String fileName;
    // future of the running download
    public volatile Future<?> future;
    public OnProgressListener onProgressListener;
    public OnStartOrResumeListener onStartOrResumeListener;
    public OnPauseListener onPauseListener;
    public OnCancelListener onCancelListener;
    public int downloadId;
    public volatile Status status;

    private OnDownloadListener listener;

    public DownloadRequest(DownloadRequestBuilder builder) {
        url = builder.url;
        dirPath = builder.dirPath;
        fileName = builder.fileName;
    }

    // returns the download id
    public int start(OnDownloadListener listener) {
        this.listener = listener;
        downloadId = lastId.incrementAndGet();
        status = Status.RUNNING;
        DownloadRequestQueue.getInstance().currentRequestMap.put(downloadId, this);
        future = Core.getInstance().executorSupplier.forBackgroundTasks().submit(this::download);
        return downloadId;
    }

    private boolean cancelled() {
        return status == Status.CANCELLED || Thread.currentThread().isInterrupted();
    }

    private void onMain(Runnable runnable) {
        Executor main = Core.getInstance().executorSupplier.mainThreadExecutor;
        main.execute(() -> {
            if (status != Status.CANCELLED) {
                runnable.run();
            }
        });
    }

    private void download() {
        PRDownloaderConfig config = Core.getInstance().config;
        File temp = new File(Utils.getTempPath(dirPath, fileName));
        onMain(() -> onStartOrResumeListener.onStartOrResume());
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(config.connectTimeout);
            connection.setReadTimeout(config.readTimeout);
            int code = connection.getResponseCode();
            if (code < 200 || code > 299) {
                fail(new Error(code, code + " " + connection.getResponseMessage() + " for " + url), temp);
                return;
            }
            long total = connection.getContentLengthLong();
            new File(dirPath).mkdirs();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[16384];
                long done = 0;
                long lastPercent = -1;
                int count;
                while (!cancelled() && (count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                    done += count;
                    // one report per whole percent; none when the server gave no length
                    if (total > 0 && done * 100 / total != lastPercent) {
                        lastPercent = done * 100 / total;
                        Progress progress = new Progress(done, total);
                        onMain(() -> onProgressListener.onProgress(progress));
                    }
                }
            }
            if (cancelled()) {
                temp.delete();
                return;
            }
            File target = new File(dirPath, fileName);
            target.delete();
            if (!temp.renameTo(target)) {
                throw new IOException("cannot rename " + temp + " to " + target);
            }
            status = Status.COMPLETED;
            DownloadRequestQueue.getInstance().currentRequestMap.remove(downloadId);
            onMain(() -> listener.onDownloadComplete());
        } catch (IOException e) {
            if (cancelled()) {
                temp.delete();
            } else {
                fail(new Error(0, e.toString()), temp);
            }
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void fail(Error error, File temp) {
        temp.delete();
        status = Status.FAILED;
        DownloadRequestQueue.getInstance().currentRequestMap.remove(downloadId);
        onMain(() -> listener.onError(error));
    }
}
