/*
 * Connects a VideoAdapter.MyViewHolder to its video row layout. The constructor finds nine views
 * by id inside the source view, each cast to the type of the matching holder field. unbind sets
 * all of them back to null. The layout must hold every one of these ids with the expected view
 * type, or the lookup throws.
 */
package com.galterio.videomaker.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galterio.videomaker.R;

public class VideoAdapter$MyViewHolder_ViewBinding implements Unbinder {
  public VideoAdapter.MyViewHolder target;

  @UiThread
  public VideoAdapter$MyViewHolder_ViewBinding(VideoAdapter.MyViewHolder target, View source) {
    this.target = target;

    // The string passed with each lookup names the field and appears in the exception message if
    // the view is missing or has another type.
    target.videoImageView = Utils.findRequiredViewAsType(source, R.id.iv_video_image, "field 'videoImageView'", ImageView.class);
    target.downloadVideo = Utils.findRequiredViewAsType(source, R.id.iv_download, "field 'downloadVideo'", ImageView.class);
    target.playVideo = Utils.findRequiredViewAsType(source, R.id.iv_play_video, "field 'playVideo'", ImageView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.playerLayout = Utils.findRequiredViewAsType(source, R.id.ll_action_layout, "field 'playerLayout'", LinearLayout.class);
    target.videoName = Utils.findRequiredViewAsType(source, R.id.tv_video_name, "field 'videoName'", TextView.class);
    target.blackLayer = Utils.findRequiredViewAsType(source, R.id.rl_black_layer, "field 'blackLayer'", RelativeLayout.class);
    target.bottomImage = Utils.findRequiredViewAsType(source, R.id.iv_bottom_image, "field 'bottomImage'", ImageView.class);
    target.favoriteBtn = Utils.findRequiredViewAsType(source, R.id.ib_fav_lick, "field 'favoriteBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoAdapter.MyViewHolder target = this.target;
    // Only the first unbind succeeds; it clears target, so a repeated call throws instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoImageView = null;
    target.downloadVideo = null;
    target.playVideo = null;
    target.tvProgress = null;
    target.playerLayout = null;
    target.videoName = null;
    target.blackLayer = null;
    target.bottomImage = null;
    target.favoriteBtn = null;
  }
}
