/*
 * Base screen for the dashboard that stores the arguments of the next screen to open and gates
 * that navigation behind a full-screen interstitial ad. It also offers helpers for permissions,
 * audio focus, a progress dialog, click debouncing and sharing. Each start* method stores its
 * arguments and a PendingAction, then either shows a loaded interstitial or calls the matching
 * open* method at once. When the ad closes, resumePendingAction replays the stored action from
 * those same fields. shouldShowFullScreenAd throttles ads through a timestamp kept in preferences,
 * so onCreate must create preferences before any start* call.
 */
package app.dashboard;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.galterio.videomaker.R;
import com.galterio.videomaker.dashboard.CreateVideoActivity;
import com.galterio.videomaker.dashboard.SaveVideoActivity;
import com.galterio.videomaker.dashboard.SelectImageActivity;
import com.galterio.videomaker.dashboard.VideoEditingActivity;
import com.galterio.videomaker.dashboard.VideoPlayActivity;
import com.galterio.videomaker.model.EffectClass;
import com.github.ybq.android.spinkit.animation.AnimationUtils;
import com.github.ybq.android.spinkit.sprite.Sprite;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import app.prefs.AppPreferences;
import app.utils.BitmapUtils;

import org.parceler.Parcels;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class BaseActivity extends AppCompatActivity {
    /**
     * Request code sent with the storage permission request; onRequestPermissionsResult does not
     * check it.
     */
    public static final int REQUEST_PERMISSIONS = 200;
    /**
     * Handler whose posted work onStop clears; the Handlers created in debounceClick and
     * onAdClosed are separate objects and are not cleared.
     */
    public Handler handler = new Handler();
    public ProgressDialog progressDialog;
    /**
     * Which screen resumePendingAction opens after an ad; the starting value NONE opens nothing.
     */
    public PendingAction pendingAction = PendingAction.NONE;
    /**
     * These fields hold the arguments the open* methods read. Each start* method sets the ones its
     * screen needs before any ad is shown, so they are still set when resumePendingAction runs
     * after the ad closes.
     */
    public EffectClass effect;
    public boolean selectingOneImage = false;
    public VideoPlayActivity.ScreenMode playMode;
    public String videoPath;
    public String creatingVideoPath;
    public InterstitialAd interstitialAd;
    /**
     * Set by onAdLoaded and cleared in onAdClosed; while it is false the start* methods navigate
     * directly.
     */
    public boolean interstitialLoaded;
    /**
     * Set only in onRequestPermissionsResult and never reset to false in this class.
     */
    public boolean permissionDenied = false;
    public AppPreferences preferences;
    /**
     * Lock flag owned by debounceClick.
     */
    public boolean clickLocked = false;
    /**
     * The player that audioFocusListener pauses, restarts and re-levels.
     */
    public MediaPlayer audioPlayer = new MediaPlayer();
    public Uri audioUri;
    /**
     * Receives focus changes once requestAudioFocus2 registers it. Transient losses pause playback
     * or lower the volume without releasing audioPlayer, so a later AUDIOFOCUS_GAIN can restart it
     * at full volume.
     */
    public AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {

        public void onAudioFocusChange(int focusChange) {
            AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            switch (focusChange) {

                case AudioManager.AUDIOFOCUS_GAIN:
                    // resume playback
                    audioPlayer.setVolume(1.0f, 1.0f);
                    audioPlayer.start();
                    break;

                case AudioManager.AUDIOFOCUS_LOSS:
                    // A permanent loss pauses playback and also calls AnimationUtils.stop, which
                    // is given an empty Sprite array here.
                    audioPlayer.pause();
                    AnimationUtils.stop(new Sprite[0]);
                    break;

                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    // Lost focus for a short time, but we have to stop
                    // playback. We don't release the media player because playback
                    // is likely to resume
                    audioPlayer.pause();
                    break;

                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    // Lost focus for a short time, but it's ok to keep playing
                    // at an attenuated level
                    audioPlayer.setVolume(0.2f, 0.2f);
                    break;

            }

        }
    };

    /**
     * Creates a new InterstitialAd on every call and requests an ad with four registered test
     * devices. It runs from onCreate and again from onAdClosed, so each closed ad is followed by a
     * fresh request.
     */
    public void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.requestData.addTestDevice("56780701C0491BFA3CCF3415510C08B5");
        builder.requestData.addTestDevice("DD9E0906A1478D49F9CD0FCE39921F7A");
        builder.requestData.addTestDevice("C73140DD696EA59F58AEF21DF139DF6B");
        builder.requestData.addTestDevice("D34B3D5DBE92E91CAE466D80E4F88A2C");
        AdRequest adRequest = builder.build();
        interstitialAd.delegate.loadAd(adRequest.requestData);
        interstitialAd.setAdListener(new AdListener() {
            public void onAdLoaded() {
                interstitialLoaded = true;
            }

            // Navigation is posted with zero delay, so it runs after this callback returns.
            // interstitialLoaded is cleared before the next request, so start* methods open
            // screens directly until onAdLoaded() sets it again.
            public void onAdClosed() {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        resumePendingAction();

                    }
                }, 0);
                interstitialLoaded = false;
                loadInterstitialAd();
            }

            // A failed load is only logged and no retry is scheduled here. interstitialLoaded
            // stays false, so every start* call opens its screen without an ad.
            public void onAdFailedToLoad(int errorCode) {
                Log.e("BaseActivity", "InterstitialAd Ad Failed - " + errorCode);
            }
        });
    }

    /**
     * Stores the effect and the single-image flag, marks SELECT_IMAGE, then shows the ad or opens
     * the picker. shouldShowFullScreenAd is evaluated first in the condition, so it saves a new
     * display time whenever more than 20 seconds have passed, even when no ad is loaded and the
     * picker opens at once.
     */
    public void startImageSelection(EffectClass effectClass, boolean selectingOneImage) {
        this.effect = effectClass;
        this.selectingOneImage = selectingOneImage;
        this.pendingAction = PendingAction.SELECT_IMAGE;
        if (shouldShowFullScreenAd() && this.interstitialLoaded) {
            this.interstitialAd.delegate.show();
        } else {
            openSelectImage();
        }
    }

    /**
     * Returns true only when both write and read external storage are granted. Otherwise it
     * requests both together and returns false at once. The user's answer arrives later in
     * onRequestPermissionsResult, so false is not a final denial.
     */
    public boolean checkStoragePermission() {
        boolean hasWriteExternalPermission;
        boolean hasReadExternalPermission;

        hasWriteExternalPermission = ContextCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        hasReadExternalPermission = ContextCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;

        if (!hasWriteExternalPermission || !hasReadExternalPermission) {
            ActivityCompat.requestPermissions(BaseActivity.this, new String[]{
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    android.Manifest.permission.READ_EXTERNAL_STORAGE
            }, REQUEST_PERMISSIONS);
            return false;
        }
        return true;
    }

    /**
     * Allows an interstitial only when more than 20 seconds have passed since the last one, using
     * a timestamp in preferences. Both times go through the same formatter, so the gap is counted
     * in whole seconds. For example, stored 10:00:00 and now 10:00:25 gives 25, so the time is
     * saved and true is returned. Any exception, including a parse error or null preferences, is
     * logged and returns false.
     */
    public boolean shouldShowFullScreenAd() {
        try {
            Calendar cal = Calendar.getInstance();
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            String getcurrentDate = formatter.format(cal.getTime());
            if (preferences.prefs.getString("full_screen_dislay_time", "") == "") {
                preferences.prefs.edit().putString("full_screen_dislay_time", getcurrentDate).apply();
                return true;
            }
            Date lastFullScreenSaveDate = formatter.parse(preferences.prefs.getString("full_screen_dislay_time", ""));

            Date currentDate = formatter.parse(getcurrentDate);

            long diff = currentDate.getTime() - lastFullScreenSaveDate.getTime();

            long seconds = TimeUnit.MILLISECONDS.toSeconds(diff);
            // The test is strictly greater, so a gap of exactly 20 seconds returns false and
            // leaves the stored time unchanged.
            if (seconds > 20) {
                preferences.prefs.edit().putString("full_screen_dislay_time", getcurrentDate).apply();
                return true;
            } else {
                return false;
            }

        } catch (Exception exp) {
            Log.e("Exception Date ", "" + exp);
            return false;
        }
    }

    /**
     * Uses the same ad gating for the editor. The path, effect and audio Uri are stored first
     * because openVideoEditor reads them from these fields, whether it runs now or after the ad.
     */
    public void startVideoEdit(String creatingVideoPath, EffectClass effectClass, Uri audioUri) {
        this.pendingAction = PendingAction.VIDEO_EDIT;
        this.creatingVideoPath = creatingVideoPath;
        this.effect = effectClass;
        this.audioUri = audioUri;
        if (shouldShowFullScreenAd() && this.interstitialLoaded) {
            this.interstitialAd.delegate.show();
        } else {
            openVideoEditor();
        }
    }

    /**
     * Stores the effect, video path and screen mode for openVideoPlayer, then shows the ad or
     * opens the player.
     */
    public void startVideoPlayer(EffectClass effectClass, String videoPath, VideoPlayActivity.ScreenMode screenMode) {
        this.pendingAction = PendingAction.VIDEO_PLAYER;
        this.effect = effectClass;
        this.videoPath = videoPath;
        this.playMode = screenMode;
        if (shouldShowFullScreenAd() && this.interstitialLoaded) {
            this.interstitialAd.delegate.show();
        } else {
            openVideoPlayer();
        }
    }

    /**
     * Stores the path and effect for openSaveVideo. creatingVideoPath is shared with the editor
     * flow, so a later startVideoEdit replaces it.
     */
    public void startSaveVideo(String creatingVideoPath, EffectClass effectClass) {
        this.pendingAction = PendingAction.SAVE_VIDEO_SCREEN;
        this.creatingVideoPath = creatingVideoPath;
        this.effect = effectClass;
        if (shouldShowFullScreenAd() && this.interstitialLoaded) {
            this.interstitialAd.delegate.show();
        } else {
            openSaveVideo();
        }
    }

    /**
     * Opens CreateVideoActivity with the boolean extra "favourite" set to true; putExtra adds it
     * to this same intent.
     */
    public void openFavouriteCreateVideo() {
        Intent intent = new Intent(this, CreateVideoActivity.class);
        Parcels.wrap(intent.putExtra("favourite", true));
        startActivity(intent);
    }

    public void openCreateVideo() {
        startActivity(new Intent(this, CreateVideoActivity.class));
    }

    /**
     * Runs after the interstitial closes and opens the screen stored by the last start* call. NONE
     * has no case, so nothing opens. pendingAction keeps its value, and preferences are recreated
     * afterwards in every case.
     */
    public void resumePendingAction() {
        switch (pendingAction) {
            case SELECT_IMAGE:
                openSelectImage();
                break;
            case VIDEO_EDIT:
                openVideoEditor();
                break;
            case VIDEO_PLAYER:
                openVideoPlayer();
                break;
            case SAVE_VIDEO_SCREEN:
                openSaveVideo();
                break;
            case CREATION_VIDEO:
                openCreateVideo();
                break;
        }
        preferences = AppPreferences.create(this);
    }

    public void openSelectImage() {
        Intent intent = new Intent(this, SelectImageActivity.class);
        // The effect is wrapped with Parcels so the receiving screen can unwrap it.
        intent.putExtra("effect", Parcels.wrap(effect));
        intent.putExtra("SelectingOneImage", selectingOneImage);
        startActivity(intent);
    }

    public void openVideoEditor() {
        Intent intent = new Intent(this, VideoEditingActivity.class);
        intent.putExtra("creating_video_path", Parcels.wrap(creatingVideoPath));
        intent.putExtra("effect", Parcels.wrap(effect));
        intent.putExtra("audio_path", Parcels.wrap(audioUri));
        // openVideoPlayer and openSaveVideo use the same request code 12, so their results cannot
        // be told apart by request code alone.
        startActivityForResult(intent, 12);
    }

    public void openVideoPlayer() {
        Intent intent = new Intent(this, VideoPlayActivity.class);
        // The mode is passed through a static field set before launch, not through the intent, so
        // currentScreen keeps the mode of the last player opened.
        VideoPlayActivity.currentScreen = playMode;
        intent.putExtra("effect", Parcels.wrap(effect));
        intent.putExtra("save_video", Parcels.wrap(videoPath));
        // Only MY_CREATION waits for a result.
        if (playMode == VideoPlayActivity.ScreenMode.MY_CREATION) {
            startActivityForResult(intent, 12);
        } else {
            startActivity(intent);
        }
    }

    public void openSaveVideo() {
        Intent intent = new Intent(this, SaveVideoActivity.class);
        intent.putExtra("effect", Parcels.wrap(effect));
        intent.putExtra("save_video", Parcels.wrap(creatingVideoPath));
        startActivityForResult(intent, 12);
    }

    /**
     * Shares a fixed subject and link as plain text through the system chooser.
     * FLAG_ACTIVITY_NEW_DOCUMENT opens the target in its own recents entry.
     */
    public void shareApp() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        intent.putExtra(Intent.EXTRA_SUBJECT, "Download GalteRio - Create Video");
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.galterio.videomaker");
        startActivity(Intent.createChooser(intent, "Share link!"));
    }


    /**
     * Creates the dialog once and reuses it on later calls. It cannot be cancelled by the user, so
     * dismissProgress must be called to close it.
     */
    public void showProgress() {
        if (this.progressDialog == null) {
            this.progressDialog = new ProgressDialog(this);
            this.progressDialog.setMessage("Please wait...");
            this.progressDialog.setCancelable(false);
        }
        this.progressDialog.show();
    }

    /**
     * Asks for lasting focus on the music stream, and later changes go to audioFocusListener. The
     * result of the request is not checked, and playback is not started here.
     */
    public void requestAudioFocus2() {
        final AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        am.requestAudioFocus(audioFocusListener,
                // Use the music stream.
                AudioManager.STREAM_MUSIC,
                // Request permanent focus.
                AudioManager.AUDIOFOCUS_GAIN);
    }

    /**
     * Compares total device RAM with 2.9e9 bytes. A device reporting 3,000,000,000 bytes counts as
     * high memory, and one reporting 2,000,000,000 does not.
     */
    public boolean isDeviceHighMemory(Context context){
        ActivityManager activityManager = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        if (memoryInfo.totalMem >= 2.9e+9) { // 2.9e+9 bytes, roughly 3 GB of total memory
            return true;
        } else {
            return false;
        }
    }

    /**
     * preferences must exist before any start* call because shouldShowFullScreenAd reads it. The
     * first interstitial request starts here.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.preferences = AppPreferences.create(this);
        loadInterstitialAd();
    }

    /**
     * Sets permissionDenied when a requested permission is still not granted and no rationale
     * should be shown, for example after the user chose not to be asked again. requestCode is not
     * checked.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (String permission : permissions) {
            boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
            if (!showRationale && ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                this.permissionDenied = true;
            }
        }
    }

    public void onStop() {
        super.onStop();
        // Removes every callback and message posted on the shared handler, so none of them run
        // after the screen stops.
        this.handler.removeCallbacksAndMessages(null);
    }

    /**
     * Gives the same result as isRecordAudioGranted.
     */
    public boolean hasAudioPermission() {
        if (!isRecordAudioGranted()) {
            return false;
        }
        return true;
    }

    @SuppressLint("Range")
    public boolean isRecordAudioGranted() {
        return ContextCompat.checkSelfPermission(getApplicationContext(),
                android.Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Returns true for the first click, then false for the next 1500 ms. A tap at 0 ms passes, one
     * at 1000 ms is rejected, and one at 1600 ms passes again. The unlock is posted on a new
     * Handler, so onStop does not cancel it.
     */
    public boolean debounceClick() {
        if (clickLocked) {
            return false;
        }
        clickLocked = true;
        new Handler().postDelayed(new Runnable() {
            public void run() {
                clickLocked = false;
            }
        }, 1500);
        return true;
    }

    /**
     * Selects the navigation that resumePendingAction performs after an ad closes.
     */
    public enum PendingAction {
        VIDEO_PLAYER,
        NONE,
        SELECT_IMAGE,
        VIDEO_EDIT,
        SAVE_VIDEO_SCREEN,
        CREATION_VIDEO;

        PendingAction() {
        }
    }

    /**
     * True on API level 23 and later.
     */
    public boolean isMarshmallowOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * When no network is reported, shows a toast and returns. Otherwise it opens the app's store
     * page with a VIEW intent.
     */
    public void openRatingPage() {
        if (!BitmapUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show();
            return;
        }
        startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.galterio.videomaker")));
    }

    /**
     * Does nothing if the dialog was never created or is not showing.
     */
    public void dismissProgress() {
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
    }
}
