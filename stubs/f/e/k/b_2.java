// Stand-in for PRDownloader's core DefaultExecutorSupplier (shrunk name f.e.k.b_2):
// c = executor for main-thread tasks, a() = executor for background tasks (downloads run there too).
package f.e.k;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class b_2 {

    public final Executor c = runnable -> new Handler(Looper.getMainLooper()).post(runnable);

    private final ExecutorService background = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "downloader");
        thread.setDaemon(true);
        return thread;
    });

    public ExecutorService a() {
        return background;
    }
}
