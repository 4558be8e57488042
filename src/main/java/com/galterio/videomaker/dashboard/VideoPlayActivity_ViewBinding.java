/*
 * Wires the views of an inflated layout into a VideoPlayActivity's fields and sends clicks on six
 * views to its handler methods. The constructor looks up each required view by id in source, casts
 * it to the field's type and assigns it. It also keeps its own reference to every clickable view
 * so unbind can detach those listeners later. unbind nulls the activity's fields and listeners,
 * and it may run only once per binding.
 */
package com.galterio.videomaker.dashboard;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.gms.ads.AdView;
import com.galterio.videomaker.R;

public class VideoPlayActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, which makes a null target the sign that the binding is already released.
     */
    public VideoPlayActivity target;
    /**
     * These six references exist only so unbind can remove the click listeners; two of them (share
     * layout and back) have no matching field on the activity.
     */
    public View viewCreate;
    public View viewPlayerParent;
    public View viewShareLayout;
    public View viewBack;
    public View viewShare;
    public View viewDelete;

    public VideoPlayActivity_ViewBinding(final VideoPlayActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup is required: if the id is absent from source, the library raises an error
        // that quotes the description string, instead of leaving the field null.
        target.playBtn = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'playBtn'", ImageView.class);
        target.loaderView = Utils.findRequiredViewAsType(source, R.id.pb_loader, "field 'loaderView'", ProgressBar.class);
        target.bannerView = Utils.findRequiredViewAsType(source, R.id.av_banner, "field 'bannerView'", AdView.class);
        // The view is found once and then cast, so the same object serves both the activity field
        // and the click listener.
        view = Utils.findRequiredView(source, R.id.cv_create, "field 'createVideoBtn' and method 'onClickCreate'");
        target.createVideoBtn = Utils.castView(view, R.id.cv_create, "field 'createVideoBtn'", CardView.class);
        viewCreate = view;
        // The debouncing listener drops a repeat click that arrives while an earlier one is still
        // being handled, so a quick double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickCreate();
            }
        });
        target.videoActionLayout = Utils.findRequiredViewAsType(source, R.id.ll_video_action, "field 'videoActionLayout'", LinearLayout.class);
        target.creationLayout = Utils.findRequiredViewAsType(source, R.id.ll_creation_layout, "field 'creationLayout'", LinearLayout.class);
        target.videoName = Utils.findRequiredViewAsType(source, R.id.tv_video_name, "field 'videoName'", TextView.class);
        target.playerView = Utils.findRequiredViewAsType(source, R.id.pv_video_player, "field 'playerView'", PlayerView.class);
        view = Utils.findRequiredView(source, R.id.cv_player_parent, "field 'playerParentCardView' and method 'onClickVideoPlayer'");
        target.playerParentCardView = Utils.castView(view, R.id.cv_player_parent, "field 'playerParentCardView'", CardView.class);
        viewPlayerParent = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickVideoPlayer();
            }
        });
        target.videoImage = Utils.findRequiredViewAsType(source, R.id.iv_video_image, "field 'videoImage'", ImageView.class);
        // Bound only for its click; the activity gets no field for this view.
        view = Utils.findRequiredView(source, R.id.ll_share_layout, "method 'onClickShare'");
        viewShareLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickShare();
            }
        });
        view = Utils.findRequiredView(source, R.id.ib_back, "method 'onBackButtonPressed'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackButtonPressed();
            }
        });
        view = Utils.findRequiredView(source, R.id.cv_share, "method 'onShareButtonClicked'");
        viewShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onShareButtonClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.cv_delete, "method 'onDeleteButtonClicked'");
        viewDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDeleteButtonClicked();
            }
        });
    }

    @Override
    public void unbind() {
        VideoPlayActivity target = this.target;
        // A second unbind call fails here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's view fields lets the views be garbage-collected even if the
        // activity outlives them.
        target.playBtn = null;
        target.loaderView = null;
        target.bannerView = null;
        target.createVideoBtn = null;
        target.videoActionLayout = null;
        target.creationLayout = null;
        target.videoName = null;
        target.playerView = null;
        target.playerParentCardView = null;
        target.videoImage = null;

        // Each anonymous listener holds the activity, so removing it breaks that reference along
        // with the view reference.
        viewCreate.setOnClickListener(null);
        viewCreate = null;
        viewPlayerParent.setOnClickListener(null);
        viewPlayerParent = null;
        viewShareLayout.setOnClickListener(null);
        viewShareLayout = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewShare.setOnClickListener(null);
        viewShare = null;
        viewDelete.setOnClickListener(null);
        viewDelete = null;
    }
}
