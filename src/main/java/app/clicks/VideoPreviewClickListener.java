/*
 * Opens the video player for the effect at this position on the host screen, which is a
 * HomeActivity or a CreateVideoActivity. It does nothing while a download is in progress or while
 * the adapter's click lock is held.
 */
package app.clicks;

import android.content.Context;
import android.view.View;

import com.galterio.videomaker.adapter.VideoAdapter;
import com.galterio.videomaker.dashboard.CreateVideoActivity;
import com.galterio.videomaker.dashboard.HomeActivity;
import com.galterio.videomaker.dashboard.VideoPlayActivity;
import com.galterio.videomaker.model.EffectClass;

public class VideoPreviewClickListener implements View.OnClickListener {
    public final VideoAdapter adapter;
    public final int position;
    public final Context context;

    public VideoPreviewClickListener(VideoAdapter adapter, int position, Context context) {
        this.adapter = adapter;
        this.position = position;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // The downloading check comes before the lock, so a tap during a download never takes the
        // lock.
        if (adapter.downloading) return;
        // The lock is released when VideoResetTask runs.
        if (!VideoAdapter.acquireClickLock(adapter)) return;
        EffectClass ec = (EffectClass) adapter.items.get(position);
        // The second argument is the toString of the same item held in ec. Both host types get
        // ScreenMode.HOME_SCREEN.
        if (context instanceof HomeActivity)
            ((HomeActivity) context).startVideoPlayer(ec,
                    String.valueOf(adapter.items.get(position)),
                    VideoPlayActivity.ScreenMode.HOME_SCREEN);
        else
            ((CreateVideoActivity) context).startVideoPlayer(ec,
                    String.valueOf(adapter.items.get(position)),
                    VideoPlayActivity.ScreenMode.HOME_SCREEN);
    }
}
