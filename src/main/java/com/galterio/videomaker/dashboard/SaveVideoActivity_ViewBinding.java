/*
 * Connects SaveVideoActivity's views to its fields and click methods. The constructor stores three
 * required views in the activity's fields and gives eight views a ButterKnife debouncing click
 * listener, each of which calls one activity handler. ButterKnife's findRequiredView methods throw
 * when an id is missing from the given view tree. unbind undoes all of this once, and a second
 * call throws.
 */
package com.galterio.videomaker.dashboard;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.gms.ads.AdView;
import com.galterio.videomaker.R;

public class SaveVideoActivity_ViewBinding implements Unbinder {

    public SaveVideoActivity target;
    /**
     * These views are kept only so that unbind can remove their listeners later.
     */
    public View backView;
    public View homeView;
    public View videoFrameView;
    public View downloadView;
    public View facebookView;
    public View instagramView;
    public View whatsAppView;
    public View moreView;

    /**
     * The debouncing listeners ignore a click that follows another accepted click before the next
     * frame, across all such listeners. This gives a short guard of its own, separate from the
     * activity's 1.5-second clickLocked window.
     */
    public SaveVideoActivity_ViewBinding(SaveVideoActivity target, View source) {
        this.target = target;

        target.playerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.pv_video_player, "field 'playerView'", PlayerView.class);
        target.playBtn = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'playBtn'", ImageView.class);
        target.bannerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.av_banner, "field 'bannerView'", AdView.class);
        View view = butterknife.internal.Utils.findRequiredView(source, R.id.ib_back, "method 'onClickBack'");
        this.backView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBack();
            }
        });
        view = butterknife.internal.Utils.findRequiredView(source, R.id.ib_home, "method 'onClickHome'");
        this.homeView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickHome();
            }
        });
        // Taps anywhere on this frame toggle playback through onClickVideoPlayer.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.fream_layout, "method 'onClickVideoPlayer'");
        this.videoFrameView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickVideoPlayer();
            }
        });
        view = butterknife.internal.Utils.findRequiredView(source, R.id.iv_download, "method 'onClickDownload'");
        this.downloadView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickDownload();
            }
        });
        view = butterknife.internal.Utils.findRequiredView(source, R.id.iv_facebook, "method 'onClickFacebook'");
        this.facebookView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickFacebook();
            }
        });
        view = butterknife.internal.Utils.findRequiredView(source, R.id.iv_instagram, "method 'onClickInstagram'");
        this.instagramView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickInstagram();
            }
        });
        view = butterknife.internal.Utils.findRequiredView(source, R.id.iv_whatsapp, "method 'onClickWhatsApp'");
        this.whatsAppView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickWhatsApp();
            }
        });
        // This is the last of the eight listeners; onClickMore saves the video if needed and then
        // opens the generic share chooser.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.iv_more, "method 'onClickMore'");
        this.moreView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickMore();
            }
        });
    }

    /**
     * target is cleared before the views, so a second unbind fails fast with IllegalStateException
     * and does not clear views that are already null.
     */
    @Override
    public void unbind() {
        SaveVideoActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.playerView = null;
        target.playBtn = null;
        target.bannerView = null;

        // Removing each listener breaks the view's reference to the activity through that
        // listener.
        this.backView.setOnClickListener(null);
        this.backView = null;
        this.homeView.setOnClickListener(null);
        this.homeView = null;
        this.videoFrameView.setOnClickListener(null);
        this.videoFrameView = null;
        this.downloadView.setOnClickListener(null);
        this.downloadView = null;
        this.facebookView.setOnClickListener(null);
        this.facebookView = null;
        this.instagramView.setOnClickListener(null);
        this.instagramView = null;
        this.whatsAppView.setOnClickListener(null);
        this.whatsAppView = null;
        this.moreView.setOnClickListener(null);
        this.moreView = null;
    }
}
