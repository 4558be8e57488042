/*
 * Wires the editor screen's layout into a VideoEditingActivity. The constructor looks up each
 * required view by its resource id, stores the typed ones in the activity's fields, and attaches
 * debounced click listeners that forward taps to the activity's handler methods. Clickable views
 * are also kept in this object's own fields so that unbind can later detach their listeners.
 * unbind clears the activity's fields and the listeners once and throws on any later call, so it
 * must run after the constructor and at most once per binding.
 */
package com.galterio.videomaker.dashboard;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.gms.ads.AdView;
import com.galterio.videomaker.R;
import com.galterio.videomaker.custom.sticker.StickerHolderView;

/**
 * Binds the views and click listeners of the editor screen to an {@link VideoEditingActivity}
 * as the injection target.
 */
public class VideoEditingActivity_ViewBinding implements Unbinder {
    /**
     * Activity that receives the bound views; unbind sets it to null, and that null is how a
     * repeated unbind is detected.
     */
    public VideoEditingActivity activity;

    /**
     * These clickable views are retained only so unbind can remove the listeners set on them; each
     * becomes null after unbind.
     */
    public View playButton;
    public View removeFrameView;
    public View stickersView;
    public View emojiView;
    public View backView;
    public View textEditView;
    public View doneView;
    public View frameSelectionView;

    /**
     * Each lookup goes through Butter Knife's Utils, which throws if the id is absent from the
     * given root view or the view has the wrong type. The string passed with each lookup names the
     * field or method for that error message, so every id here must exist in the layout the
     * activity uses.
     */
    public VideoEditingActivity_ViewBinding(VideoEditingActivity videoEditingActivity, View view) {
        this.activity = videoEditingActivity;

        videoEditingActivity.stickerHolderView = Utils
                .findRequiredViewAsType(view, R.id.sh_stickerHolderView,
                        "field 'stickerHolderView'", StickerHolderView.class);
        // The play view is both a field and a click target, so it is fetched once untyped for the
        // listener and then cast for the ImageView field, using a single lookup for both roles.
        View play = Utils.findRequiredView(view, R.id.iv_play,
                "field 'playBtn' and method 'onClickStickerHolder'");
        videoEditingActivity.playBtn = Utils
                .castView(play, R.id.iv_play, "field 'playBtn'", ImageView.class);
        this.playButton = play;
        // DebouncingOnClickListener ignores clicks that follow before the main thread runs its
        // posted re-enable, so a quick double tap reaches onClickStickerHolder only once.
        play.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                videoEditingActivity.onClickStickerHolder();
            }
        });
        // Follows the same single-lookup, cast-then-listen pattern as the play view, because this
        // layout is both a field and a click target.
        View removeFrame = Utils.findRequiredView(view, R.id.rl_remove_frame,
                "field 'removeFrameLayout' and method 'onClickRemoveFrame'");
        videoEditingActivity.removeFrameLayout = Utils
                .castView(removeFrame, R.id.rl_remove_frame,
                        "field 'removeFrameLayout'", RelativeLayout.class);
        this.removeFrameView = removeFrame;
        removeFrame.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                videoEditingActivity.onClickRemoveFrame();
            }
        });
        // Views without a click handler are looked up and typed in one call and are not kept here,
        // since unbind only needs to null the matching activity field.
        videoEditingActivity.frameListContainer = Utils
                .findRequiredViewAsType(view, R.id.rl_frame_list_container,
                        "field 'frameListContainer'", RelativeLayout.class);
        videoEditingActivity.emojiTextView = Utils
                .findRequiredViewAsType(view, R.id.tv_emoji, "field 'emojiTextView'",
                        TextView.class);
        videoEditingActivity.stickerTextView = Utils
                .findRequiredViewAsType(view, R.id.tv_sticker, "field 'stickerTextView'",
                        TextView.class);
        videoEditingActivity.fontTextView = Utils
                .findRequiredViewAsType(view, R.id.tv_font, "field 'fontTextView'",
                        TextView.class);
        videoEditingActivity.frameTextView = Utils
                .findRequiredViewAsType(view, R.id.tv_frame, "field 'frameTextView'",
                        TextView.class);
        videoEditingActivity.playerView = Utils
                .findRequiredViewAsType(view, R.id.pv_video_player, "field 'playerView'",
                        PlayerView.class);
        videoEditingActivity.playerParentCardView = Utils
                .findRequiredViewAsType(view, R.id.cv_player_parent, "field 'playerParentCardView'",
                        CardView.class);
        videoEditingActivity.frameRecycleView = Utils
                .findRequiredViewAsType(view, R.id.rv_frames, "field 'frameRecycleView'",
                        RecyclerView.class);
        videoEditingActivity.frameView = Utils
                .findRequiredViewAsType(view, R.id.rl_frame_view, "field 'frameView'",
                        RelativeLayout.class);
        videoEditingActivity.bannerView = Utils.findRequiredViewAsType(view, R.id.av_banner,
                "field 'bannerView'", AdView.class);
        videoEditingActivity.loaderView = Utils.findRequiredViewAsType(view, R.id.pb_loader,
                "field 'loaderView'", ProgressBar.class);
        // Views bound only to a method have no activity field, so the view is stored here solely
        // so that unbind can detach its listener.
        View stickers = Utils.findRequiredView(view, R.id.ll_stickers,
                "method 'onClickStickers'");
        this.stickersView = stickers;
        stickers.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                videoEditingActivity.onClickStickers();
            }
        });
        View emoji = Utils.findRequiredView(view, R.id.ll_emoji, "method 'onClickEmoji'");
        this.emojiView = emoji;
        emoji.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                videoEditingActivity.onClickEmoji();
            }
        });
        View back = Utils.findRequiredView(view, R.id.ib_back, "method 'onClickBack'");
        this.backView = back;
        back.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                videoEditingActivity.onClickBack();
            }
        });
        View textEdit = Utils.findRequiredView(view, R.id.ll_text_edit,
                "method 'onClickTextEdit'");
        this.textEditView = textEdit;
        textEdit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                videoEditingActivity.onClickTextEdit();
            }
        });
        View done = Utils.findRequiredView(view, R.id.ib_done, "method 'onClickPreview'");
        this.doneView = done;
        done.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                videoEditingActivity.onClickPreview();
            }
        });
        // Tapping this row calls onClickBackFilter. The handler is chosen here and not by matching
        // names, so renaming either side requires changing this binding.
        View frameSelection = Utils.findRequiredView(view, R.id.ll_frame_selection,
                "method 'onClickBackFilter'");
        this.frameSelectionView = frameSelection;
        frameSelection.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                videoEditingActivity.onClickBackFilter();
            }
        });
    }

    @Override
    public void unbind() {
        // Copies the activity into a local before clearing the field, so the null check and all
        // the clearing act on one reference.
        VideoEditingActivity videoEditingActivity = this.activity;
        if (videoEditingActivity != null) {
            // Clearing the field first marks the binding as released, so a second unbind finds
            // null and reaches the exception below.
            this.activity = null;
            videoEditingActivity.stickerHolderView = null;
            videoEditingActivity.playBtn = null;
            videoEditingActivity.removeFrameLayout = null;
            videoEditingActivity.frameListContainer = null;
            videoEditingActivity.emojiTextView = null;
            videoEditingActivity.stickerTextView = null;
            videoEditingActivity.fontTextView = null;
            videoEditingActivity.frameTextView = null;
            videoEditingActivity.playerView = null;
            videoEditingActivity.playerParentCardView = null;
            videoEditingActivity.frameRecycleView = null;
            videoEditingActivity.frameView = null;
            videoEditingActivity.bannerView = null;
            videoEditingActivity.loaderView = null;
            // Listeners are removed as well as references dropped, because each anonymous listener
            // captures the activity and the views may outlive this binding.
            this.playButton.setOnClickListener(null);
            this.playButton = null;
            this.removeFrameView.setOnClickListener(null);
            this.removeFrameView = null;
            this.stickersView.setOnClickListener(null);
            this.stickersView = null;
            this.emojiView.setOnClickListener(null);
            this.emojiView = null;
            this.backView.setOnClickListener(null);
            this.backView = null;
            this.textEditView.setOnClickListener(null);
            this.textEditView = null;
            this.doneView.setOnClickListener(null);
            this.doneView = null;
            this.frameSelectionView.setOnClickListener(null);
            this.frameSelectionView = null;

        } else {
            // Reached only when unbind runs again after a successful unbind, because the
            // constructor always sets the activity.
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
