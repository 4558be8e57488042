/*
 * Runs the screen where a rendered video is previewed and decorated before it is saved. The video
 * plays in a looping ExoPlayer preview inside a card sized to 9:16. The user can lay a frame
 * image, downloaded image stickers and text stickers over that card. When the user taps done, the
 * video is either copied as is, or the card is snapshotted to a PNG and FFmpeg overlays that PNG
 * on the video. onCreate has to run first: it builds the progress and go-back dialogs, loads the
 * FFmpeg binary, starts the video and sets up the frame list. Render callbacks then update the
 * progress dialog and pass the output to startCreatingVideo. The flags isPaused, isVideoUpdated
 * and hasOverlay decide whether a finished render is forwarded at once or held until the next done
 * tap.
 */
package com.galterio.videomaker.dashboard;

import Jni.FFmpegCmd;

import VideoHandle.EpEditorListener;
import VideoHandle.OnEditorListener;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import at.grabner.circleprogress.CircleProgressView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.Utils;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.flask.colorpicker.builder.ColorWheelRendererBuilder;
import com.flask.colorpicker.renderer.ColorWheelRenderer;
import com.flask.colorpicker.slider.AlphaSlider;
import com.flask.colorpicker.slider.LightnessSlider;
import com.gauravk.audiovisualizer.base.BaseVisualizer;
import com.gauravk.audiovisualizer.visualizer.CircleLineVisualizer;
import com.google.android.exoplayer2.BasePlayer;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.LoadBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.galterio.videomaker.R;
import com.galterio.videomaker.adapter.FilterAdapter;
import com.galterio.videomaker.custom.sticker.StickerHolderView;
import com.galterio.videomaker.model.EffectClass;
import com.galterio.videomaker.model.FrameClass;
import com.galterio.videomaker.service.ResponseData;
import com.galterio.videomaker.service.VideoMotionClient;

import app.api.ContentApi;
import app.clicks.FontAdapter;
import app.dashboard.BaseActivity;
import app.dashboard.VideoEditingAdListener;
import app.gallery.ImageDownloadTask;
import app.media.MediaPlayerController;
import app.overlay.Overlay;
import app.overlay.OverlayItem;
import app.overlay.TextStickerConfig;
import app.utils.BitmapUtils;

import org.parceler.Parcels;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

import retrofit2.Response;

/**
 * Acts as the sticker holder's text-sticker selection callback and as the download callback of
 * ImageDownloadTask, so selected stickers and downloaded bitmaps both flow back into this
 * activity's fields.
 */
public class VideoEditingActivity extends BaseActivity
        implements StickerHolderView.TextStickerSelectionCallback, ImageDownloadTask.DownloadCallback {
    /**
     * Looked up only in the progress-dialog branch used when the audio-permission,
     * platform-version or high-memory check fails. Otherwise it stays null and progressTextView is
     * used instead.
     */
    public CircleProgressView circleProgressView;
    public Dialog goBackDialog;
    /**
     * True while a frame-category request is in flight. loadFrames checks it so repeated taps do
     * not start a second request.
     */
    public boolean isLoadingFrames;
    public GridView fontGridView;
    public TextView progressTextView;
    public ImageView videoImageView;
    public EditText textEditText;
    public InputMethodManager inputMethodManager;
    public Typeface selectedTypeface;
    public Typeface currentTypeface;
    public AssetManager assetManager;
    /**
     * Set by showTextEdit from the selected sticker. showTextDialog uses it when opened in any
     * mode other than 1, to prefill the editor.
     */
    public int selectedTextColor;
    public int selectedBackgroundColor;
    /**
     * Tag returned by the sticker picker. onImageLoaded adds 500 to it to form the id of each new
     * image overlay.
     */
    public int stickerTag;
    @BindView(R.id.av_banner)
    public AdView bannerView;
    /**
     * Background value that the text dialog's done button copies into a new TextStickerConfig.
     * Mode 1 resets it to 1, and edit mode copies selectedBackgroundColor.
     */
    public int textBackgroundColor;
    public String selectedText;
    /**
     * PNG snapshot of the player card written by addFrameOverlay. It becomes FFmpeg input 1.
     */
    public String framePngPath;
    @BindView(R.id.tv_emoji)
    public TextView emojiTextView;
    /**
     * Source video path taken from the launching intent. Confirming the go-back dialog deletes
     * this file before finishing.
     */
    public String videoPath;
    @BindView(R.id.tv_font)
    public TextView fontTextView;
    @BindView(R.id.rl_frame_list_container)
    public RelativeLayout frameListContainer;
    @BindView(R.id.rv_frames)
    public RecyclerView frameRecycleView;
    @BindView(R.id.tv_frame)
    public TextView frameTextView;
    @BindView(R.id.rl_frame_view)
    public RelativeLayout frameView;
    /**
     * Pixel size of the video's first frame, stored as videoWidth and videoHeight. addFrameOverlay
     * scales the snapshot to this size. Both stay 0 when no frame could be read.
     */
    public int videoWidth;
    public int videoHeight;
    public DefaultHttpDataSourceFactory httpDataSourceFactory;
    public ExtractorsFactory videoExtractorSourceFactory;
    public SimpleExoPlayer player;
    public TrackSelector trackSelector;
    @BindView(R.id.pb_loader)
    public ProgressBar loaderView;
    public MediaSource mediaSource;
    public CircleLineVisualizer visualizer;
    public FFmpeg ffmpeg;
    /**
     * Timestamped .mp4 in the work directory. It is written either by FFmpeg or by a plain copy,
     * and then handed to startSaveVideo or startCreatingVideo.
     */
    public String outputVideoPath;
    @BindView(R.id.iv_play)
    public ImageView playBtn;
    @BindView(R.id.cv_player_parent)
    public CardView playerParentCardView;
    @BindView(R.id.pv_video_player)
    public PlayerView playerView;
    public Uri audioUri;
    public MediaPlayerController mediaPlayerController;
    @BindView(R.id.rl_remove_frame)
    public RelativeLayout removeFrameLayout;
    public Dialog creatingVideoDialog;
    @BindView(R.id.sh_stickerHolderView)
    public StickerHolderView stickerHolderView;
    @BindView(R.id.tv_sticker)
    public TextView stickerTextView;
    public FileOutputStream frameOutputStream;
    public EffectClass effect;
    public FilterAdapter filterAdapter;
    public ImageView frameImageView;
    public RelativeLayout progressLayout;
    public RelativeLayout visualizerLayout;
    /**
     * Receives each downloaded sticker bitmap. onImageLoaded empties it again right after, and a
     * render success clears it too.
     */
    public ArrayList<Bitmap> stickerBitmaps = new ArrayList<>();
    public ArrayList<String> selectedStickerUris = new ArrayList<>();
    /**
     * FFmpeg arguments collected by addFrameOverlay. It is cleared after both success and failure,
     * so the next render starts from an empty list.
     */
    public ArrayList<String> ffmpegCommand = new ArrayList<>();
    /**
     * Absolute paths of files in the stickers directory. loadStickerPaths appends to it without
     * clearing, and only a render success empties it.
     */
    public ArrayList<String> stickerPaths = new ArrayList<>();
    /**
     * Shared with FilterAdapter. loadFrames appends to this same list instance, and applyFrame
     * indexes into it.
     */
    public ArrayList<FrameClass> frames = new ArrayList<>();
    public FontAdapter fontAdapter = new FontAdapter(this);
    public int textColor = Color.WHITE;
    public Handler adHandler = new Handler();
    public Handler handler = new Handler();
    /**
     * Set by onClickPreview when a frame or sticker is on screen. It is reset once the overlay
     * render has been started.
     */
    public boolean hasOverlay = false;
    /**
     * onResume replays the audio with the visualizer only while this is true. A successful render
     * sets it to false.
     */
    public boolean shouldResumeAudio = false;
    /**
     * True between onPause and onResume. While it is set, a render that succeeds leaves
     * isVideoUpdated true instead of forwarding the output.
     */
    public boolean isPaused = false;
    /**
     * Marks an output that has already been rendered but not yet forwarded. The next
     * onClickPreview sends it straight to startCreatingVideo without rendering again.
     */
    public boolean isVideoUpdated = false;
    /**
     * Mirrors the play button state. It starts true because initPlayer starts playback with
     * playWhenReady set.
     */
    public boolean isPlaying = true;

    /**
     * Static helper used by the render callbacks to stop the audio player and the visualizer. Each
     * is checked for null, because both exist only in the visualizer branch of initProgressViews.
     */
    public static void releasePlayers(VideoEditingActivity activity) {
        MediaPlayerController controller = activity.mediaPlayerController;
        if (controller != null) {
            controller.release();
        }
        BaseVisualizer visualizerView = activity.visualizer;
        if (visualizerView != null) {
            visualizerView.release();
        }
    }

    /**
     * Builds the path "<files dir>/<stickers_directory resource>" and creates only that last
     * directory level if it is missing. It then appends the absolute path of every entry it lists
     * to stickerPaths. Calling it twice without a render in between adds each path twice.
     */
    public void loadStickerPaths() {
        String stickersDirPath = getFilesDir().getAbsolutePath() + File.separator + getResources().getString(R.string.stickers_directory);
        File stickersDir = new File(stickersDirPath);
        if (!stickersDir.exists()) {
            stickersDir.mkdir();
        }
        String listedDirPath = stickersDir.getAbsolutePath() + File.separator;
        File listedDir = new File(listedDirPath);
        if (!listedDir.exists()) {
            return;
        }
        for (File stickerFile : listedDir.listFiles()) {
            stickerPaths.add(stickerFile.getAbsolutePath());
        }
    }

    /**
     * Reads the video path and audio Uri from Parcels-wrapped intent extras, then measures the
     * first frame returned by MediaMetadataRetriever. The retriever is released in both branches.
     * For a 1080x1920 frame, videoWidth is 1080 and videoHeight is 1920. Any Throwable, checked
     * ones included, is passed on unchanged through rethrow.
     */
    public void loadVideo() {
        try {
            this.videoPath = (String) Parcels.unwrap(getIntent().getParcelableExtra("creating_video_path"));
            audioUri = (Uri) Parcels.unwrap(getIntent().getParcelableExtra("audio_path"));
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(videoPath);
            Bitmap frameAtTime = retriever.getFrameAtTime();
            int[] size;
            if (frameAtTime == null) {
                retriever.release();
                size = new int[]{0, 0};
            } else {
                int width = frameAtTime.getWidth();
                int height = frameAtTime.getHeight();
                retriever.release();
                size = new int[]{width, height};
            }
            videoWidth = size[0];
            videoHeight = size[1];
            // The card is sized before the player starts, so the player view is attached to a card
            // that is already visible.
            resizePlayer();
            initPlayer();
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Loads the banner with the test-device ids from the string resources. On failure it schedules
     * itself again on adHandler after 10 000 ms, which repeats until a load succeeds. onDestroy
     * removes any pending retry.
     */
    public void loadBannerAd() {
        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        String testDevice = getResources().getString(R.string.TEST_DEVICE);
        requestBuilder.requestData.addTestDevice(testDevice);
        String testDevice2 = getResources().getString(R.string.HIREN_DEVICE);
        requestBuilder.requestData.addTestDevice(testDevice2);
        String testDevice3 = getResources().getString(R.string.Bk_DEVICE);
        requestBuilder.requestData.addTestDevice(testDevice3);
        String testDevice4 = getResources().getString(R.string.REAL_ME_DEVICE);
        requestBuilder.requestData.addTestDevice(testDevice4);
        AdRequest adRequest = requestBuilder.build();
        bannerView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Retry loading the banner after a failure
                VideoEditingActivity.this.adHandler.postDelayed(() -> VideoEditingActivity.this.loadBannerAd(), 10000L);
            }

            @Override
            public void onAdLoaded() {
                // Passing null removes every pending retry runnable, so no reload is queued once a
                // banner is shown.
                VideoEditingActivity.this.adHandler.removeCallbacksAndMessages(null);
            }
        });
        bannerView.loadAd(adRequest);
    }

    /**
     * Does nothing once a player exists, so repeated calls reuse the first instance. The inline
     * BandwidthMeter reports a bitrate estimate of 0 and no transfer listener. Adaptive track
     * selection therefore gets no bandwidth data. If player creation throws, the error is only
     * logged.
     */
    @SuppressLint("LongLogTag")
    public void initPlayer() {
        if (player == null) {
            try {
                BandwidthMeter bandwidthMeter = new BandwidthMeter() {
                    @Override
                    public TransferListener getTransferListener() {
                        return null;
                    }

                    @Override
                    public void addEventListener(Handler eventHandler, BandwidthMeter.EventListener eventListener) {}

                    @Override
                    public void removeEventListener(BandwidthMeter.EventListener eventListener) {}

                    @Override
                    public long getBitrateEstimate() {
                        return 0L;
                    }
                };
                trackSelector = new DefaultTrackSelector(new AdaptiveTrackSelection.Factory(bandwidthMeter));
                player = ExoPlayerFactory.newSimpleInstance(this, trackSelector);
            } catch (Exception e) {
                Log.e("videoActivity", new StringBuilder("exo_player").append(e.toString()).toString());
            }
            httpDataSourceFactory = new DefaultHttpDataSourceFactory("exoplayer_video", null);
            videoExtractorSourceFactory = new DefaultExtractorsFactory();
            Uri uri = Uri.parse(videoPath);
            // The Uri's string form is tested as a local file path. A path such as
            // "/storage/.../clip.mp4" that exists is read through DefaultDataSourceFactory.
            // Anything else is fetched through the HTTP data source factory with the default
            // extractors.
            mediaSource = new File(uri.toString()).exists()
                    ? new ExtractorMediaSource(uri, new DefaultDataSourceFactory(this, "ua"), new DefaultExtractorsFactory(), null, null)
                    : new ExtractorMediaSource(uri, httpDataSourceFactory, videoExtractorSourceFactory, null, null);
            playerView.setPlayer(player);
            // prepare with resetPosition true and resetState false starts the preview from the
            // beginning. Repeat mode ALL then loops it.
            player.prepare(mediaSource, true, false);
            player.setRepeatMode(Player.REPEAT_MODE_ALL);
            player.setPlayWhenReady(true);
            addPlayerListener();
        }
    }

    /**
     * Registers a listener that mostly logs player events. It must run after initPlayer has
     * created the player, because it reads this.player without a null check. The listener is
     * wrapped in a BasePlayer.ListenerHolder and added straight into the internal player's
     * listener collection. verifyApplicationThread is called first.
     */
    public void addPlayerListener() {
        SimpleExoPlayer currentPlayer = this.player;
        Player.EventListener listener = new Player.EventListener() {
            @Override
            public void onPlaybackSuppressionReasonChanged(int reason) {
                Player.EventListener.super.onPlaybackSuppressionReasonChanged(reason);
            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
                Log.d("Player", "onTracksChanged");
            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
                Log.d("PlayerABC", "onPlaybackParametersChanged");
            }

            @Override
            public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
                Log.d("Player", "onTimelineChanged");
            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
                Log.d("PlayerABC", new StringBuilder("onPlayerError: ").append(error.toString()).toString());
            }

            @Override
            public void onLoadingChanged(boolean isLoading) {
                Log.d("Player", "onLoadingChanged");
            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // Only checks whether the player field is still set and returns. No state change
                // is handled here.
                Log.d("Player", "onPlayerStateChanged");
                try {
                    if (VideoEditingActivity.this.player == null) {
                        return;
                    }
                } catch (Error e) {
                    Log.e("ERROR", e.getMessage());
                }
            }

            @Override
            public void onPositionDiscontinuity(int reason) {
                Log.d("PlayerABC", "onPositionDiscontinuity");
            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
                Log.d("PlayerABC", "onShuffleModeEnabledChanged");
            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {
                Log.d("PlayerABC", "onRepeatModeChanged");
            }

            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                Player.EventListener.super.onIsPlayingChanged(isPlaying);
            }

            @Override
            public void onSeekProcessed() {
                Log.d("PlayerABC", "onSeekProcessed");
            }
        };
        currentPlayer.verifyApplicationThread();
        // addIfAbsent adds the holder only if an equal holder is not already in the collection.
        currentPlayer.player.listeners.addIfAbsent(new BasePlayer.ListenerHolder(listener));
    }

    /**
     * Sizes the card from the screen, not from the video. Height is the screen height minus 250
     * dp, and width is height × 9 / 16 in integer arithmetic. On a 1920 px screen at density
     * 2.625, 250 dp is 656 px, so height is 1264 and width is 1264 × 9 / 16 = 711.
     */
    public void resizePlayer() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels - (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 250.0F, getResources().getDisplayMetrics());
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) playerParentCardView.getLayoutParams();
        layoutParams.width = height * 9 / 16;
        layoutParams.height = height;
        playerParentCardView.setLayoutParams(layoutParams);
        // The card is only shown once it has its final size.
        playerParentCardView.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the non-cancelable progress dialog, which also pauses the preview. In the visualizer
     * branch it starts the audio. It then turns the List.toString() text into an argument array
     * for FFmpegCmd.exec. Because commas and single spaces are the token separators here, no
     * argument may itself contain a comma or a space.
     */
    public void runFfmpegCommand(String command) {
        showProgress();
        if (hasAudioPermission() && isMarshmallowOrLater() && isDeviceHighMemory(this)) {
            playAudio(audioUri);
        }
        // The command comes from a list's toString(), so separators and brackets are stripped
        String cleanedCommand = command.replace(",", " ").replace("  ", " ").replace("]; [", "];[");
        // Drops the leading "[" and trailing "]" that toString() adds around the list.
        String arguments = cleanedCommand.substring(1, cleanedCommand.length() - 1);
        // The preview's duration in milliseconds, multiplied by 1 000 000, is the total that
        // FFmpegCmd.exec reports progress against.
        long duration = player.getDuration() * 1000000L;
        OnEditorListener editorListener = new OnEditorListener() {
            // On failure the dialog is closed and a toast is shown on the UI thread. In the
            // visualizer branch the audio player and visualizer are released and isVideoUpdated is
            // reset. The argument list is then cleared so a retry builds a fresh command.
            @Override
            public void onFailure() {
                VideoEditingActivity.this.dismissProgress();
                VideoEditingActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(VideoEditingActivity.this.getApplicationContext(), "Video creating failed", Toast.LENGTH_LONG)
                                .show();
                        if (VideoEditingActivity.this.hasAudioPermission() && VideoEditingActivity.this.isMarshmallowOrLater()) {
                            BaseActivity activity = VideoEditingActivity.this;
                            if (activity.isDeviceHighMemory(activity)) {
                                VideoEditingActivity.releasePlayers(VideoEditingActivity.this);
                                VideoEditingActivity.this.isVideoUpdated = false;
                            }
                        }
                    }
                });
                VideoEditingActivity.this.ffmpegCommand.clear();
            }

            // Scales the raw progress by 100 000 and updates the dialog only while the result is
            // below 100. For example, 0.0005 becomes 50, and the visualizer branch shows that as
            // "50%". Other devices set the circle view to 50. Updates are posted to the UI thread
            // because this callback can arrive from the FFmpeg side.
            @Override
            public void onProgress(float progress) {
                float percent = progress * 100000.0F;
                if (percent < 100.0F) {
                    VideoEditingActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.d("PER++++++", String.valueOf(percent));
                            if (VideoEditingActivity.this.hasAudioPermission() && VideoEditingActivity.this.isMarshmallowOrLater()) {
                                BaseActivity activity = VideoEditingActivity.this;
                                if (activity.isDeviceHighMemory(activity)) {
                                    VideoEditingActivity.this.progressTextView.setText(new StringBuilder("").append((int) percent).append("%")
                                            .toString());
                                    return;
                                }
                            }
                            VideoEditingActivity.this.circleProgressView.setValue(percent);
                        }
                    });
                }
            }

            // On success the audio is released, the dialog is closed and the per-render lists are
            // cleared. On the UI thread, isVideoUpdated is then set. If the activity is paused,
            // the flag stays set and the output waits for the next onClickPreview. Otherwise the
            // output is forwarded at once and the flag is reset.
            @Override
            public void onSuccess() {
                VideoEditingActivity.releasePlayers(VideoEditingActivity.this);
                VideoEditingActivity.this.dismissProgress();
                VideoEditingActivity.this.ffmpegCommand.clear();
                VideoEditingActivity.this.stickerBitmaps.clear();
                VideoEditingActivity.this.stickerPaths.clear();
                VideoEditingActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        VideoEditingActivity activity = VideoEditingActivity.this;
                        activity.shouldResumeAudio = false;
                        activity.isVideoUpdated = true;
                        Toast.makeText(activity, "Video updated successfully", Toast.LENGTH_SHORT).show();
                        if (activity.isPaused) {
                            return;
                        }
                        if (activity.isVideoUpdated) {
                            activity.startCreatingVideo(activity.outputVideoPath, activity.effect);
                            VideoEditingActivity.this.isVideoUpdated = false;
                        }
                    }
                });
            }
        };
        // "ffmpeg" is placed first as the program name, and the whole string is split on single
        // spaces into argv.
        FFmpegCmd.exec(("ffmpeg " + arguments).split(" "), duration, new EpEditorListener(editorListener));
    }

    /**
     * Builds a flower-wheel color picker (density 12) by filling the ColorPickerDialogBuilder
     * fields directly, in the order the builder's own build step uses. That order is title, wheel
     * and listeners, then OK and cancel buttons, initial colors, optional lightness and alpha
     * sliders, hex field and preview row. The dialog is then created and shown.
     */
    public void showColorPicker(int type) {
        ColorPickerDialogBuilder builder = new ColorPickerDialogBuilder(this);
        builder.builder.P.mTitle = "Choose color";
        ColorWheelRenderer renderer = ColorWheelRendererBuilder.getRenderer(ColorPickerView.WHEEL_TYPE.FLOWER);
        builder.colorPickerView.setRenderer(renderer);
        builder.colorPickerView.setDensity(12);
        OnColorSelectedListener colorSelectedListener = new OnColorSelectedListener() {
            public void onColorSelected(int color) {}
        };
        builder.colorPickerView.addOnColorSelectedListener(colorSelectedListener);
        ColorPickerClickListener positiveListener = new ColorPickerClickListener() {};
        AlertDialog.Builder dialogBuilder = builder.builder;
        ColorPickerDialogBuilder.PositiveButtonOnClickListener positiveClickListener =
                new ColorPickerDialogBuilder.PositiveButtonOnClickListener(builder, positiveListener);
        AlertController.AlertParams positiveParams = dialogBuilder.P;
        positiveParams.mPositiveButtonText = "ok";
        positiveParams.mPositiveButtonListener = positiveClickListener;
        DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {}
        };
        AlertDialog.Builder cancelDialogBuilder = builder.builder;
        AlertController.AlertParams cancelParams = cancelDialogBuilder.P;
        cancelParams.mNegativeButtonText = "cancel";
        cancelParams.mNegativeButtonListener = cancelListener;
        Context context = cancelDialogBuilder.getContext();
        ColorPickerView colorPickerView = builder.colorPickerView;
        Integer[] initialColors = builder.initialColor;
        // The initial colors and their start offset have to be set on the picker view before the
        // sliders and preview below read the start color.
        colorPickerView.setInitialColors(initialColors, builder.getStartOffset(initialColors).intValue());
        if (builder.isLightnessSliderEnabled) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ColorPickerDialogBuilder.getDimensionAsPx(context, com.flask.colorpicker.R.dimen.default_slider_height));
            builder.lightnessSlider = new LightnessSlider(context);
            builder.lightnessSlider.setLayoutParams(params);
            builder.pickerContainer.addView(builder.lightnessSlider);
            builder.colorPickerView.setLightnessSlider(builder.lightnessSlider);
            builder.lightnessSlider.setColor(builder.getStartColor(builder.initialColor));
        }
        if (builder.isAlphaSliderEnabled) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ColorPickerDialogBuilder.getDimensionAsPx(context, com.flask.colorpicker.R.dimen.default_slider_height));
            builder.alphaSlider = new AlphaSlider(context);
            builder.alphaSlider.setLayoutParams(params);
            builder.pickerContainer.addView(builder.alphaSlider);
            builder.colorPickerView.setAlphaSlider(builder.alphaSlider);
            builder.alphaSlider.setColor(builder.getStartColor(builder.initialColor));
        }
        if (builder.isColorEditEnabled) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            builder.colorEdit = (EditText) View.inflate(context, com.flask.colorpicker.R.layout.picker_edit, null);
            builder.colorEdit.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
            builder.colorEdit.setSingleLine();
            builder.colorEdit.setVisibility(View.GONE);
            // The hex field is limited to 9 characters ("#AARRGGBB") when the alpha slider is on,
            // and to 7 ("#RRGGBB") otherwise.
            int maxLength = builder.isAlphaSliderEnabled ? 9 : 7;
            builder.colorEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
            builder.pickerContainer.addView(builder.colorEdit, params);
            builder.colorEdit.setText(Utils.getHexString(builder.getStartColor(builder.initialColor), builder.isAlphaSliderEnabled));
            builder.colorPickerView.setColorEdit(builder.colorEdit);
        }
        if (builder.isPreviewEnabled) {
            builder.colorPreview = (LinearLayout) View.inflate(context, com.flask.colorpicker.R.layout.color_preview, null);
            builder.colorPreview.setVisibility(View.GONE);
            builder.pickerContainer.addView(builder.colorPreview);
            if (builder.initialColor.length != 0) {
                int index = 0;
                // Adds one preview swatch per initial color. It stops at the first null, at the
                // end of the array or at pickerCount, whichever comes first. With initialColor
                // {RED, null, BLUE}, only the red swatch is added.
                while (true) {
                    Integer[] colors = builder.initialColor;
                    if (index >= colors.length || index >= builder.pickerCount || colors[index] == null) {
                        break;
                    }
                    LinearLayout layout = (LinearLayout) View.inflate(context, com.flask.colorpicker.R.layout.color_selector, null);
                    ((ImageView) layout.findViewById(com.flask.colorpicker.R.id.image_preview))
                            .setImageDrawable(new ColorDrawable(builder.initialColor[index].intValue()));
                    builder.colorPreview.addView(layout);
                    index++;
                }
            } else {
                ((ImageView) View.inflate(context, com.flask.colorpicker.R.layout.color_selector, null)).setImageDrawable(new ColorDrawable(Color.WHITE));
            }
            builder.colorPreview.setVisibility(View.VISIBLE);
            builder.colorPickerView.setColorPreview(builder.colorPreview, builder.getStartOffset(builder.initialColor));
        }
        builder.builder.create().show();
    }

    /**
     * Shows the loader and, the first time, adds a FIT_XY ImageView the size of the player card to
     * frameView. It then loads frames[position].image into that view with centerCrop. While a
     * frame is shown, frameView's child count is 1, and other methods test that count.
     */
    public void applyFrame(int position) {
        loaderView.setVisibility(View.VISIBLE);
        if (frameView.getChildCount() == 0) {
            frameImageView = new ImageView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(playerParentCardView.getWidth(),
                    playerParentCardView.getHeight());
            frameImageView.setLayoutParams(params);
            frameImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            frameView.addView(frameImageView);
        }
        RequestBuilder request = Glide.with(this).load(frames.get(position).image).centerCrop();
        // When the resource is ready, the loader is hidden and the remove-frame button appears.
        // Both callbacks return false, so Glide still places the drawable into the ImageView
        // itself.
        RequestListener<Drawable> listener = new RequestListener<Drawable>() {
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource,
                    boolean isFirstResource) {
                VideoEditingActivity.this.loaderView.setVisibility(View.GONE);
                VideoEditingActivity.this.removeFrameLayout.setVisibility(View.VISIBLE);
                return false;
            }

            public boolean onLoadFailed(GlideException exception, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }
        };
        // Replaces the request's listener list with a new one that holds only this listener.
        request.requestListeners = null;
        if (request.requestListeners == null) {
            request.requestListeners = new ArrayList<>();
        }
        request.requestListeners.add(listener);
        request.into(frameImageView);
    }

    /**
     * Removing the ImageView brings frameView's child count back to 0. onClickPreview and
     * onClickBackFilter treat that as "no frame". Setting selectedIndex to -1 clears the
     * highlighted item in the frame list.
     */
    @OnClick(R.id.rl_remove_frame)
    public void onClickRemoveFrame() {
        frameImageView.setImageDrawable(null);
        frameView.removeView(frameImageView);
        removeFrameLayout.setVisibility(View.GONE);
        FilterAdapter adapter = this.filterAdapter;
        adapter.selectedIndex = -1;
        adapter.notifyDataSetChanged();
    }

    /**
     * Order matters here. Views must be bound before the label gradients are measured. The effect
     * extra must be unwrapped before initProgressDialog, because initProgressViews loads its
     * image. The progress dialog must exist before any render can call showProgress.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_video_editing);
        ButterKnife.bind(this);
        requestAudioFocus2();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        effect = (EffectClass) Parcels.unwrap(getIntent().getParcelableExtra("effect"));
        TextPaint emojiPaint = emojiTextView.getPaint();
        float emojiWidth = emojiPaint.measureText(emojiTextView.getText().toString());
        emojiPaint.setTextSize(emojiTextView.getTextSize());
        // Each label's paint gets a clamped linear gradient running from the origin to (text
        // width, text size). Taking the text width from measureText makes the gradient span
        // exactly the label's text.
        emojiPaint.setShader(new LinearGradient(0.0F, 0.0F, emojiWidth, emojiTextView.getTextSize(),
                new int[]{Color.parseColor("#EB3B89"), Color.parseColor("#EB3B89"), Color.parseColor("#E13DC0"),
                Color.parseColor("#E13DC0")}, null, Shader.TileMode.CLAMP));
        TextPaint stickerPaint = stickerTextView.getPaint();
        float stickerWidth = stickerPaint.measureText(stickerTextView.getText().toString());
        stickerPaint.setTextSize(stickerTextView.getTextSize());
        stickerPaint.setShader(new LinearGradient(0.0F, 0.0F, stickerWidth, stickerTextView.getTextSize(),
                new int[]{Color.parseColor("#952aff"), Color.parseColor("#952aff"), Color.parseColor("#0000c1"),
                Color.parseColor("#0000c1")}, null, Shader.TileMode.CLAMP));
        TextPaint framePaint = frameTextView.getPaint();
        framePaint.setTextSize(frameTextView.getTextSize());
        // The frame label's gradient runs vertically over one line height, not across the text
        // width.
        framePaint.setShader(new LinearGradient(0.0F, 0.0F, 0.0F, frameTextView.getLineHeight(),
                new int[]{Color.parseColor("#38fbe0"), Color.parseColor("#250278"), Color.parseColor("#250278"),
                Color.parseColor("#250278"), Color.parseColor("#250278")}, null, Shader.TileMode.CLAMP));
        TextPaint fontPaint = fontTextView.getPaint();
        float fontWidth = fontPaint.measureText(fontTextView.getText().toString());
        fontPaint.setTextSize(fontTextView.getTextSize());
        fontPaint.setShader(new LinearGradient(0.0F, 0.0F, fontWidth, fontTextView.getTextSize(),
                new int[]{Color.parseColor("#8aef7b"), Color.parseColor("#03bc99")}, null, Shader.TileMode.CLAMP));
        getWindowManager().getDefaultDisplay().getSize(new Point());
        initProgressDialog();
        goBackDialog = new Dialog(this);
        goBackDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        goBackDialog.setContentView(R.layout.dialog_go_back);
        goBackDialog.setCancelable(false);
        ((Button) goBackDialog.findViewById(R.id.bt_cancel)).setOnClickListener(view -> {
            dismissGoBackDialog();
            SimpleExoPlayer currentPlayer = this.player;
            if (currentPlayer != null) {
                currentPlayer.setPlayWhenReady(true);
                playBtn.setImageResource(R.drawable.ic_pause);
            }
        });
        ((Button) goBackDialog.findViewById(R.id.bt_yes)).setOnClickListener(view -> {
            String path = this.videoPath;
            if (path != null) {
                new File(path).delete();
            }
            dismissGoBackDialog();
            finishEditing();
        });
        ImageView placeholderView = (ImageView) goBackDialog.findViewById(R.id.iv_placeholder);
        AdView dialogAdView = (AdView) goBackDialog.findViewById(R.id.adView);
        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        String testDevice = getResources().getString(R.string.TEST_DEVICE);
        requestBuilder.requestData.addTestDevice(testDevice);
        String testDevice2 = getResources().getString(R.string.HIREN_DEVICE);
        requestBuilder.requestData.addTestDevice(testDevice2);
        String testDevice3 = getResources().getString(R.string.Bk_DEVICE);
        requestBuilder.requestData.addTestDevice(testDevice3);
        String testDevice4 = getResources().getString(R.string.REAL_ME_DEVICE);
        requestBuilder.requestData.addTestDevice(testDevice4);
        String testDevice5 = getResources().getString(R.string.BUNTY_DEVICE);
        requestBuilder.requestData.addTestDevice(testDevice5);
        AdRequest adRequest = requestBuilder.build();
        // The dialog's own ad uses VideoEditingAdListener, which receives the ad view, the request
        // and the placeholder image.
        dialogAdView.setAdListener(new VideoEditingAdListener(this, dialogAdView, adRequest, placeholderView));
        dialogAdView.loadAd(adRequest);
        // The FFmpeg singleton is tied to the application context, so it does not hold a reference
        // to this activity.
        ffmpeg = FFmpeg.getInstance(getApplicationContext());
        loadFfmpegLibrary();
        loadVideo();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        assetManager = getAssets();
        stickerHolderView.setTextStickerSelectionCallback(this);
        loadBannerAd();
        initFrameList();
    }

    /**
     * Marks the activity paused, so a render that finishes now is held until later, and stops the
     * preview. In the visualizer branch it also releases the audio player and visualizer.
     */
    @Override
    public void onPause() {
        super.onPause();
        isPaused = true;
        pausePlayer();
        if (hasAudioPermission() && isMarshmallowOrLater() && isDeviceHighMemory(this)) {
            MediaPlayerController controller = this.mediaPlayerController;
            if (controller != null) {
                controller.release();
            }
            BaseVisualizer visualizerView = visualizer;
            if (visualizerView != null) {
                visualizerView.release();
            }
        }
    }

    /**
     * Caches the selected sticker's text, color and font so that showTextDialog, in edit mode,
     * opens prefilled with them.
     */
    @Override
    public void showTextEdit(TextStickerConfig config, boolean selected) {
        selectedText = config.text;
        selectedTextColor = config.color;
        selectedTypeface = config.getFont();
    }

    /**
     * Plays the chosen audio through the controller and hides the visualizer when playback
     * completes. The visualizer is attached only to a valid session id. When the controller has no
     * player, the id is -1 and the visualizer is left alone. Callers use the same three checks as
     * initProgressViews, because only that branch creates mediaPlayerController.
     */
    public final void playAudio(Uri uri) {
        mediaPlayerController.play(this, uri, new MediaPlayerController.PlaybackListener() {
            @Override
            public void onPlaybackComplete() {
                BaseVisualizer visualizerView = VideoEditingActivity.this.visualizer;
                if (visualizerView != null) {
                    visualizerView.hide();
                }
            }
        });
        MediaPlayer mediaPlayer = mediaPlayerController.player;
        int audioSessionId;
        if (mediaPlayer == null) {
            audioSessionId = -1;
        } else {
            audioSessionId = mediaPlayer.getAudioSessionId();
        }
        Log.e("++++", String.valueOf(audioSessionId));
        if (audioSessionId != -1) {
            visualizer.setAudioSessionId(audioSessionId);
        }
    }

    /**
     * The preview is paused before the full-screen progress dialog covers it.
     */
    @Override
    public void showProgress() {
        pausePlayer();
        creatingVideoDialog.show();
    }

    /**
     * Picks the progress UI once, when the dialog is built. If audio permission, a recent enough
     * platform and high memory are all present, a line visualizer and a percentage text are used,
     * and a MediaPlayerController is created. Otherwise a circular progress view is used. Later
     * code repeats these checks to pick which of these fields to touch.
     */
    public void initProgressViews() {
        videoImageView = (ImageView) creatingVideoDialog.findViewById(R.id.iv_video_image);
        Glide.with(this).load(effect.getImage_url()).placeholder(R.drawable.ic_video_placeholder).into(videoImageView);
        progressLayout = (RelativeLayout) creatingVideoDialog.findViewById(R.id.rl_progress_layout);
        visualizerLayout = (RelativeLayout) creatingVideoDialog.findViewById(R.id.rl_visualizer_layout);
        if (hasAudioPermission() && isMarshmallowOrLater() && isDeviceHighMemory(this)) {
            progressTextView = (TextView) creatingVideoDialog.findViewById(R.id.tv_progress);
            progressLayout.setVisibility(View.GONE);
            visualizerLayout.setVisibility(View.VISIBLE);
            visualizer = (CircleLineVisualizer) creatingVideoDialog.findViewById(R.id.blob);
            mediaPlayerController = new MediaPlayerController();
            visualizer.setDrawLine(true);
        } else {
            circleProgressView = (CircleProgressView) creatingVideoDialog.findViewById(R.id.circleView);
            progressLayout.setVisibility(View.VISIBLE);
            visualizerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches the frame category only while no request is in flight and the list is still empty,
     * so frames are downloaded at most once per screen. If the response has no body, the list
     * stays empty and the next opening retries. The arguments are passed to getFrameCategory
     * exactly as written.
     */
    public void loadFrames() {
        if (!isLoadingFrames && frames.size() <= 0) {
            loaderView.setVisibility(View.VISIBLE);
            isLoadingFrames = true;
            VideoMotionClient.getClient(true, false).create(ContentApi.class).getFrameCategory("BOKVjZma", 2)
                    .enqueue(new retrofit2.Callback<ResponseData<ArrayList<FrameClass>>>() {
                @Override
                public void onResponse(retrofit2.Call<ResponseData<ArrayList<FrameClass>>> call, Response<ResponseData<ArrayList<FrameClass>>> response) {
                    VideoEditingActivity.this.loaderView.setVisibility(View.GONE);
                    VideoEditingActivity activity = VideoEditingActivity.this;
                    activity.isLoadingFrames = false;
                    ResponseData<ArrayList<FrameClass>> body = response.body();
                    if (body != null) {
                        // Appending to the list that the adapter already holds, then notifying it,
                        // shows the new items without replacing the adapter.
                        activity.frames.addAll(body.data);
                        VideoEditingActivity.this.filterAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onFailure(retrofit2.Call<ResponseData<ArrayList<FrameClass>>> call, Throwable throwable) {
                    VideoEditingActivity.this.isLoadingFrames = false;
                    VideoEditingActivity.this.loaderView.setVisibility(View.GONE);
                    // Any failure, not only a missing connection, is reported with the no_internet
                    // message.
                    Toast.makeText(VideoEditingActivity.this, R.string.no_internet, Toast.LENGTH_SHORT).show();
                    Log.e(String.valueOf(throwable), "t");
                }
            });
        }
    }

    /**
     * Stops the preview and returns RESULT_OK to the caller before finishing.
     */
    public void finishEditing() {
        pausePlayer();
        Intent intent = new Intent();
        intent.putExtra("delete_video_path", false);
        // The caller is told not to delete the video path.
        setResult(RESULT_OK, intent);
        finish();
    }

    public void dismissGoBackDialog() {
        Dialog dialog = goBackDialog;
        if (dialog != null && dialog.isShowing()) {
            goBackDialog.dismiss();
        }
    }

    /**
     * Builds the progress dialog as a non-cancelable, title-less, full-screen window. If the
     * dialog has no window, the method returns before initProgressViews, so the progress fields
     * are never looked up.
     */
    public void initProgressDialog() {
        creatingVideoDialog = new Dialog(this);
        creatingVideoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        creatingVideoDialog.setContentView(R.layout.dialog_creating_video);
        creatingVideoDialog.setCancelable(false);
        Window window = creatingVideoDialog.getWindow();
        if (window == null) {
            return;
        }
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // With a transparent background and full-size layout, the dialog draws over the screen
        // without dimming it.
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        initProgressViews();
    }

    /**
     * Asks the FFmpeg library to load its binary. Both outcomes, and a device that is not
     * supported, are only logged. Rendering itself goes through FFmpegCmd.exec in
     * runFfmpegCommand.
     */
    public void loadFfmpegLibrary() {
        try {
            ffmpeg.loadBinary(new LoadBinaryResponseHandler() {
                @Override
                public void onFailure() {
                    Log.e("Fail to Load Library", "sdsf");
                }

                @Override
                public void onSuccess() {
                    Log.e("Success to Load Library", "sdsf");
                }
            });
        } catch (FFmpegNotSupportedException e) {
            Log.e("Fail to Load Library", "" + e);
        }
    }

    /**
     * Draws the whole player card, with any frame image and stickers on it, into a PNG named by
     * the current time in seconds. It then builds an FFmpeg command that scales that PNG (input 1)
     * to the video size and overlays it at 0:0 on the video (input 0). For a 1080x1920 video, the
     * filter is "[1]scale=1080:1920[frame];" followed by "[0][frame]overlay=0:0". The output file
     * is named by the current time in milliseconds.
     */
    public void addFrameOverlay() {
        try {
            framePngPath = BitmapUtils.getWorkDir(this) + System.currentTimeMillis() / 1000L + ".png";
            frameOutputStream = new FileOutputStream(framePngPath);
            captureView(playerParentCardView).compress(Bitmap.CompressFormat.PNG, 100, frameOutputStream);
            frameOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (framePngPath == null) {
            Toast.makeText(this, "null", Toast.LENGTH_SHORT).show();
            return;
        }
        outputVideoPath = BitmapUtils.getWorkDir(this) + System.currentTimeMillis() + ".mp4";
        ffmpegCommand.add("-i");
        ffmpegCommand.add(videoPath);
        ffmpegCommand.add("-i");
        ffmpegCommand.add(String.valueOf(framePngPath));
        ffmpegCommand.add("-filter_complex");
        ffmpegCommand.add(new StringBuilder("[1]scale=").append(videoWidth).append(":").append(videoHeight).append("[frame];").toString());
        ffmpegCommand.add("[0][frame]overlay=0:0");
        ffmpegCommand.add(outputVideoPath);
        // The list's toString() form is passed on, and runFfmpegCommand takes it apart again.
        runFfmpegCommand(String.valueOf(ffmpegCommand));
    }

    /**
     * Does nothing before the player exists or after onDestroy has cleared it. Otherwise it stops
     * playback and switches the button to the play icon.
     */
    public void pausePlayer() {
        if (player == null) {
            return;
        }
        playBtn.setImageResource(R.drawable.ic_play);
        player.setPlayWhenReady(false);
    }

    /**
     * Also does nothing without a player. Otherwise it restarts playback and switches the button
     * to the pause icon.
     */
    public void resumePlayer() {
        if (player == null) {
            return;
        }
        playBtn.setImageResource(R.drawable.ic_pause);
        player.setPlayWhenReady(true);
    }

    /**
     * Sets up the horizontal frame list. The adapter is given the same frames list that loadFrames
     * fills later.
     */
    public void initFrameList() {
        frameRecycleView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        filterAdapter = new FilterAdapter(this, frames);
        frameRecycleView.setAdapter(filterAdapter);
    }

    /**
     * Turns each downloaded sticker into an image overlay with id stickerTag + 500. A tag of 3,
     * for example, gives 503. The bitmap list is emptied right after, so it holds at most one
     * entry between calls.
     */
    @Override
    public void onImageLoaded(Bitmap bitmap) {
        stickerBitmaps.add(bitmap);
        OverlayItem item = new OverlayItem(bitmap, stickerTag + 500, Overlay.OverlayType.STICKER);
        stickerHolderView.addImageSticker(item);
        stickerBitmaps.clear();
    }

    /**
     * Switches on the enum's ordinal. EMOJI (0) sends "EMOJI" and STICKERS (1) sends "STICKERS" in
     * the STICKERS extra. Request code 100 is the one onActivityResult handles for the picker's
     * result.
     */
    public void openStickerPicker(StickerType type) {
        int ordinal = type.ordinal();
        Intent intent;
        if (ordinal != 0) {
            if (ordinal != 1) {
                return;
            }
            intent = new Intent(this, StickerActivity.class);
            intent.putExtra("STICKERS", "STICKERS");
        } else {
            intent = new Intent(this, StickerActivity.class);
            intent.putExtra("STICKERS", "EMOJI");
        }
        startActivityForResult(intent, 100);
    }

    @Override
    public void showStickerEdit(OverlayItem item, boolean selected) {}

    /**
     * Starts one ImageDownloadTask per URL. Its result comes back through onImageLoaded or
     * onImageFailed.
     */
    public void downloadSticker(String url) {
        new ImageDownloadTask(this).execute(new String[]{url});
    }

    /**
     * Hands the file to the base activity's startSaveVideo, then resets whichever progress display
     * this device uses to zero.
     */
    public void startCreatingVideo(String path, EffectClass effectClass) {
        startSaveVideo(path, effectClass);
        if (hasAudioPermission() && isMarshmallowOrLater() && isDeviceHighMemory(this)) {
            progressTextView.setText("0%");
        } else {
            circleProgressView.setValue(0.0F);
        }
    }

    /**
     * Stops playback directly, without changing the play icon. The dialog's cancel button restarts
     * playback and sets the pause icon.
     */
    public void showGoBackDialog() {
        SimpleExoPlayer currentPlayer = this.player;
        if (currentPlayer != null) {
            currentPlayer.setPlayWhenReady(false);
        }
        goBackDialog.show();
    }

    /**
     * Renders the view into a new ARGB_8888 bitmap of the view's current size. Bitmap.createBitmap
     * throws if the width or height is 0, so the view must already be laid out. view.layout is
     * called with the existing bounds before drawing.
     */
    public Bitmap captureView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Opens a full-screen, transparent text editor. Mode 1 starts a new sticker with white text,
     * background value 1 and the default typeface. Any other mode reloads the text, color,
     * background and font cached by showTextEdit. The done button builds a left-aligned
     * TextStickerConfig from textColor, textBackgroundColor and currentTypeface and adds it to the
     * sticker holder.
     */
    public void showTextDialog(int mode) {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.text_open_dialog);
        Window window = dialog.getWindow();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        textEditText = (EditText) dialog.findViewById(R.id.editText);
        textEditText.setTextColor(textColor);
        ImageView keyPadButton = (ImageView) dialog.findViewById(R.id.open_key_pad);
        ImageView fontButton = (ImageView) dialog.findViewById(R.id.open_font);
        ImageView colorButton = (ImageView) dialog.findViewById(R.id.open_color);
        ImageView bgColorButton = (ImageView) dialog.findViewById(R.id.open_bg_color);
        ImageView doneButton = (ImageView) dialog.findViewById(R.id.done);
        assetManager = getAssets();
        Typeface typeface;
        if (mode == 1) {
            textEditText.setTextColor(Color.WHITE);
            textEditText.setBackgroundColor(1);
            textColor = Color.WHITE;
            textBackgroundColor = 1;
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);
        } else {
            textEditText.setText(selectedText);
            textEditText.setTextColor(selectedTextColor);
            textEditText.setBackgroundColor(selectedBackgroundColor);
            textEditText.setTypeface(selectedTypeface);
            textEditText.setSelection(textEditText.getText().length());
            textColor = selectedTextColor;
            textBackgroundColor = selectedBackgroundColor;
            typeface = selectedTypeface;
        }
        // currentTypeface is what the done button uses, so a font picked from the grid replaces
        // this starting value.
        currentTypeface = typeface;
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        textEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VideoEditingActivity.this.textEditText.requestFocus();
                VideoEditingActivity.this.textEditText.setCursorVisible(true);
            }
        });
        InputMethodManager manager = inputMethodManager;
        if (manager != null) {
            // The keyboard is forced open as soon as the dialog is shown.
            manager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
        keyPadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VideoEditingActivity activity = VideoEditingActivity.this;
                activity.inputMethodManager.showSoftInput(activity.textEditText, InputMethodManager.SHOW_IMPLICIT);
                VideoEditingActivity.this.inputMethodManager.showSoftInput(keyPadButton, InputMethodManager.SHOW_IMPLICIT);
            }
        });
        // Hides the keyboard and shows the font grid. Tapping item n loads the asset
        // "font/<fontFiles[n]>". For example, "a.ttf" becomes "font/a.ttf". Locale.US keeps that
        // formatting the same in every device locale.
        fontButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (VideoEditingActivity.this.inputMethodManager.isActive()) {
                    VideoEditingActivity.this.inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                VideoEditingActivity.this.fontGridView = (GridView) dialog.findViewById(R.id.gridview);
                VideoEditingActivity.this.fontGridView.setVisibility(View.VISIBLE);
                VideoEditingActivity activity = VideoEditingActivity.this;
                activity.fontGridView.setAdapter(activity.fontAdapter);
                VideoEditingActivity.this.fontGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                        VideoEditingActivity activity = VideoEditingActivity.this;
                        String fontName = activity.fontAdapter.fontFiles[position];
                        activity.currentTypeface = Typeface.createFromAsset(activity.assetManager, String.format(Locale.US, "font/%s", fontName));
                        activity.textEditText.setTypeface(activity.currentTypeface);
                    }
                });
            }
        });
        // The text-color and background-color buttons both hide the font grid and the keyboard
        // before opening the color picker. Their only difference is the type argument they pass.
        colorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GridView gridView = VideoEditingActivity.this.fontGridView;
                if (gridView != null && gridView.isShown()) {
                    VideoEditingActivity.this.fontGridView.setVisibility(View.GONE);
                }
                if (VideoEditingActivity.this.inputMethodManager.isActive()) {
                    VideoEditingActivity.this.inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                VideoEditingActivity.this.showColorPicker(2);
            }
        });
        bgColorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GridView gridView = VideoEditingActivity.this.fontGridView;
                if (gridView != null && gridView.isShown()) {
                    VideoEditingActivity.this.fontGridView.setVisibility(View.GONE);
                }
                if (VideoEditingActivity.this.inputMethodManager.isActive()) {
                    VideoEditingActivity.this.inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                VideoEditingActivity.this.showColorPicker(3);
            }
        });
        // The new sticker is built from the activity fields, not from the EditText's current
        // paint. Only the typed text comes from the field itself.
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GridView gridView = VideoEditingActivity.this.fontGridView;
                if (gridView != null && gridView.isShown()) {
                    VideoEditingActivity.this.fontGridView.setVisibility(View.GONE);
                }
                if (VideoEditingActivity.this.inputMethodManager.isActive()) {
                    VideoEditingActivity.this.inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                VideoEditingActivity activity = VideoEditingActivity.this;
                activity.stickerHolderView.addTextSticker(new TextStickerConfig(activity.textEditText.getText().toString(),
                        Paint.Align.LEFT, activity.currentTypeface, activity.textColor, activity.textBackgroundColor));
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onImageFailed() {}

    /**
     * Closing the editor is handed to the sticker holder's onCheckIsTextEditor.
     */
    @Override
    public void dismissEdit() {
        stickerHolderView.onCheckIsTextEditor();
    }

    public void setStickerTag(int tag) {
        stickerTag = tag;
    }

    /**
     * For request 100 (the sticker picker), it starts a download for each returned URI, stores the
     * returned tag for onImageLoaded, rescans the sticker directory and clears isPaused.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == RESULT_OK) {
            selectedStickerUris = data.getStringArrayListExtra("select_sticker_uri");
            int tag = data.getIntExtra("tag", 0);
            for (int index = 0; index < selectedStickerUris.size(); index++) {
                downloadSticker(selectedStickerUris.get(index));
            }
            setStickerTag(tag);
            loadStickerPaths();
            isPaused = false;
        }
        if (resultCode == RESULT_OK && requestCode == 12) {
            // For request 12 the returned flag is stored as isPaused; onResume, which follows,
            // clears it again before any later render success reads it.
            isPaused = data.getBooleanExtra("delete_video_path", false);
        }
    }

    /**
     * Back goes through the confirmation dialog instead of finishing the activity directly.
     */
    @Override
    public void onBackPressed() {
        showGoBackDialog();
    }

    /**
     * Closes the frame list if it is open, then asks for confirmation before leaving.
     */
    @OnClick(R.id.ib_back)
    public void onClickBack() {
        if (frameListContainer.isShown()) {
            frameListContainer.setVisibility(View.GONE);
        }
        showGoBackDialog();
    }

    /**
     * Toggles the frame list. Closing it also hides the loader. Opening it shows the remove-frame
     * button only while a frame view is present, then starts the one-time frame fetch.
     */
    @OnClick(R.id.ll_frame_selection)
    public void onClickBackFilter() {
        if (frameListContainer.isShown()) {
            loaderView.setVisibility(View.GONE);
            frameListContainer.setVisibility(View.GONE);
            return;
        }
        if (frameView.getChildCount() == 0) {
            removeFrameLayout.setVisibility(View.GONE);
        } else {
            removeFrameLayout.setVisibility(View.VISIBLE);
        }
        frameListContainer.setVisibility(View.VISIBLE);
        loadFrames();
    }

    @OnClick(R.id.ll_emoji)
    public void onClickEmoji() {
        if (frameListContainer.isShown()) {
            frameListContainer.setVisibility(View.GONE);
        }
        openStickerPicker(StickerType.EMOJI);
    }

    /**
     * Hides the play button and clears sticker editing, then chooses one of three paths. If an
     * output was already rendered while the activity was paused, it is forwarded. If a frame or
     * sticker is present, the overlay render is started. Otherwise the source is copied to a new
     * file, scanned into the media store and saved.
     */
    @OnClick(R.id.ib_done)
    public void onClickPreview() {
        if (frameListContainer.isShown()) {
            frameListContainer.setVisibility(View.GONE);
        }
        pausePlayer();
        playBtn.setVisibility(View.GONE);
        stickerHolderView.clearEditing();
        if (frameView.getChildCount() != 0 || stickerHolderView.getChildCount() != 0) {
            hasOverlay = true;
        }
        if (isVideoUpdated) {
            startCreatingVideo(outputVideoPath, effect);
            isVideoUpdated = false;
        } else if (hasOverlay) {
            addFrameOverlay();
            hasOverlay = false;
        } else {
            // On the plain-copy path no FFmpeg run takes place, so no progress dialog is shown. An
            // IOException brings the play button back and shows a toast.
            try {
                outputVideoPath = BitmapUtils.getWorkDir(this) + System.currentTimeMillis() + ".mp4";
                BitmapUtils.copyFile(videoPath, outputVideoPath);
                BitmapUtils.scanMediaFile(this, new File(outputVideoPath));
                startSaveVideo(outputVideoPath, effect);
            } catch (IOException e) {
                e.printStackTrace();
                playBtn.setVisibility(View.VISIBLE);
                Toast.makeText(this, "Video creating failed", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Toggles between pause and resume, then flips isPlaying with XOR. The next tap therefore does
     * the opposite action.
     */
    @OnClick(R.id.iv_play)
    public void onClickStickerHolder() {
        if (isPlaying) {
            pausePlayer();
        } else {
            resumePlayer();
        }
        isPlaying ^= true;
    }

    @OnClick(R.id.ll_stickers)
    public void onClickStickers() {
        if (frameListContainer.isShown()) {
            frameListContainer.setVisibility(View.GONE);
        }
        openStickerPicker(StickerType.STICKERS);
    }

    /**
     * Mode 1 opens the text dialog for a new sticker, not for editing the selected one.
     */
    @OnClick(R.id.ll_text_edit)
    public void onClickTextEdit() {
        if (frameListContainer.isShown()) {
            frameListContainer.setVisibility(View.GONE);
        }
        showTextDialog(1);
    }

    /**
     * Drops any queued ad retry and other handler messages, then releases the player. Nulling the
     * field turns pausePlayer, resumePlayer and showGoBackDialog into no-ops afterwards.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        adHandler.removeCallbacksAndMessages(null);
        handler.removeCallbacksAndMessages(null);
        SimpleExoPlayer currentPlayer = this.player;
        if (currentPlayer != null) {
            currentPlayer.release();
            player = null;
        }
    }

    /**
     * Clears isPaused so a later render success is forwarded at once. It also asks for audio focus
     * again and shows the play button that onClickPreview hid.
     */
    @Override
    public void onResume() {
        super.onResume();
        isPaused = false;
        requestAudioFocus2();
        playBtn.setVisibility(View.VISIBLE);
        stickerHolderView.clearEditing();
        if (shouldResumeAudio && hasAudioPermission() && isMarshmallowOrLater() && isDeviceHighMemory(this)) {
            playAudio(audioUri);
        }
    }

    /**
     * Closes the progress dialog only if it exists and is showing, so the success and failure
     * paths can both call it.
     */
    @Override
    public void dismissProgress() {
        Dialog dialog = this.creatingVideoDialog;
        if (dialog != null && dialog.isShowing()) {
            this.creatingVideoDialog.dismiss();
        }
    }

    /**
     * Throws any Throwable, checked ones included, without declaring it, through an unchecked cast
     * to the inferred type T. It never returns normally. Its RuntimeException return type only
     * lets callers write "throw rethrow(t)" so the compiler accepts that the branch ends.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * openStickerPicker switches on ordinal(), so the declaration order of EMOJI and STICKERS
     * decides which extra each tab sends.
     */
    public enum StickerType {
        EMOJI,
        STICKERS
    }
}
