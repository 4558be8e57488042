/*
 * Runnable that sets the image adapter's clickLocked flag back to false, so taps are accepted
 * again once it runs.
 */
package app.clicks;

import com.galterio.videomaker.adapter.ImageSelectAdapter;

public class ImageSelectResetTask implements Runnable {
    public final ImageSelectAdapter adapter;
    public ImageSelectResetTask(ImageSelectAdapter adapter) {
        this.adapter = adapter;
    }
    @Override
    public void run() { adapter.clickLocked = false; }
}
