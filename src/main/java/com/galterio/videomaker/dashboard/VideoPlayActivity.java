/*
 * Plays a video and downloads either an effect's template archive or its video for sharing.
 * onCreate uses the static currentScreen to choose which layouts show, reads the effect extra and
 * builds the download dialog. onResume sets videoPath and sets up the looping player and its size.
 * The create and share clicks call downloadVideo, which shows the dialog and feeds progress into
 * its bar. On completion it either shares the file or unzips the template and starts image
 * selection. Flags such as shareMode, downloading and assetSaved carry state between these
 * handlers.
 */
package com.galterio.videomaker.dashboard;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.PRDownloaderConfig;
import com.downloader.Progress;
import com.downloader.Status;
import com.downloader.core.Core;
import com.downloader.internal.DownloadRequestQueue;
import com.downloader.request.DeliverCancelEventRunnable;
import com.downloader.request.DownloadRequest;
import com.downloader.request.DownloadRequestBuilder;
import com.downloader.utils.DeleteTempFileAndDatabaseEntryRunnable;
import com.downloader.utils.Utils;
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
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.galterio.videomaker.R;
import com.galterio.videomaker.model.EffectClass;
import com.sasank.roundedhorizontalprogress.RoundedHorizontalProgressBar;

import app.dashboard.BaseActivity;
import app.utils.BitmapUtils;

import org.parceler.Parcels;

import java.io.File;
import java.util.concurrent.Future;

public class VideoPlayActivity extends BaseActivity {

    /**
     * Static, so the value carries across instances; onCreate reads it to choose whether the
     * creation layout, the action layout and the banner are visible, and it defaults to
     * HOME_SCREEN.
     */
    public static ScreenMode currentScreen = ScreenMode.HOME_SCREEN;
    /**
     * Set once the template archive has been downloaded and unzipped; onClickCreate then skips the
     * download and goes straight to image selection.
     */
    public boolean assetSaved = false;
    public Dialog downloadDialog;
    public RoundedHorizontalProgressBar downloadProgressBar;
    /**
     * Name the download is written under inside savePath. In share mode it is the asset-derived
     * name plus .mp4, otherwise the effect's name, which is later unzipped.
     */
    public String fileName = "";
    public SimpleExoPlayer player;
    public TrackSelector trackSelector;
    public MediaSource mediaSource;
    public DefaultHttpDataSourceFactory dataSourceFactory;
    public ExtractorsFactory extractorsFactory;
    @BindView(R.id.pv_video_player)
    public PlayerView playerView;
    @BindView(R.id.iv_video_image)
    public ImageView videoImage;
    @BindView(R.id.iv_play)
    public ImageView playBtn;
    @BindView(R.id.cv_player_parent)
    public CardView playerParentCardView;
    @BindView(R.id.ll_creation_layout)
    public LinearLayout creationLayout;
    @BindView(R.id.ll_video_action)
    public LinearLayout videoActionLayout;
    @BindView(R.id.tv_video_name)
    public TextView videoName;
    @BindView(R.id.cv_create)
    public CardView createVideoBtn;
    @BindView(R.id.av_banner)
    public AdView bannerView;
    @BindView(R.id.pb_loader)
    public ProgressBar loaderView;
    public EffectClass selectedEffect;
    /**
     * Window and position that the STATE_ENDED handler seeks back to; the position is reset to 0
     * there.
     */
    public int windowIndex = 0;
    public long playbackPosition = 0L;
    /**
     * Says what the next tap on the player does: true pauses, false resumes. It is flipped after
     * each tap.
     */
    public boolean playing = true;
    /**
     * Makes sure the create button is made visible only the first time the player becomes ready
     * with an effect selected.
     */
    public boolean createButtonShown = false;
    /**
     * Set while a download runs; the dialog's cancel button clears it.
     */
    public boolean downloading = false;
    /**
     * True when the current download is the effect video to share rather than the template
     * archive; it decides the file name and what happens on completion.
     */
    public boolean shareMode = false;
    /**
     * Mirrors whether the dialog was shown through showDialog; dismissDownloadDialog clears it and
     * onPause checks it.
     */
    public boolean dialogShowing = false;
    /**
     * Becomes true at the first buffering or ready state, so the still image is shown only during
     * the first buffering.
     */
    public boolean playerStarted = false;
    /**
     * Last progress percent received, used as the start value of the next bar animation.
     */
    public int downloadPercent = 0;
    /**
     * Source of the player, set in onResume from the effect's video URL or the save_video extra;
     * the delete and share buttons also use it.
     */
    public String videoPath = "";
    /**
     * Directory the download is written to, set by downloadVideo; onClickShare first points it at
     * the cached share file to test whether that file exists.
     */
    public String savePath;
    public boolean pendingShare;
    public Handler bannerHandler = new Handler();
    /**
     * Carries the delayed ad reloads for the download dialog; onDestroy clears it.
     */
    public Handler retryHandler = new Handler();
    public boolean downloaded;
    /**
     * Id returned by task.start; the cancel button uses it to find the running request in the
     * downloader's queue.
     */
    public int downloadId;

    /**
     * Requests the banner with four test devices registered. The view becomes visible only once an
     * ad loads, and failures are only logged with their error code.
     */
    public void loadBannerAd() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(getResources().getString(R.string.TEST_DEVICE))
                .addTestDevice(getResources().getString(R.string.HIREN_DEVICE))
                .addTestDevice(getResources().getString(R.string.Bk_DEVICE))
                .addTestDevice(getResources().getString(R.string.REAL_ME_DEVICE))
                .build();

        bannerView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                bannerView.setVisibility(View.VISIBLE);
                // Drops anything queued on bannerHandler now that an ad is showing.
                bannerHandler.removeCallbacksAndMessages(null);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e("VideoPlayActivity", "Banner Ad Failed - " + errorCode);
            }

        });

        bannerView.loadAd(adRequest);
    }


    /**
     * Builds the download dialog without showing it: effect title, progress bar, cancel button,
     * and an ad that replaces the placeholder image once it loads. downloadVideo later shows it
     * through showDialog and writes into downloadProgressBar, so this must run first. With no
     * selected effect nothing is built and downloadDialog stays null.
     */
    public void showDownloadDialog() {
        if (selectedEffect == null) return;
        downloadDialog = new Dialog(this);
        downloadDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        downloadDialog.setContentView(R.layout.download_dialog);
        downloadDialog.setCanceledOnTouchOutside(false);
        downloadDialog.setCancelable(false);
        TextView title = downloadDialog.findViewById(R.id.tv_effect_name);
        title.setText(selectedEffect.getName());
        downloadProgressBar = downloadDialog.findViewById(R.id.rh_progress_bar);
        ImageView placeHolderImageView = downloadDialog.findViewById(R.id.iv_placeholder);
        Button cancel = downloadDialog.findViewById(R.id.bt_cancel);
        cancel.setOnClickListener(v -> {
            downloading = false;
            // savePath here is the download directory that downloadVideo set when it ran.
            File file = new File(savePath);
            // cancel the running download and remove its temporary file in the background
            DownloadRequestQueue downloadQueue = DownloadRequestQueue.getInstance();
            // The request is found by the id that task.start returned; if it is no longer in the
            // map, only the file deletion and the dismissal below run.
            DownloadRequest downloadTask = downloadQueue.currentRequestMap.get(downloadId);
            if (downloadTask != null) {
                downloadTask.status = Status.CANCELLED;
                Future future = downloadTask.future;
                if (future != null) {
                    future.cancel(true);
                }
                Core.getInstance().executorSupplier.mainThreadExecutor.execute(new DeliverCancelEventRunnable(downloadTask));
                String tempPath = Utils.getTempPath(downloadTask.dirPath, downloadTask.fileName);
                Core.getInstance().executorSupplier.forBackgroundTasks().execute(new DeleteTempFileAndDatabaseEntryRunnable(downloadTask.downloadId, tempPath));
                // Removing the map entry means a second tap finds nothing to cancel.
                downloadQueue.currentRequestMap.remove(Integer.valueOf(downloadTask.downloadId));
            }
            file.delete();
            dismissDownloadDialog();

        });


        AdView adView = downloadDialog.findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(getResources().getString(R.string.TEST_DEVICE))
                .addTestDevice(getResources().getString(R.string.HIREN_DEVICE))
                .addTestDevice(getResources().getString(R.string.Bk_DEVICE))
                .addTestDevice(getResources().getString(R.string.REAL_ME_DEVICE))
                .addTestDevice(getResources().getString(R.string.BUNTY_DEVICE))
                .build();

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
                placeHolderImageView.setVisibility(View.GONE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Each failure schedules another load of the same request 10 seconds later, so
                // retries go on until an ad loads or onDestroy clears retryHandler.
                retryHandler.postDelayed(() -> adView.loadAd(adRequest), 10000);
            }
        });
        adView.loadAd(adRequest);
    }

    /**
     * method to initilize player
     **/
    public void initPlayer() {
        // onResume calls this on every resume; an existing player is kept as it is.
        if (player != null) return;
        try {

            // Track selection uses a bandwidth meter that always reports an estimate of 0 and
            // ignores listeners.
            BandwidthMeter bandwidthMeter = new BandwidthMeter() {
                @Override
                public long getBitrateEstimate() {
                    return 0;
                }

                @Override
                public void addEventListener(Handler eventHandler, BandwidthMeter.EventListener eventListener) {

                }

                @Override
                public void removeEventListener(BandwidthMeter.EventListener eventListener) {

                }

                @Override
                public TransferListener getTransferListener() {
                    return null;
                }
            };
            TrackSelection.Factory videoTrackSelectionFactory =
                    new AdaptiveTrackSelection.Factory(bandwidthMeter);
            trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
            player = ExoPlayerFactory.newSimpleInstance(this, trackSelector);
        } catch (Exception e) {
            Log.e("videoActivity", "exo_player" + e.toString());
        }

        {
            dataSourceFactory = new DefaultHttpDataSourceFactory("exoplayer_video", null);
            extractorsFactory = new DefaultExtractorsFactory();
            Uri videoUri = Uri.parse(videoPath);
            File file = new File(videoUri.toString());
            // A path naming an existing file is read through DefaultDataSourceFactory, which
            // handles local files; anything else, such as a remote URL, goes through the HTTP
            // factory.
            if (file.exists()) {
                mediaSource = new ExtractorMediaSource(videoUri, new DefaultDataSourceFactory(this, "ua"), new DefaultExtractorsFactory(), null, null);
            } else {

                mediaSource = new ExtractorMediaSource(videoUri, dataSourceFactory, extractorsFactory, null, null);
            }

            playerView.setPlayer(player);
            // resetPosition true and resetState false start playback from the default position.
            player.prepare(mediaSource, true, false);
            // The single source loops.
            player.setRepeatMode(Player.REPEAT_MODE_ALL);
            player.setPlayWhenReady(true);

            // Must come after the player is created, since the listener is attached to it.
            addPlayerListener();
        }
    }

    /**
     * Attaches a listener that logs every event and, from the playback state, drives the loader,
     * the still image, the player view and the create button.
     */
    public void addPlayerListener() {
        Player.EventListener componentListener = new Player.EventListener() {

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
                Log.d("PlayerABC", "onTracksChanged");

            }

            @Override
            public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
                Log.d("PlayerABC", "onTimelineChanged");

            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
                Log.d("PlayerABC", "onPlayerError: " + error.toString());

            }

            @Override
            public void onLoadingChanged(boolean isLoading) {
                Log.d("PlayerABC", "onLoadingChanged");

            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {


                try {
                    Log.d("PlayerABC", "onPlayerStateChanged");
                    // onDestroy nulls the player, and this guard returns when it has.
                    if (player == null) {
                        return;
                    }
                    switch (playbackState) {

                        // Buffering shows the loader. The still image covers the view only during
                        // the first buffering, because playerStarted is set right after.
                        case Player.STATE_BUFFERING:
                            loaderView.setVisibility(View.VISIBLE);
                            if (!playerStarted) {
                                videoImage.setVisibility(View.VISIBLE);
                            }
                            playerStarted = true;
                            break;
                        case Player.STATE_READY:
                            // The create button appears once, at the first ready state that has a
                            // selected effect; later ready states leave it alone.
                            if (!createButtonShown) {
                                if (selectedEffect != null) {
                                    createButtonShown = true;
                                    createVideoBtn.setVisibility(View.VISIBLE);
                                }
                            }
                            playerStarted = true;
                            loaderView.setVisibility(View.GONE);
                            videoImage.setVisibility(View.GONE);
                            playerView.setVisibility(View.VISIBLE);
                            break;
                        case Player.STATE_ENDED:
                            if (player == null) {
                                return;
                            }
                            // On end the player seeks back to position 0 of windowIndex and keeps
                            // playing.
                            playbackPosition = 0;
                            player.seekTo(windowIndex, playbackPosition);
                            player.setPlayWhenReady(true);
                            break;
                    }
                } catch (Error error) {
                    Log.e("ERROR", error.toString());
                }


            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {
                Log.d("PlayerABC", "onRepeatModeChanged");

            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
                Log.d("PlayerABC", "onShuffleModeEnabledChanged");

            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
                Log.d("PlayerABC", "onPlaybackParametersChanged");
            }

            @Override
            public void onPositionDiscontinuity(int reason) {
                Log.d("PlayerABC", "onPositionDiscontinuity");
            }

            @Override
            public void onSeekProcessed() {
                Log.d("PlayerABC", "onSeekProcessed");
            }
        };
        player.addListener(componentListener);
    }

    /**
     * Sizes the player card to a 9:16 portrait box whose height is the screen height minus 230 dp,
     * then shows the card.
     */
    public void adjustPlayerSize() {

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int headerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200 + 30, getResources().getDisplayMetrics());
        int videoHeight = displayMetrics.heightPixels - headerHeight;
        // Example: at density 2.0 and a height of 1920 px, header = 460 px, height = 1460 px,
        // width = 1460 * 9 / 16 = 821 px after integer division.
        int scalledVideoWidth = videoHeight * 9 / 16;
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) playerParentCardView.getLayoutParams();
        layoutParams.width = scalledVideoWidth;
        layoutParams.height = videoHeight;
        playerParentCardView.setLayoutParams(layoutParams);
        playerParentCardView.setVisibility(View.VISIBLE);
    }

    /**
     * Pauses playback, shows the dialog built by showDownloadDialog and downloads url into the
     * download directory, animating progress in the dialog's bar. Needs a non-null selectedEffect
     * and a built dialog. Exceptions while setting up are logged, not thrown.
     */
    public void downloadVideo(String url) {


        PRDownloaderConfig.Builder configBuilder = new PRDownloaderConfig.Builder();
        // Both timeouts are 300000 ms, or five minutes, and the downloader is initialized again on
        // every call.
        configBuilder.readTimeout = 300000;
        configBuilder.connectTimeout = 300000;
        PRDownloaderConfig config = configBuilder.build();
        PRDownloader.initialize(getApplicationContext(), config);
        try {
            if (player != null) {
                player.setPlayWhenReady(false);
            }

            showDialog();
            downloading = true;

            savePath = BitmapUtils.getDownloadDir(this);
            // Share downloads get the asset-derived name plus .mp4. Template downloads keep the
            // effect's name, which is the archive path unzipped on completion.
            fileName = shareMode ? BitmapUtils.getFileName(selectedEffect.getAsset_name()) + ".mp4" : selectedEffect.getName();
            DownloadRequestBuilder request = new DownloadRequestBuilder(url, savePath, fileName);

            DownloadRequest task = new DownloadRequest(request);
            task.onStartOrResumeListener = new OnStartOrResumeListener() {
                @Override
                public void onStartOrResume() {
                }
            };
            task.onPauseListener = new OnPauseListener() {
                @Override
                public void onPause() {
                }
            };
            task.onCancelListener = new OnCancelListener() {
                @Override
                public void onCancel() {
                }
            };
            task.onProgressListener = new OnProgressListener() {
                @Override
                public void onProgress(Progress progressReport) {

                    // Percent by integer division: 512000 of 2048000 bytes gives 51200000 /
                    // 2048000 = 25.
                    long progress_percentage = (progressReport.currentBytes * 100L / progressReport.totalBytes);
                    Log.d("DOWNLOAD_PROGRESS", " " + progress_percentage);

                    // The bar animates from the previous percent to the new one, so
                    // downloadPercent is updated only after this call.
                    downloadProgressBar.animateProgress(0, downloadPercent, (int) progress_percentage);

                    downloadPercent = (int) progress_percentage;

                }
            };
            // The returned id is kept so the cancel button can find this request.
            downloadId = task.start(new OnDownloadListener() {
                @Override
                public void onDownloadComplete() {
                    Log.e("onSuccess: ", "");

                    try {
                        Toast.makeText(VideoPlayActivity.this, "Downloaded successfully", Toast.LENGTH_SHORT).show();
                        pausePlayer();
                        dismissDownloadDialog();
                        // Share mode shares the downloaded file. Otherwise the archive is unzipped
                        // into a folder named from the asset, and image selection starts with the
                        // effect.
                        if (shareMode) {
                            pendingShare = true;
                            shareVideo(savePath + fileName);
                        } else {
                            assetSaved = true;
                            String resourseTemplatePath = BitmapUtils.getFolderPath(VideoPlayActivity.this) + BitmapUtils.getFileName(selectedEffect.getAsset_name()) + File.separator;
                            BitmapUtils.unzip(savePath + selectedEffect.getName(), resourseTemplatePath);
                            startImageSelection(selectedEffect, false);
                        }
                        downloaded = true;

                    } catch (Error e) {
                        Log.e("IOEXCEPTION: ", e.toString());
                    }


                }

                @Override
                public void onError(com.downloader.Error error) {
                    Toast.makeText(VideoPlayActivity.this, "Downloading failed", Toast.LENGTH_SHORT).show();
                    Log.e("Failed Download:++++", error.toString());
                }

            });
        } catch (Exception e) {
            Log.e("ERROR: ", e.toString());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_video_play);

        // Views must be bound before the visibility changes below touch them.
        ButterKnife.bind(this);
        requestAudioFocus2();


        if (currentScreen == ScreenMode.MY_CREATION) {
            creationLayout.setVisibility(View.GONE);
            videoActionLayout.setVisibility(View.VISIBLE);
            bannerView.setVisibility(View.VISIBLE);
        } else if (currentScreen == ScreenMode.My_FAV) {
            creationLayout.setVisibility(View.GONE);
            videoActionLayout.setVisibility(View.GONE);
        } else if (currentScreen == ScreenMode.HOME_SCREEN) {
            creationLayout.setVisibility(View.VISIBLE);
            videoActionLayout.setVisibility(View.GONE);
        }
        loadBannerAd();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The effect is read before showDownloadDialog, which builds nothing when it is null.
        selectedEffect = Parcels.unwrap(getIntent().getParcelableExtra("effect"));
        showDownloadDialog();
    }

    /**
     * Pauses before finishing, so the pause icon feedback runs and playWhenReady is cleared.
     */
    public void exitActivity() {
        pausePlayer();
        finish();
    }

    /**
     * Does nothing when no dialog was built or it is already hidden.
     */
    public void dismissDownloadDialog() {
        if (downloadDialog != null && downloadDialog.isShowing()) {
            dialogShowing = false;
            downloadDialog.dismiss();
        }
    }

    /**
     * Shows the play icon over the video for one second as feedback, then hides it; only
     * playWhenReady changes on the player.
     */
    public void pausePlayer() {
        if (player == null) return;
        playBtn.setImageResource(R.drawable.ic_play);
        playBtn.setVisibility(View.VISIBLE);
        player.setPlayWhenReady(false);

        new Handler().postDelayed(() -> playBtn.setVisibility(View.GONE), 1000);
    }

    /**
     * Shows the pause icon for one second, then hides it, and sets the player to play when ready.
     */
    public void resumePlayer() {
        if (player == null) return;
        playBtn.setImageResource(R.drawable.ic_pause);
        playBtn.setVisibility(View.VISIBLE);
        player.setPlayWhenReady(true);

        new Handler().postDelayed(() -> playBtn.setVisibility(View.GONE), 1000);
    }

    /**
     * Requires showDownloadDialog to have built downloadDialog first.
     */
    public void showDialog() {
        dialogShowing = true;
        downloadDialog.show();
    }

    /**
     * Wraps the file in a content URI from the FileProvider whose authority is the package name
     * plus .provider, so it must match the app's declared provider. It then opens a chooser for a
     * video send with a subject and text.
     */
    public void shareVideo(String filePath) {

        Uri uri_file = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".provider", new File(filePath));

        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri_file);
        shareIntent.setType("video/*");
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "share video");
        shareIntent.putExtra(Intent.EXTRA_TEXT, "Download GalteRio - Create Video" + " " + "https://play.google.com/store/apps/details?id=com.galterio.videomaker");
        startActivity(Intent.createChooser(shareIntent, "Share File Using!"));
    }

    @OnClick(R.id.ib_back)
    public void onBackButtonPressed() {
        // When debounceClick returns false the tap is ignored.
        if (!debounceClick()) return;
        exitActivity();
    }

    @Override
    public void onBackPressed() {
        exitActivity();
    }

    /**
     * Without a saved template it downloads the asset URL in non-share mode; otherwise it goes
     * straight to image selection.
     */
    @OnClick(R.id.cv_create)
    public void onClickCreate() {
        if (!debounceClick()) return;
        // The toast only informs: the permission check below still runs after it.
        if (permissionDenied) {
            Toast.makeText(this, R.string.check_permision, Toast.LENGTH_SHORT).show();
        }
        if (checkStoragePermission()) {
            if (!assetSaved) {
                // A Share before leaves shareMode set; this download is the template.
                shareMode = false;
                downloadVideo(selectedEffect.getAsset_url());
            } else {
                startImageSelection(selectedEffect, false);
            }
        }
    }

    @OnClick(R.id.ll_share_layout)
    public void onClickShare() {
        if (!debounceClick()) return;
        if (permissionDenied) {
            Toast.makeText(this, R.string.check_permision, Toast.LENGTH_SHORT).show();
        }
        if (checkStoragePermission()) {
            if (selectedEffect == null) return;
            shareMode = true;
            savePath = BitmapUtils.getShareDir(this) + BitmapUtils.getFileName(selectedEffect.getAsset_name()) + ".mp4";
            File shareFile = new File(savePath);
            // A cached copy in the share directory is shared at once; otherwise the effect video
            // is downloaded in share mode.
            if (shareFile.exists()) {
                shareVideo(savePath);
                return;
            }
            downloadVideo(selectedEffect.getVideo_url());
        }
    }

    @OnClick(R.id.cv_player_parent)
    public void onClickVideoPlayer() {
        // Pauses or resumes by the current value of playing, then flips it so the next tap does
        // the opposite.
        if (playing) {
            pausePlayer();
        } else {
            resumePlayer();
        }
        playing ^= true;
    }

    @OnClick(R.id.cv_delete)
    public void onDeleteButtonClicked() {
        if (!debounceClick()) return;
        File file = new File(videoPath);
        if (file.exists()) file.delete();
        BitmapUtils.scanMediaFile(this, file);
        Intent data = new Intent();
        data.putExtra("delete_video_path", videoPath);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending banner and retry callbacks are dropped so none run after destroy, and the
        // player is released.
        bannerHandler.removeCallbacksAndMessages(null);
        retryHandler.removeCallbacksAndMessages(null);
        if (player != null) {
            player.release();
            // Nulling lets the listener's guards and initPlayer's check see that no player exists.
            player = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (player == null) return;
        playBtn.setImageResource(R.drawable.ic_play);
        playBtn.setVisibility(View.VISIBLE);
        player.setPlayWhenReady(false);
        if (dialogShowing) return;
        if (downloading && downloadDialog != null) {
            downloadDialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        requestAudioFocus2();
        selectedEffect = Parcels.unwrap(getIntent().getParcelableExtra("effect"));
        if (selectedEffect != null) {
            selectedEffect.getIs_image();
            videoName.setText(selectedEffect.getName());
            videoPath = selectedEffect.getVideo_url();
        } else {
            videoPath = Parcels.unwrap(getIntent().getParcelableExtra("save_video"));
            if (videoPath == null) return;
        }
        initPlayer();
        adjustPlayerSize();
    }

    @OnClick(R.id.cv_share)
    public void onShareButtonClicked() {
        if (!debounceClick()) return;
        shareVideo(videoPath);
    }

    /**
     * Where the activity was opened from; onCreate maps each value to which layouts are visible.
     */
    public enum ScreenMode {
        HOME_SCREEN,
        MY_CREATION,
        My_FAV
    }


}
