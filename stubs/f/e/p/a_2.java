// Stand-in for PRDownloader's DownloadRequest (shrunk name f.e.p.a_2): one HTTP GET of url into dirPath/fileName.
// a(listener) starts it on a background thread and returns its id; the body is written to a temp file
// (getTempPath) that is renamed to dirPath/fileName when complete. Every listener is called on the main thread.
// Cancelling (done by the app itself): status s = CANCELLED, future f_4 cancelled, cancel listener p told
// through d_2, temp file deleted through f.e.q.a_2, entry removed from f.e.o.b_2; the download stops at its
// next read, deletes its temp file and delivers nothing more.
package f.e.p;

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

public class a_2 {

    private static final AtomicInteger lastId = new AtomicInteger();

    private final String url;
    // dirPath
    public final String c;
    // fileName
    public final String d;
    // future of the running download
    public volatile Future<?> f_4;
    public f.e.e_2 l;
    public f.e.f_2 n;
    public f.e.d_2 o;
    public f.e.b_2 p;
    // download id
    public int q;
    // status
    public volatile f.e.j_2 s;

    private f.e.c_2 listener;

    public a_2(e_2 builder) {
        url = builder.url;
        c = builder.dirPath;
        d = builder.fileName;
    }

    // PRDownloader's Utils.getTempPath: where a download is written until it is complete
    public static String getTempPath(String dirPath, String fileName) {
        return new File(dirPath, fileName + ".temp").getPath();
    }

    // start: returns the download id
    public int a(f.e.c_2 listener) {
        this.listener = listener;
        q = lastId.incrementAndGet();
        s = f.e.j_2.RUNNING;
        f.e.o.b_2.a().a.put(q, this);
        f_4 = f.e.k.a_2.a().a.a().submit(this::download);
        return q;
    }

    private boolean cancelled() {
        return s == f.e.j_2.CANCELLED || Thread.currentThread().isInterrupted();
    }

    private void onMain(Runnable runnable) {
        Executor main = f.e.k.a_2.a().a.c;
        main.execute(() -> {
            if (s != f.e.j_2.CANCELLED) {
                runnable.run();
            }
        });
    }

    private void download() {
        f.e.g_2 config = f.e.k.a_2.a().config;
        File temp = new File(getTempPath(c, d));
        onMain(() -> n.a());
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(config.connectTimeout);
            connection.setReadTimeout(config.readTimeout);
            int code = connection.getResponseCode();
            if (code < 200 || code > 299) {
                fail(new f.e.a_2(code, code + " " + connection.getResponseMessage() + " for " + url), temp);
                return;
            }
            long total = connection.getContentLengthLong();
            new File(c).mkdirs();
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
                        f.e.i_2 progress = new f.e.i_2(done, total);
                        onMain(() -> l.a(progress));
                    }
                }
            }
            if (cancelled()) {
                temp.delete();
                return;
            }
            File target = new File(c, d);
            target.delete();
            if (!temp.renameTo(target)) {
                throw new IOException("cannot rename " + temp + " to " + target);
            }
            s = f.e.j_2.COMPLETED;
            f.e.o.b_2.a().a.remove(q);
            onMain(() -> listener.a());
        } catch (IOException e) {
            if (cancelled()) {
                temp.delete();
            } else {
                fail(new f.e.a_2(0, e.toString()), temp);
            }
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void fail(f.e.a_2 error, File temp) {
        temp.delete();
        s = f.e.j_2.FAILED;
        f.e.o.b_2.a().a.remove(q);
        onMain(() -> listener.a(error));
    }
}
