/*
 * Shows a freshly rendered video in an ExoPlayer view and lets the user save a copy, share it
 * through a chooser or to one chosen app, confirm deletion, or leave through a go-back or save
 * dialog, with banner and dialog ads around these actions. onCreate reads the rendered path and
 * effect from the intent, builds the dialogs and reports the creation to a server. onResume builds
 * the player and onPause releases it, so a player exists only while the activity is in front.
 * isSaved and savedVideoPath are shared by every save and share handler: each one calls
 * saveVideoFile first when nothing is saved and stops if that copy fails.
 */
package com.galterio.videomaker.dashboard;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.exoplayer2.BasePlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.BaseMediaSource;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.PriorityTaskManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.galterio.videomaker.R;
import com.galterio.videomaker.model.EffectClass;
import com.galterio.videomaker.service.VideoStatusClient;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.shreyaspatil.MaterialDialog.MaterialDialog;
import com.shreyaspatil.MaterialDialog.model.DialogButton;

import app.api.VideoApi;
import app.dashboard.BaseActivity;
import app.dashboard.SaveVideoAdListener;
import app.dashboard.SaveVideoCancelListener;
import app.dashboard.SaveVideoClickListener;
import app.dashboard.SaveVideoDeleteListener;
import app.dashboard.SaveVideoPlayerListener;
import app.prefs.AppPreferences;

import app.utils.BitmapUtils;

import okhttp3.ResponseBody;

import org.parceler.Parcels;

import java.io.File;
import java.io.IOException;
import java.util.Collections;

import retrofit2.Response;

public class SaveVideoActivity extends BaseActivity {

    @BindView(R.id.av_banner)
    public AdView bannerView;

    /**
     * Built together with player in initPlayer; a new selector replaces it each time a player is
     * built.
     */
    public TrackSelector trackSelector;
    /**
     * Null before the first onResume and after every onPause; code outside initPlayer and onPause
     * checks for null before using it.
     */
    public SimpleExoPlayer player;
    /**
     * createdVideoPath stays empty until onCreate reads the intent. savedVideoPath stays null until
     * saveVideoFile runs, so every share path saves first when isSaved is false.
     */
    public String createdVideoPath = "",savedVideoPath;
    public int windowIndex = 0;
    public long playbackPosition = 0;
    public EffectClass videoEffect;

    @BindView(R.id.iv_play)
    public ImageView playBtn;
    /**
     * Becomes true only inside saveVideoFile after a successful copy, and nothing in this class
     * sets it back to false.
     */
    public boolean isSaved = false;

    public AppPreferences appPreferences;
    /**
     * Shared by the download, more and app-share handlers: an accepted tap sets it, and a post
     * 1500 ms later clears it, so any of these taps made in the meantime is ignored.
     */
    public boolean clickLocked = false;

    @BindView(R.id.pv_video_player)
    public PlayerView playerView;

    /**
     * Toggled by onClickVideoPlayer and set to true by initPlayer, because a newly built player
     * starts playing at once.
     */
    public boolean isPlaying = true;
    public Dialog goBackDialog,saveDialog;
    public MediaSource mediaSource;
    /**
     * Used with extractorsFactory only when createdVideoPath does not name an existing file.
     */
    public DefaultHttpDataSourceFactory dataSourceFactory;
    public ExtractorsFactory extractorsFactory;

    public MaterialDialog deleteDialog;

    /**
     * Every pending message on uiHandler is removed once the banner loads and again in onDestroy.
     */
    public Handler uiHandler = new Handler();
    /**
     * Holds the 10-second retry posts for the save dialog ad, so clearing it in onDestroy stops
     * those retries.
     */
    public Handler adHandler = new Handler();
    public Handler clickHandler = new Handler();
    /**
     * Found with findViewById in onCreate rather than through the binding class, and made visible
     * by onClickDownload.
     */
    public Button deleteButton;
    /**
     * Does nothing unless BitmapUtils.isNetworkAvailable(this) is true. Sends the effect id and the stored ONE_SIGNAL_ID,
     * which is empty if none was saved. The response is only logged. Analytics are logged as soon
     * as the request is queued, not when it answers. Needs videoEffect to be set already.
     */
    public void reportVideoStatus() {
        if (BitmapUtils.isNetworkAvailable(this)) {
            VideoStatusClient.getClient().create(VideoApi.class).recordVideoCreated(videoEffect.getId(), appPreferences.prefs.getString("ONE_SIGNAL_ID", ""))      /* on below line: we are calling our video api to report. */
                    .enqueue(new retrofit2.Callback<ResponseBody>() {
                          @Override
                          public void onResponse(retrofit2.Call<ResponseBody> call, Response<ResponseBody> response) {
                              Log.d("TAG", "ResponseData = " + response.headers());
                          }

                          @Override
                          public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
                              Log.d("TAG", "ResponseData = " + t.toString());
                          }
                      });
            // Runs right after enqueue returns, so the event is logged even if the request later
            // fails.
            logVideoCreated(); // log analytics
        }
    }
    /**
     * Builds the dialog that onClickHome shows when the video has not been saved yet. The Save
     * button goes home even when the copy fails; in that case the failure toast from saveVideoFile
     * is the only feedback.
     */
    public void setupSaveDialog() {
        saveDialog = new Dialog(this);
        saveDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        saveDialog.setContentView(R.layout.dialog_without_save);
        // With cancelable false the back key and outside taps do not close the dialog, so the user
        // has to pick one of the two buttons.
        saveDialog.setCancelable(false);

        saveDialog.findViewById(R.id.bt_cancel).setOnClickListener(v -> {
            dismissSaveDialog();
            goToHome();
        });
        saveDialog.findViewById(R.id.bt_save).setOnClickListener(v -> {
            dismissSaveDialog();
            saveVideoFile();
            goToHome();
        });

        // The placeholder image stays visible until an ad loads, and then the two views swap.
        ImageView placeholderView = saveDialog.findViewById(R.id.iv_placeholder);
        AdView adView = saveDialog.findViewById(R.id.adView);
        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        // These five string resources are registered as test devices, so ad requests from those
        // devices get test ads.
        requestBuilder.requestData.addTestDevice(getString(R.string.TEST_DEVICE));
        requestBuilder.requestData.addTestDevice(getString(R.string.HIREN_DEVICE));
        requestBuilder.requestData.addTestDevice(getString(R.string.Bk_DEVICE));
        requestBuilder.requestData.addTestDevice(getString(R.string.REAL_ME_DEVICE));
        requestBuilder.requestData.addTestDevice(getString(R.string.BUNTY_DEVICE));
        AdRequest adRequest = requestBuilder.build();
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailedToLoad(int code) {
                // Each failure schedules another load 10 seconds later, with no retry count, so an
                // ad that keeps failing keeps retrying until onDestroy clears adHandler.
                adHandler.postDelayed(() -> adView.loadAd(adRequest), 10000);
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
                placeholderView.setVisibility(View.GONE);
            }

            @Override
            public void onAdClicked() {
            }
        });
        adView.loadAd(adRequest);
    }

    /**
     * Registers four of the five test-device ids used by the dialog ads. A failed banner is only
     * logged and never retried.
     */
    public void loadBannerAd() {
        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        requestBuilder.requestData.addTestDevice(getResources().getString(R.string.TEST_DEVICE));
        requestBuilder.requestData.addTestDevice(getResources().getString(R.string.HIREN_DEVICE));
        requestBuilder.requestData.addTestDevice(getResources().getString(R.string.Bk_DEVICE));
        requestBuilder.requestData.addTestDevice(getResources().getString(R.string.REAL_ME_DEVICE));
        AdRequest adRequest = requestBuilder.build();
        bannerView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int code) {
                Log.e("SaveVideoActivity", "Banner Ad Failed - " + code);
            }

            @Override
            public void onAdLoaded() {
                bannerView.setVisibility(View.VISIBLE);
                // Clears every pending callback and message on uiHandler once the banner is
                // showing.
                uiHandler.removeCallbacksAndMessages(null);
            }
        });
        bannerView.loadAd(adRequest);
    }

    /**
     * Does nothing while a player exists, so the repeated calls from onResume and the go-back
     * cancel button are harmless. The BandwidthMeter stub reports a bitrate of 0 and no transfer
     * listener, so adaptive track selection gets no bandwidth estimate.
     */
    public void initPlayer() {
        if (player == null) {
            try {
                AdaptiveTrackSelection.Factory trackSelectionFactory = new AdaptiveTrackSelection.Factory(new BandwidthMeter() {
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

                    @Override
                    public long getBitrateEstimate() {
                        return 0;
                    }
                });
                trackSelector = new DefaultTrackSelector(trackSelectionFactory);
                player = ExoPlayerFactory.newSimpleInstance(this, trackSelector);
            } catch (Exception e) {
                Log.e("videoActivity", "exo_player" + e.toString());
            }
            dataSourceFactory = new DefaultHttpDataSourceFactory("exoplayer_video", null);
            extractorsFactory = new DefaultExtractorsFactory();
            // Picks the data source by path: an existing local path such as a rendered .mp4 in app
            // storage is read through DefaultDataSourceFactory, and any other string is treated as
            // a URL and fetched through the HTTP factory with the "exoplayer_video" user agent.
            if (new File(Uri.parse(createdVideoPath).toString()).exists()) {
                mediaSource = new ExtractorMediaSource(Uri.parse(createdVideoPath), new DefaultDataSourceFactory(this, "ua"), new DefaultExtractorsFactory(), null, null);
            } else {
                mediaSource = new ExtractorMediaSource(Uri.parse(createdVideoPath),
                        dataSourceFactory, extractorsFactory, null, null);
            }
            playerView.setPlayer(player);
            // prepare with resetPosition true and resetState false starts from the beginning, so
            // every return from onPause replays the video from 0; windowIndex and playbackPosition
            // are not applied here.
            player.prepare(mediaSource, true, false);
            // Playback starts as soon as the source is ready, which is why isPlaying is set to
            // true on the next line.
            player.setPlayWhenReady(true);
            isPlaying = true;

            SaveVideoPlayerListener playerListener = new SaveVideoPlayerListener(this);
            player.verifyApplicationThread();
            // Registers a new SaveVideoPlayerListener directly on the inner player's listener
            // list, after checking that this runs on the player's application thread.
            player.player.listeners.addIfAbsent(new BasePlayer.ListenerHolder(playerListener));
        }
    }

    /**
     * The video is saved first if needed, because the share URI is built from savedVideoPath. If
     * that save fails, or the app is installed but has no launch intent, nothing happens.
     */
    @SuppressLint("LongLogTag")
    public void shareToApp(final String packageName) {
        if (clickLocked) return;
        clickLocked = true;
        // The unlock uses a fresh Handler rather than clickHandler, so onDestroy does not cancel
        // it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                clickLocked = false;
            }
        }, 1500);
        if (!isSaved) {
            saveVideoFile();
            // The share URI is built from savedVideoPath, so a failed copy must stop the share
            // here; the toast from saveVideoFile is the only feedback.
            if (!isSaved) return;
        }
        boolean installed;
        PackageManager pm = getPackageManager();
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed, and
            // that exception is how a missing app is detected.
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        if (installed) {
            File videoFile = new File(savedVideoPath);

            // The authority is the app's own package name followed by ".provider", and the saved
            // file must lie under that provider's configured paths.
            Uri uri = FileProvider.getUriForFile(SaveVideoActivity.this, getApplicationContext().getPackageName() + ".provider", videoFile);
            if (getPackageManager().getLaunchIntentForPackage(packageName) != null) {
                try {
                    // A SEND intent limited to the target package, carrying the video stream and a
                    // text line, is wrapped in a chooser; any exception from starting it is only
                    // logged.
                    Intent shareIntent = new Intent("android.intent.action.SEND");
                    shareIntent.setPackage(packageName);
                    shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    shareIntent.putExtra("android.intent.extra.STREAM", uri);
                    shareIntent.putExtra("android.intent.extra.TEXT", "Download GalteRio - Create Video" + " " + "https://play.google.com/store/apps/details?id=com.galterio.videomaker");
                    shareIntent.setType("video/*");
                    startActivity(Intent.createChooser(shareIntent, "Share File Using!"));
                } catch (Exception e) {
                    Log.e("Exception +++++++++++++++++++++++", "" + e);
                }
            }
        } else {
            // The message is chosen by package name, and any package other than the first two
            // falls through to the third message.
            Toast.makeText(this, packageName.equals("com.instagram.android") ? "Instagram is not installed." : packageName.equals("com.whatsapp") ? "Whatsapp is not installed." : "Facebook is noty installed.", Toast.LENGTH_LONG).show();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_video);
        ButterKnife.bind(this);
        requestAudioFocus2();
        // Keeps the screen on while this activity's window is visible, so the preview does not
        // stop when the display would otherwise time out.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        appPreferences = AppPreferences.create(this);

        if (!(ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED)
                && !(ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED)) {

            // Request the storage permissions when neither of them is granted.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    1);
        }

        // Load Banner Ad
        loadBannerAd();

        // Must run before reportVideoStatus and before onResume's initPlayer, which read
        // videoEffect and createdVideoPath.
        createdVideoPath = Parcels.unwrap(getIntent().getParcelableExtra("save_video"));
        videoEffect = Parcels.unwrap(getIntent().getParcelableExtra("effect"));

        // Must run before the go-back dialog setup below, which reads a view from saveDialog.
        setupSaveDialog();

        goBackDialog = new Dialog(this);
        goBackDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        goBackDialog.setContentView(R.layout.dialog_go_back);
        goBackDialog.setCancelable(false);
        // Resumes the existing player, or builds a new one if onPause released it while the dialog
        // was open.
        goBackDialog.findViewById(R.id.bt_cancel).setOnClickListener(view -> {
            dismissGoBackDialog();
            if (player != null) {
                player.setPlayWhenReady(true);
            } else initPlayer();
        });
        goBackDialog.findViewById(R.id.bt_yes).setOnClickListener(v -> {
            dismissGoBackDialog();
            finishWithResult();
        });

        ImageView placeholderView = saveDialog.findViewById(R.id.iv_placeholder);
        AdView adView = goBackDialog.findViewById(R.id.adView);
        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        // Adds the same five test-device ids as the save dialog, this time directly to the
        // testDevices list.
        requestBuilder.requestData.testDevices.add(getString(R.string.TEST_DEVICE));
        requestBuilder.requestData.testDevices.add(getString(R.string.HIREN_DEVICE));
        requestBuilder.requestData.testDevices.add(getString(R.string.Bk_DEVICE));
        requestBuilder.requestData.testDevices.add(getString(R.string.REAL_ME_DEVICE));
        requestBuilder.requestData.testDevices.add(getString(R.string.BUNTY_DEVICE));
        AdRequest adRequest = requestBuilder.build();
        // Load and failure events for this ad are handled by SaveVideoAdListener, which gets the
        // view, the request and the placeholder.
        adView.setAdListener(new SaveVideoAdListener(this,adView,adRequest,placeholderView));
        adView.loadAd(adRequest);

        SaveVideoDeleteListener deleteHandler = new SaveVideoDeleteListener(this);
        DialogButton deleteDialogButton = new DialogButton("Delete", R.drawable.ic_dialog_delete, deleteHandler);

        SaveVideoCancelListener cancelHandler = new SaveVideoCancelListener(this);
        DialogButton cancelDialogButton = new DialogButton("Cancel", R.drawable.ic_dialog_cancel, cancelHandler);

        // The Delete and Cancel buttons are handled by listener objects built with this activity.
        deleteDialog = new MaterialDialog(this, "Delete?", "Are you sure want to delete this file?", false,
                deleteDialogButton, cancelDialogButton, -111,null);
        /* on below lines: we call api to let server know that a video was created. */
        reportVideoStatus();
        deleteButton = this.findViewById(R.id.ib_delete);
        // Clicks on the delete button are handled by SaveVideoClickListener.
        deleteButton.setOnClickListener(new SaveVideoClickListener(this));

    }

    /**
     * Releases the player completely on every pause, step by step through the player's own fields,
     * then sets the field to null so that onResume builds a new one.
     */
    @Override
    public void onPause() {
        super.onPause();
        pausePlayback();
        if (player != null) {
            // stop(false) halts playback without resetting the player's position or playlist
            // before the release below.
            player.stop(false);
            SimpleExoPlayer player = this.player;
            player.verifyApplicationThread();
            // Lets the audio focus manager handle the stop before the inner player is released.
            player.audioFocusManager.handleStop();
            player.player.release();
            player.removeSurfaceCallbacks();
            Surface surface = player.surface;
            if (surface != null) {
                // The surface is released only if the player created it; a surface supplied from
                // outside is only detached.
                if (player.ownsSurface) {
                    surface.release();
                }
                player.surface = null;
            }
            MediaSource mediaSource = player.mediaSource;
            if (mediaSource != null) {
                ((BaseMediaSource) mediaSource).removeEventListener(player.analyticsCollector);
                player.mediaSource = null;
            }
            // Unregisters from the priority task manager only if the player registered with it;
            // the checkNotNull guards the stored reference.
            if (player.isPriorityTaskManagerRegistered) {
                PriorityTaskManager taskManager = player.priorityTaskManager;
                Assertions.checkNotNull(taskManager);
                taskManager.remove(0);
                player.isPriorityTaskManagerRegistered = false;
            }
            player.bandwidthMeter.removeEventListener(player.analyticsCollector);
            // Drops any subtitle cues still held, so none remain on the released player.
            player.currentCues = Collections.emptyList();
            this.player = null;
        }
    }

    /**
     * Stops the sound first, then returns RESULT_OK with a false boolean under "delete_video_path"
     * for the calling activity to read.
     */
    public void finishWithResult() {
        pausePlayback();
        Intent intent = new Intent();
        intent.putExtra("delete_video_path", false);
        setResult(RESULT_OK, intent);
        finish();
    }

    public void dismissGoBackDialog() {
        if (goBackDialog != null && goBackDialog.isShowing()) goBackDialog.dismiss();
    }

    public void dismissSaveDialog() {
        if (saveDialog != null && saveDialog.isShowing()) saveDialog.dismiss();
    }

    public void goToHome() {
        Intent intent = new Intent(SaveVideoActivity.this, HomeActivity.class);
        // NEW_TASK combined with CLEAR_TASK finishes every activity in the task, this one
        // included, so Home becomes the only activity in it and no finish() call is needed.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
    /**
     * Shows the play icon for one second and then hides it. isPlaying is left unchanged, so
     * callers other than onClickVideoPlayer do not update the flag.
     */
    public void pausePlayback() {
        if (player == null) return;
        playBtn.setImageResource(R.drawable.ic_play);
        playBtn.setVisibility(View.VISIBLE);
        player.setPlayWhenReady(false);
        // The hide is posted on a new Handler, so onDestroy does not cancel it.
        new Handler().postDelayed(() -> playBtn.setVisibility(View.GONE), 1000);
    }

    /**
     * Mirrors pausePlayback, showing the pause icon for one second while playback restarts.
     */
    public void resumePlayback() {
        if (player == null) return;
        playBtn.setImageResource(R.drawable.ic_pause);
        playBtn.setVisibility(View.VISIBLE);
        player.setPlayWhenReady(true);
        new Handler().postDelayed(() -> playBtn.setVisibility(View.GONE), 1000);
    }

    /**
     * isSaved is set only once the copy is made. A failed copy is logged and told, and leaves
     * isSaved false.
     */
    public void saveVideoFile() {
        try {
            // savedVideoPath is assigned before the copy, so after a failed copy it holds the
            // target path while isSaved stays false.
            savedVideoPath = BitmapUtils.getSavedVideoPath(this);
            BitmapUtils.copyFile(createdVideoPath, savedVideoPath);
            isSaved = true;
            // The media scan runs only after a successful copy, so a failed copy is not scanned.
            BitmapUtils.scanMediaFile(this, new File(savedVideoPath));
        } catch (IOException e) {
            Log.e("Error: ", e.toString());
            Toast.makeText(this, "Video could not be saved.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Needs videoEffect to be non-null, since it reads its name and id.
     */
    public void logVideoCreated() {
        Answers.getInstance().logCustom(new CustomEvent("Video Created")
                .putCustomAttribute("Effect Name", videoEffect.getName())
                .putCustomAttribute("Effect Id", videoEffect.getId()));
    }


    public void showGoBackDialog() {
        // Pauses without the icon flash or an isPlaying update; the player can be null here after
        // onPause.
        if (player != null) player.setPlayWhenReady(false);
        goBackDialog.show();
    }

    /**
     * filePath must be a file path under the FileProvider's configured paths, otherwise
     * getUriForFile throws IllegalArgumentException.
     */
    public void shareFile(String filePath) {
        // Unlike shareToApp, no target package is set, no click lock is used, and exceptions from
        // starting the chooser are not caught.
        Uri fileUri = FileProvider.getUriForFile(this.getApplicationContext(),getApplicationContext().getPackageName() + ".provider", new File(filePath));
        Intent shareIntent = new Intent();
        shareIntent.setAction("android.intent.action.SEND");
        shareIntent.putExtra("android.intent.extra.STREAM", fileUri);
        shareIntent.setType("video/*");
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shareIntent.putExtra("android.intent.extra.SUBJECT", "share an Video");
        shareIntent.putExtra("android.intent.extra.TEXT", "Download GalteRio - Create Video" + " " + "https://play.google.com/store/apps/details?id=com.galterio.videomaker");
        startActivity(Intent.createChooser(shareIntent, "Share File Using!"));
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never closes the screen directly; leaving goes through the
        // go-back dialog.
        showGoBackDialog();
    }

    @OnClick(R.id.ib_back)
    public void onClickBack() {
        showGoBackDialog();
    }

    @OnClick(R.id.iv_download)
    public void onClickDownload() {
        if (clickLocked) return;
        // The delete button is shown before the save is tried, so it appears even when the copy
        // fails.
        deleteButton.setVisibility(View.VISIBLE);
        clickLocked = true;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                clickLocked = false;
            }
        }, 1500);
        String msg;
        // A video that is already saved is not copied again; the user only gets the "already
        // saved" message.
        if (isSaved) {
            msg = getString(R.string.video_is_saved);
        } else {
            saveVideoFile();
            if (!isSaved) return;
            msg = "Video saved successfully. ";
        }
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.ib_home)
    public void onClickHome() {
        // An unsaved video leads to the save dialog with playback paused, so that leaving does not
        // lose the video without asking.
        if (isSaved) {
            goToHome();
        } else {
            pausePlayback();
            saveDialog.show();
        }
    }

    @OnClick(R.id.iv_facebook)
    public void onClickFacebook() {
        shareToApp("com.facebook.katana");
    }

    @OnClick(R.id.iv_instagram)
    public void onClickInstagram() {
        shareToApp("com.instagram.android");
    }

    @OnClick(R.id.iv_more)
    public void onClickMore() {
        if (clickLocked) return;
        clickLocked = true;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                clickLocked = false;
            }
        }, 1500);
        if (!isSaved) {
            saveVideoFile();
            if (!isSaved) return;
        }
        // At this point isSaved is true, so savedVideoPath holds the copied file.
        shareFile(savedVideoPath);
    }

    @OnClick(R.id.iv_whatsapp)
    public void onClickWhatsApp() {
        shareToApp("com.whatsapp");
    }

    @OnClick(R.id.fream_layout)
    public void onClickVideoPlayer() {
        // isPlaying is toggled even when no player exists, because pausePlayback and
        // resumePlayback return early on a null player.
        if (isPlaying) pausePlayback();
        else
            resumePlayback();
        isPlaying = !isPlaying;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears only these three handlers. Posts made on fresh Handlers, such as the click
        // unlocks and the icon hides, are not removed here.
        uiHandler.removeCallbacksAndMessages(null);
        adHandler.removeCallbacksAndMessages(null);
        clickHandler.removeCallbacksAndMessages(null);
    }
    @Override
    public void onResume() {
        super.onResume();
        requestAudioFocus2();
        // When the go-back dialog is open, the player is rebuilt but kept paused so that the video
        // does not play behind the dialog.
        if (goBackDialog != null && goBackDialog.isShowing()) {
            initPlayer();
            if (player != null) {
                player.setPlayWhenReady(false);
            }
        } else {
            initPlayer();
        }
    }

}
