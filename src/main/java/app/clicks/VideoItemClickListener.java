/*
 * Starts downloading the effect video for one cell through the host screen. This happens only if
 * the network check passes, the host's permissions are granted, and no other download is marked in
 * progress. During the download the cell hides its player layout and shows its progress text, and
 * both views are handed to the host for the download to use.
 */
package app.clicks;

import android.content.Context;
import android.view.View;

import com.galterio.videomaker.adapter.VideoAdapter;
import com.galterio.videomaker.dashboard.CreateVideoActivity;
import com.galterio.videomaker.dashboard.HomeActivity;
import com.galterio.videomaker.model.EffectClass;

import app.utils.BitmapUtils;

public class VideoItemClickListener implements View.OnClickListener {
    public final VideoAdapter adapter;
    public final Context context;
    public final int position;
    public final VideoAdapter.MyViewHolder holder;

    public VideoItemClickListener(VideoAdapter adapter, Context context, int position, VideoAdapter.MyViewHolder holder) {
        this.adapter = adapter;
        this.context = context;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Any failed check returns with no message. A context that is not a HomeActivity is cast
        // to CreateVideoActivity.
        if (!adapter.checkNetwork(context) ||
                (context instanceof HomeActivity && !((HomeActivity) context).checkPermissions()) ||
                (!(context instanceof HomeActivity) && !((CreateVideoActivity) context).checkPermissions()) ||
                adapter.downloading) {
            return;
        }
        // The flag is set before the download call, so a second tap on any cell is rejected here
        // and by VideoPreviewClickListener; nothing in this listener clears it.
        adapter.downloading = true;
        // Items at cell positions are expected to be EffectClass; another type would throw
        // ClassCastException.
        EffectClass ec = (EffectClass) adapter.items.get(position);
        holder.playerLayout.setVisibility(View.GONE);
        holder.tvProgress.setVisibility(View.VISIBLE);
        if (context instanceof HomeActivity) {
            ((HomeActivity) context).downloadVideo(ec.getAsset_url(),
                    BitmapUtils.getFileName(ec.getAsset_name()),
                    holder.tvProgress, ec.getName(), ec, position, holder.playerLayout);
        } else {
            ((CreateVideoActivity) context).downloadVideo(ec.getAsset_url(),
                    BitmapUtils.getFileName(ec.getAsset_name()),
                    holder.tvProgress, ec.getName(), ec, position, holder.playerLayout);
        }
    }
}
