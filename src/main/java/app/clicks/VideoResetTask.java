/*
 * Runnable that sets the video adapter's clickLocked flag back to false, so preview taps are
 * accepted again once it runs.
 */
package app.clicks;

import com.galterio.videomaker.adapter.VideoAdapter;

public class VideoResetTask implements Runnable {
    public final VideoAdapter adapter;
    public VideoResetTask(VideoAdapter adapter) {
        this.adapter = adapter;
    }
    @Override
    public void run() { adapter.clickLocked = false; }
}
