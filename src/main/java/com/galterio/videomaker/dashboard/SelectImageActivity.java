/*
 * Lets the user pick gallery images, crop each to a 9:16 portrait frame, and render them with an
 * effect's video through FFmpeg. Images are chosen at random by CropImageTask or by hand through
 * UCrop, and land in selectedPaths, which the strip adapter, computeDurations and renderVideo all
 * read. renderVideo builds the command from a JSON asset, and runFfmpeg's callbacks drive either a
 * circular progress view or an audio visualizer, chosen once in initProgressViews. A finished
 * render sets pendingSave, which onFinish, onResume or the done button consume by calling
 * startRenderingUi; deleteRequested, set in onPause, holds that hand-off back while the activity
 * is paused.
 */
package com.galterio.videomaker.dashboard;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import at.grabner.circleprogress.CircleProgressView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.gauravk.audiovisualizer.base.BaseVisualizer;
import com.gauravk.audiovisualizer.visualizer.CircleLineVisualizer;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.galterio.videomaker.R;
import com.galterio.videomaker.adapter.ImageSelectAdapter;
import com.galterio.videomaker.adapter.SelectedImageAdapter;
import com.galterio.videomaker.bottomDialog.BottomImageSelectDialog;
import com.galterio.videomaker.model.EffectClass;
import com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.LoadBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.Util;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException;
import com.yalantis.ucrop.UCropActivity;

import app.utils.BitmapUtils;

import app.dashboard.BaseActivity;
import app.dashboard.RandomImageRunnable;
import app.scroll.ItemMarker;
import app.media.MediaAlbum;
import app.media.MediaItem;
import app.media.MediaPlayerController;
import app.gallery.GalleryLoader;

import org.parceler.Parcels;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Random;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Passes itself to SelectedImageAdapter as the ItemMarker, so the strip adapter can call back into
 * the selection held here.
 */
public class SelectImageActivity extends BaseActivity implements ItemMarker {


    @BindView(R.id.sp_album_name)
    public Spinner spinnerAlbum;

    @BindView(R.id.rv_image_list)
    public RecyclerView imageListRecyclerView;

    @BindView(R.id.rv_image_selection)
    public RecyclerView imageSelectionRecyclerView;

    @BindView(R.id.av_banner)
    public AdView bannerView;

    /**
     * Progress widgets come in two mutually exclusive sets: progressText, audioVisualizer and
     * audioPlayer are assigned only in visualizer mode, and circleProgressView only otherwise, so
     * each use checks the same permission, version and memory condition first.
     */
    public TextView progressText;
    public RelativeLayout progressLayout, visualizerLayout;
    public CircleLineVisualizer audioVisualizer;
    public CircleProgressView circleProgressView;
    public MediaPlayerController audioPlayer;
    /**
     * Seconds per selected image, indexed like selectedPaths; computeDurations fills it and
     * renderVideo reads one entry per image.
     */
    public ArrayList<Integer> clipDurations = new ArrayList<>();

    public ImageSelectAdapter imageListAdapter;
    public SelectedImageAdapter selectedImageAdapter;
    /**
     * Albums from GalleryLoader; albumNames mirrors them by index so a spinner position maps
     * straight back to an album.
     */
    public ArrayList<MediaAlbum> albumList = new ArrayList<>();
    public ArrayList<String> albumNames = new ArrayList<>();
    /**
     * Items of the album currently chosen in the spinner; random picks and cropImageAt positions
     * both index into it.
     */
    public ArrayList<MediaItem> imageList = new ArrayList<>();
    /**
     * Reset to three false entries by setupRecyclerViews.
     */
    public ArrayList<Boolean> selectedFlags = new ArrayList<>();
    /**
     * Source paths the random picker has already used; CropImageTask consults it to steer away
     * from repeats.
     */
    public ArrayList<String> autoSelectedPaths = new ArrayList<>();
    /**
     * Cropped image paths in clip order; FFmpeg input i + 1 is entry i, because input 0 is the
     * effect video.
     */
    public ArrayList<String> selectedPaths = new ArrayList<>();
    /**
     * ffmpegArgs and streamLabels are rebuilt from empty on every renderVideo call.
     */
    public ArrayList<String> ffmpegArgs = new ArrayList<>();
    public ArrayList<String> streamLabels = new ArrayList<>();

    /**
     * Effect passed in through the "effect" intent extra; its image URL feeds the progress dialog
     * and its asset name locates the video and audio files.
     */
    public EffectClass selectedEffect;

    /**
     * audioPath is set only when the effect folder holds an .mp3, and videoPath only when it holds
     * an .mp4.
     */
    public String audioPath;
    public String videoPath;
    /**
     * Length of the effect video in whole seconds, used as the denominator for render progress.
     */
    public int videoDurationSeconds;
    public ImageView effectImageView;
    public FFmpeg ffmpegRunner;
    /**
     * Shared handler whose queue is emptied when the banner loads and in onDestroy.
     */
    public Handler handler = new Handler();
    public Dialog progressDialog;
    public BottomImageSelectDialog imageSelectDialog;
    /**
     * Target file of the latest render; startRenderingUi passes it on to the editor.
     */
    public String outputPath = "";
    /**
     * When non-empty, it is added on any OK activity result whose request code is not 69.
     */
    public String pendingImagePath = "";
    /**
     * Chooses whether loadAlbums asks GalleryLoader for video or image albums.
     */
    public boolean isVideoMode = false;
    /**
     * True from the first onProgress until onFinish or onFailure; onResume restarts visualizer
     * audio while it holds.
     */
    public boolean isRendering = false;
    /**
     * With isReplacing true, addSelectedImage overwrites selectedPaths at replaceIndex instead of
     * appending.
     */
    public boolean isReplacing = false;
    /**
     * Blocks onFinish from opening the editor. onPause sets it, addSelectedImage clears it, and a
     * request-12 result overwrites it.
     */
    public boolean deleteRequested = false;
    /**
     * Marks a render that succeeded but has not yet been handed to the editor; each consumer
     * resets it after calling startRenderingUi.
     */
    public boolean pendingSave = false;
    public int replaceIndex;

    /**
     * Static so the FFmpeg callbacks can stop playback given only the activity; both members are
     * null-checked because they exist only in visualizer mode.
     */
    public static void stopAudioPlayback(SelectImageActivity selectImageActivity) {
        MediaPlayerController mediaPlayerController = selectImageActivity.audioPlayer;
        if (mediaPlayerController != null) {
            mediaPlayerController.release();
        }
        BaseVisualizer visualizer = selectImageActivity.audioVisualizer;
        if (visualizer != null) {
            visualizer.release();
        }
    }


    public void initialize() {
        requestAudioFocus2();
        // The screen stays on while rendering.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setupBannerAd();
        // Unwrapped before the dialog is built, because initProgressViews loads the effect image
        // and scanEffectAssets reads its asset name.
        selectedEffect = Parcels.unwrap(getIntent().getParcelableExtra("effect"));
        // Built here and built again by scanEffectAssets when the effect folder exists, so the
        // last call decides which dialog runFfmpeg shows.
        createProgressDialog();
        setupRecyclerViews();
        scanEffectAssets();
        // scanEffectAssets must run before this, because it is what sets videoPath.
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        mediaMetadataRetriever.setDataSource(videoPath);
        // The duration is returned as a millisecond count in a string.
        String durationMillis = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        // Whole seconds, so 75,000 ms gives 75. The "%02d" format and the parse give back the
        // same number.
        videoDurationSeconds = Integer.parseInt(String.format("%02d", Long.valueOf(TimeUnit.MILLISECONDS.toSeconds(Long.parseLong(durationMillis)))));
        // One FFmpeg object is shared through the static instance and created lazily with the
        // application context, so it does not hold this activity.
        Context applicationContext = getApplicationContext();
        if (FFmpeg.instance == null) {
            FFmpeg.instance = new FFmpeg(applicationContext);
        }
        ffmpegRunner = FFmpeg.instance;
        // The binary load is started here so it is ready before the first render; its outcome is
        // only logged.
        loadFfmpegLibrary();
    }

    /**
     * Builds one ad request that registers four test devices read from string resources, then
     * loads the banner.
     */
    public void setupBannerAd() {
        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        requestBuilder.requestData.addTestDevice(getResources().getString(R.string.TEST_DEVICE));
        requestBuilder.requestData.addTestDevice(getResources().getString(R.string.HIREN_DEVICE));
        requestBuilder.requestData.addTestDevice(getResources().getString(R.string.Bk_DEVICE));
        requestBuilder.requestData.addTestDevice(getResources().getString(R.string.REAL_ME_DEVICE));
        AdRequest adRequest = requestBuilder.build();
        bannerView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                StringBuilder sb = new StringBuilder();
                sb.append("Banner Ad Failed - ");
                sb.append(errorCode);
                Log.e("SelectImageActivity", sb.toString());
            }

            @Override
            public void onAdLoaded() {
                bannerView.setVisibility(View.VISIBLE);
                // Once an ad loads, the banner is shown and every pending callback or message on
                // the shared handler is dropped.
                handler.removeCallbacksAndMessages(null);
            }

        });
        bannerView.loadAd(adRequest);

    }
    /**
     * The bottom dialog is made cancelable through its own flag and, when its inner Dialog already
     * exists, through that too; it opens when auto-select is tapped with images already chosen.
     */
    public void createImageSelectDialog() {
        imageSelectDialog = new BottomImageSelectDialog(this);
        BottomImageSelectDialog bottomImageSelectDialog = imageSelectDialog;
        bottomImageSelectDialog.mCancelable = true;
        Dialog dialog = bottomImageSelectDialog.mDialog;
        if (dialog != null) {
            dialog.setCancelable(true);
        }
    }
    /**
     * Sets up the three-column album grid, loads albums into it, then the horizontal strip of
     * chosen images.
     */
    public void setupRecyclerViews() {
        imageListRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        imageListAdapter = new ImageSelectAdapter(this);
        imageListRecyclerView.setAdapter(imageListAdapter);
        loadAlbums();
        if (selectedFlags != null) {
            selectedFlags.clear();
        }
        int size = 3;
        int i = 0;
        // size is reassigned to 3 on every pass, so the loop runs exactly three times and inserts
        // false at indices 0, 1 and 2.
        while (i < size) {
            selectedFlags.add(i, false);
            i++;
            size = 3;
        }
        // The orientation given to the constructor is replaced by HORIZONTAL on the next line.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(LinearLayoutManager.VERTICAL, false);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        imageSelectionRecyclerView.setLayoutManager(linearLayoutManager);
        selectedImageAdapter = new SelectedImageAdapter(this, this);
        imageSelectionRecyclerView.setAdapter(selectedImageAdapter);
    }
    /**
     * Appends every album name; with no albums nothing is bound, imageList keeps its current value
     * and no listener is set.
     */
    public void setupAlbumSpinner() {
        for (int i = 0; i < albumList.size(); i++) {
            albumNames.add(albumList.get(i).name);
        }
        if (albumNames.size() > 0) {
            spinnerAlbum.setPrompt(albumNames.get(0));
            ArrayAdapter arrayAdapter = new ArrayAdapter(this, R.layout.spinner_adapter_layout, albumNames);
            arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerAlbum.setAdapter(arrayAdapter);
            // The first album becomes the working list before the listener is attached.
            imageList = albumList.get(0).items;
            spinnerAlbum.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Switching albums swaps both imageList and the adapter's list to the same
                    // object, then tells the grid observers to redraw.
                    imageList = albumList.get(position).items;
                    imageListAdapter.images = imageList;
                    imageListAdapter.mObservable.notifyChanged();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }
    }
    /**
     * Temp files are deleted first. With removeOnly false, the selection restarts straight away
     * with a new random pick.
     */
    public void clearSelectedImages(boolean removeOnly) {
        clearTempFiles();
        selectedPaths.clear();
        autoSelectedPaths.clear();
        selectedImageAdapter.setImages(selectedPaths);
        selectedImageAdapter.mObservable.notifyChanged();
        if (removeOnly) {
            return;
        }
        // The selection is now empty, so onClickAutoSelectionImage crops a new random image
        // instead of opening the dialog.
        onClickAutoSelectionImage();
    }
    /**
     * position indexes the current album's list; the cropped file comes back through
     * onActivityResult with request code 69.
     */
    public void cropImageAt(int position) {
        startCrop(Uri.parse(imageList.get(position).path));
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 69 is the request code startCrop uses. Other OK results fall back to pendingImagePath
        // when it is set.
        if (resultCode == RESULT_OK) {
            if (requestCode == 69) {
                // The output URI is read back from the result under the same key startCrop used,
                // and the file path is added through addSelectedImage, so isReplacing is honoured.
                Uri uri = data.getParcelableExtra("com.yalantis.ucrop.OutputUri");
                if (uri != null) {
                    addSelectedImage(uri.getPath());
                }
            } else if (!pendingImagePath.equals("")) {
                addSelectedImage(pendingImagePath);
            }
        }
        // A request-12 result sets deleteRequested from its "delete_video_path" extra, defaulting
        // to false when the extra is absent.
        if (resultCode == RESULT_OK && requestCode == 12) {
            deleteRequested = data.getBooleanExtra("delete_video_path", false);
        }
    }
    @OnClick({R.id.rl_auto_selection_image})
    public void onClickAutoSelectionImage() {
        // With images already chosen, the tap opens the bottom dialog rather than adding another
        // random image.
        if (selectedPaths.size() > 0) {
            imageSelectDialog.show(getSupportFragmentManager(), "show");
            return;
        }

        // With no images there is nothing to pick, and Random.nextInt(0) would throw.
        if (imageList.isEmpty()) {
            return;
        }
        // showProgress is paired with the dismissProgress call in runFfmpeg's onSuccess; the crop
        // itself runs on an AsyncTask.
        showProgress();
        MediaItem mediaItem = imageList.get(new Random().nextInt(imageList.size()));
        new CropImageTask(mediaItem.path).execute(new Void[0]);
    }
    @Override
    public void onPause() {
        super.onPause();
        // Flagged before anything else so a render ending in the background does not open the
        // editor; onResume then picks up pendingSave instead.
        deleteRequested = true;
        // Audio exists only in visualizer mode, so it is released only under the same three-part
        // condition.
        if (hasAudioPermission() && isMarshmallowOrLater() && isDeviceHighMemory(this)) {
            MediaPlayerController mediaPlayerController = audioPlayer;
            if (mediaPlayerController != null) {
                mediaPlayerController.release();
            }
            BaseVisualizer visualizer = audioVisualizer;
            if (visualizer != null) {
                visualizer.release();
            }
        }
    }

    public void startCrop(Uri uri) {
        // The path is rebuilt as a file URI whatever scheme the incoming URI had.
        Uri inputUri = Uri.fromFile(new File(uri.getPath()));
        // The crop output and the rendered video are both named from BitmapUtils.getWorkDir(this), whose directory
        // clearTempFiles empties.
        Uri outputUri = Uri.parse(BitmapUtils.getWorkDir(this) + BitmapUtils.getUniqueName() + ".jpg");
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putParcelable("com.yalantis.ucrop.InputUri", inputUri);
        bundle.putParcelable("com.yalantis.ucrop.OutputUri", outputUri);
        // 540:960 reduces to 9:16, the same portrait frame the automatic crop produces.
        bundle.putFloat("com.yalantis.ucrop.AspectRatioX", 540.0f);
        bundle.putFloat("com.yalantis.ucrop.AspectRatioY", 960.0f);
        intent.setClass(this, UCropActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, 69);
    }

    /**
     * Crops one album image in the background and appends it to the selection, retrying with
     * another random image when the output path is already selected.
     */
    public class CropImageTask extends AsyncTask {
        public final SelectImageActivity activity = SelectImageActivity.this;
        public String imagePath;

        /**
         * Runs on the main thread with the path doInBackground returned.
         */
        @Override
        public void onPostExecute(Object result) {
            String path = (String) result;
            // A duplicate path starts a new task on a random image and skips the append, scroll
            // and timer below.
            if (selectedPaths.contains(path)) {
                MediaItem mediaItem = imageList.get(new Random().nextInt(imageList.size()));
                new CropImageTask(mediaItem.path).execute(new Void[0]);
                return;
            }
            selectedPaths.add(path);
            selectedImageAdapter.addImage(path);
            imageSelectionRecyclerView.smoothScrollToPosition(selectedPaths.size());
            // After 500 ms a RandomImageRunnable built from this task runs on a fresh Handler,
            // which the shared handler's removeCallbacksAndMessages does not reach.
            new Handler().postDelayed(new RandomImageRunnable(this), 500L);
        }

        /**
         * When the album has more than one image and the path was already used, one random
         * replacement is drawn; it may itself be a used path.
         */
        public CropImageTask(String path) {
            imagePath = path;
            if (imageList.size() > 1 && autoSelectedPaths.contains(path)) {
                path = imageList.get(new Random().nextInt(imageList.size())).path;
                imagePath = path;
            }
        }

        @Override
        public Object doInBackground(Object[] params) {
            // A second single redraw, done against the list as it stands when the task runs.
            if (imageList.size() > 1 && autoSelectedPaths.contains(imagePath)) {
                imagePath = imageList.get(new Random().nextInt(imageList.size())).path;
            }
            // Recorded before the crop, so later tasks see this source as used even if writing
            // fails.
            autoSelectedPaths.add(imagePath);
            Bitmap source = BitmapUtils.loadBitmap(imagePath, 960, false, true);
            source.getWidth();
            int height = source.getHeight();
            int cropWidth;
            // Crop to a 9:16 portrait frame centred horizontally
            if (source.getWidth() <= source.getHeight() && source.getWidth() != source.getHeight()) {
                cropWidth = (int) (height * 0.5625d);
                // Converting back can lose a pixel: a 1000-pixel-tall portrait gives cropWidth 562
                // and height 999.
                height = (int) (cropWidth / 0.5625d);
            } else {
                cropWidth = (int) (source.getHeight() * 0.5625d);
            }
            if (height > source.getHeight()) {
                height = source.getHeight();
            }
            // The offset is kept when it is non-negative; otherwise the crop starts at x = 0.
            // 1200×1080 gives (1200 − 607) / 2 = 296, and 960×540 gives (960 − 303) / 2 = 328.
            // 600×1280 gives −60, which becomes 0, and the width is clamped to 600.
            int left = (source.getWidth() - cropWidth) / 2;
            Bitmap bitmap = Bitmap.createBitmap(source, left < 0 ? 0 : left, 0,
                    cropWidth > source.getWidth() ? source.getWidth() : cropWidth,
                    height > source.getHeight() ? source.getHeight() : height);
            String croppedPath = BitmapUtils.getWorkDir(SelectImageActivity.this) + BitmapUtils.getUniqueName() + ".jpg";
            try (FileOutputStream out = new FileOutputStream(new File(croppedPath))) {
                // On an IOException the stack trace is printed and the path is still returned.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return croppedPath;
        }
    }

    /**
     * Plays the effect audio and hooks the visualizer to the player's audio session; audioPlayer
     * exists only in visualizer mode, so callers check that condition first.
     */
    public final void playAudioForVisualizer(Uri uri) {
        audioPlayer.play(this, uri, new MediaPlayerController.PlaybackListener() {

            @Override
            public void onPlaybackComplete() {
                BaseVisualizer visualizer = audioVisualizer;
                if (visualizer != null) {
                    visualizer.hide();
                }
            }
        });
        // Session id -1 stands for no MediaPlayer; the visualizer is then left without a session.
        MediaPlayer mediaPlayer = audioPlayer.player;
        int audioSessionId = mediaPlayer == null ? -1 : mediaPlayer.getAudioSessionId();
        Log.e("++++", String.valueOf(audioSessionId));
        if (audioSessionId != -1) {
            audioVisualizer.setAudioSessionId(audioSessionId);
        }
    }

    /**
     * Binds the dialog's views and loads the effect thumbnail with a placeholder while it
     * downloads.
     */
    public void initProgressViews() {
        effectImageView = progressDialog.findViewById(R.id.iv_video_image);
        Glide.with(this).load(selectedEffect.getImage_url()).placeholder(R.drawable.ic_video_placeholder).into(effectImageView);
        progressLayout = progressDialog.findViewById(R.id.rl_progress_layout);
        visualizerLayout = progressDialog.findViewById(R.id.rl_visualizer_layout);
        // Visualizer mode needs audio permission, Android M or later and a high-memory device;
        // failing any of them gives the circular view.
        if (hasAudioPermission() && isMarshmallowOrLater() && isDeviceHighMemory(this)) {
            progressText = progressDialog.findViewById(R.id.tv_progress);
            progressLayout.setVisibility(View.GONE);
            visualizerLayout.setVisibility(View.VISIBLE);
            audioVisualizer = progressDialog.findViewById(R.id.blob);
            audioPlayer = new MediaPlayerController();
            audioVisualizer.setDrawLine(true);
            return;
        }
        circleProgressView = progressDialog.findViewById(R.id.circleView);
        progressLayout.setVisibility(View.VISIBLE);
        visualizerLayout.setVisibility(View.GONE);
    }

    /**
     * Empties the work directory, removing both crops and rendered videos; runs when the selection
     * is cleared and in onDestroy.
     */
    public void clearTempFiles() {
        File file = new File(BitmapUtils.getWorkDir(this));
        if (file.isDirectory()) {
            // Each direct child is deleted; File.delete does not remove a directory that still has
            // contents.
            for (File tempFile : file.listFiles()) {
                tempFile.delete();
            }
        }
    }
    /**
     * Builds and runs the FFmpeg command; all strings except the file paths and the fixed flags
     * come from cmdfile.json.
     */
    public void renderVideo() {
        // Output is named by the current time in milliseconds inside the work directory.
        this.outputPath = BitmapUtils.getWorkDir(this) + System.currentTimeMillis() + ".mp4";
        streamLabels.clear();
        ffmpegArgs.clear();
        // One label per image, [v0] to [vN-1], naming each zoomed clip in the filter graph.
        for (int i = 0; i < selectedPaths.size(); i++) {
            streamLabels.add("[v" + i + "]");
        }
        try {
            StringBuilder sb = new StringBuilder();
            // A JSONException is printed and nothing runs, so no progress dialog appears.
            JSONObject cmdJson = new JSONObject(readCmdFile());
            String prefix = cmdJson.getString("prefix");
            ffmpegArgs.add(prefix);
            // The effect video is input 0, which is why the image loops below number their inputs
            // from i + 1.
            ffmpegArgs.add(videoPath);
            for (int i = 0; i < selectedPaths.size(); i++) {
                ffmpegArgs.add(prefix);
                ffmpegArgs.add(selectedPaths.get(i));
            }
            // Values of the keys m, r, zoom, out, concat, base and scale are spliced in verbatim.
            String filterOption = cmdJson.getString("m");
            String filterStart = cmdJson.getString("r");
            String zoom = cmdJson.getString("zoom");
            String out = cmdJson.getString("out");
            String concat = cmdJson.getString("concat");
            String base = cmdJson.getString("base");
            String scale = cmdJson.getString("scale");
            // The "m" value is its own argument, placed before the single filter-graph string.
            ffmpegArgs.add(filterOption);
            sb.append(filterStart);
            // Each image input [n] is scaled into the label [sn].
            for (int i = 0; i < selectedPaths.size(); i++) {
                int input = i + 1;
                sb.append("[" + input + "]" + scale + "[s" + input + "];");
            }
            for (int i = 0; i < selectedPaths.size(); i++) {
                int input = i + 1;
                // Each clip uses its own clipDurations entry, and the frame count is written as 25 ×
                // seconds. For 4 images the entries are 7, 7, 7 and 9, giving d=25*7 up to d=25*9.
                sb.append("[s" + input + "]" + zoom + "d=25*" + String.valueOf(clipDurations.get(i)) + out + String.valueOf(clipDurations.get(i)) + ":d=1" + streamLabels.get(i) + ";");
            }
            // With three images this appends [v0][v1][v2], then concat, 3 and base.
            for (int i = 0; i < selectedPaths.size(); i++) {
                sb.append(streamLabels.get(i));
            }
            sb.append(concat + selectedPaths.size() + base);
            ffmpegArgs.add(sb.toString());
            // Fixed trailing flags, with the output path last.
            ffmpegArgs.add("-flags");
            ffmpegArgs.add("+global_header");
            ffmpegArgs.add("-preset");
            ffmpegArgs.add("ultrafast");
            ffmpegArgs.add(outputPath);
            runFfmpeg(ffmpegArgs.toArray(new String[ffmpegArgs.size()]));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Replaces albumList, then fills the spinner from it.
     */
    public void loadAlbums() {
        albumList = new GalleryLoader().loadAlbums(
                this, isVideoMode ? GalleryLoader.MediaType.VIDEO : GalleryLoader.MediaType.IMAGE);
        setupAlbumSpinner();
    }
    /**
     * Number of chosen images, the same count that sets the clip split and the number of FFmpeg
     * image inputs.
     */
    public int getSelectedCount() {
        return selectedPaths.size();
    }
    /**
     * Looks inside the folder named after the effect's asset and records its video and audio; a
     * missing folder returns before any dialogs are rebuilt.
     */
    public void scanEffectAssets() {
        String assetName = BitmapUtils.getFileName(selectedEffect.getAsset_name());
        File file = new File(BitmapUtils.getFolderPath(this) + assetName);
        if (!file.exists()) {
            return;
        }

        File[] files = file.listFiles();
        // Every file is examined, so with several .mp4 files the last one listed sets videoPath.
        for (File assetFile : files) {
            String path = assetFile.getAbsolutePath();
            // The extension includes the dot, hence comparing with ".mp4" and ".mp3".
            String extension = path.substring(path.lastIndexOf("."));
            if (extension.equals(".mp4")) {
                videoPath = assetFile.getAbsolutePath();
            } else if (extension.equals(".mp3")) {
                // Audio is copied to one fixed file name in the folder root, so each effect
                // overwrites the previous copy before it is media-scanned.
                audioPath = BitmapUtils.getFolderPath(this) + "heloo.mp3";
                try {
                    BitmapUtils.copyFile(assetFile.getAbsolutePath(), audioPath);
                    BitmapUtils.scanMediaFile(this, new File(audioPath));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Rebuilt after the assets are known, replacing the dialog initialize made.
        createProgressDialog();
        createImageSelectDialog();
    }
    /**
     * Dismisses only the render dialog; the crop progress opened by showProgress is closed
     * separately with dismissProgress.
     */
    public void dismissProgressDialog() {
        progressDialog.dismiss();
    }

    /**
     * Builds the render dialog from dialog_creating_video and binds its views through
     * initProgressViews.
     */
    public void createProgressDialog() {
        progressDialog = new Dialog(this);
        // The dialog cannot be cancelled, so it stays up until a callback dismisses it.
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(R.layout.dialog_creating_video);
        progressDialog.setCancelable(false);
        Window window = progressDialog.getWindow();
        if (window == null) {
            return;
        }

        // Full-screen, undimmed and transparent, so only the layout's own content shows over the
        // activity.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        initProgressViews();
    }
    /**
     * Asks the shared runner to load its binary; success, failure and an unsupported device are
     * all only logged.
     */
    public void loadFfmpegLibrary() {
        try {
            ffmpegRunner.loadBinary(new LoadBinaryResponseHandler() {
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
     * Returns the whole cmdfile.json asset as UTF-8 text, or null after an IOException.
     */
    public String readCmdFile() {
        String json = null;
        try {
            InputStream input = getAssets().open("cmdfile.json");
            // The buffer is sized from available() and filled with one read.
            byte[] buffer = new byte[input.available()];
            input.read(buffer);
            input.close();
            return new String(buffer, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return json;
        }
    }
    // Splits 30 seconds across the selected images; the last one also takes the remainder
    public void computeDurations() {
        // At least one selected path is required, and onClickDoneButton checks this before
        // calling. With 4 images, 30 / 4 = 7 remainder 2, giving [7, 7, 7, 9]. clipDurations is
        // cleared first, so a render that failed leaves nothing behind.
        clipDurations.clear();
        int size = selectedPaths.size();
        int remainder = 30 % size;
        int seconds = 30 / size;
        int j = 0;
        for (int i = 0; i < size; i++) {
            clipDurations.add(Integer.valueOf(seconds));
        }
        while (j < size) {
            j++;
        }
        // When 30 divides evenly the list stays flat: three images give [10, 10, 10], while seven
        // give six 4s and a 6.
        if (remainder != 0) {
            int lastIndex = size - 1;
            clipDurations.remove(lastIndex);
            Integer lastDuration = Integer.valueOf(seconds + remainder);
            clipDurations.add(lastDuration);
        }
    }

    public void addSelectedImage(String path) {
        // Any added image clears deleteRequested, so the next finished render may open the editor
        // again.
        deleteRequested = false;
        // Replacing keeps both the list length and the position; only newly appended paths go
        // through BitmapUtils.scanMediaFile(this, File).
        if (isReplacing) {
            // replaceIndex must be a valid index; removing and inserting at it keeps every other
            // position unchanged.
            selectedPaths.remove(replaceIndex);
            selectedPaths.add(replaceIndex, path);
        } else {
            BitmapUtils.scanMediaFile(this, new File(path));
            selectedPaths.add(path);
        }
        selectedImageAdapter.setImages(selectedPaths);
    }

    /**
     * Shows the dialog, starts the effect audio in visualizer mode, then runs the command with
     * callbacks that settle flags, progress and the hand-off.
     */
    public void runFfmpeg(String[] command) {
        showProgressDialog();
        // This gate repeats the visualizer-mode test from initProgressViews, so audioPlayer exists
        // when it passes.
        if (hasAudioPermission() && isMarshmallowOrLater()) {
            if (isDeviceHighMemory(this)) {
                playAudioForVisualizer(Uri.parse(audioPath));
            }
        }
        try {
            ffmpegRunner.execute(command, new ExecuteBinaryResponseHandler() {

                // Resets isRendering and closes the dialog before deciding whether to open the
                // editor.
                @Override
                public void onFinish() {
                    Log.d("Finish", "Video finished");
                    isRendering = false;
                    dismissProgressDialog();
                    FFmpeg ffmpegRunner = SelectImageActivity.this.ffmpegRunner;
                    // Cancels the library's load task, and only when that returns false, its
                    // execute task.
                    if (!Util.killAsync(ffmpegRunner.ffmpegLoadLibraryAsyncTask)) {
                        Util.killAsync(ffmpegRunner.ffmpegExecuteAsyncTask);
                    }
                    // While paused, pendingSave is left set so onResume or the done button opens
                    // the editor later.
                    if (deleteRequested) {
                        return;
                    }
                    if (pendingSave) {
                        startRenderingUi(outputPath, selectedEffect, Uri.parse(audioPath));
                        pendingSave = false;
                    }
                }

                @Override
                public void onFailure(String message) {
                    Log.e(" FFMPEG Failed :", message);
                    pendingSave = false;
                    isRendering = false;
                    Toast.makeText(SelectImageActivity.this, "Video creating failed", Toast.LENGTH_SHORT).show();
                    SelectImageActivity.this.dismissProgressDialog();
                    if (hasAudioPermission() && isMarshmallowOrLater()) {
                        if (isMarshmallowOrLater()) {
                            stopAudioPlayback(SelectImageActivity.this);
                        }
                    }
                }

                // Any output line carrying a time= field moves the progress display.
                @Override
                public void onProgress(String message) {
                    isRendering = true;
                    Log.e(" FFMPEG onProgress :", message);
                    // The lookbehind captures only digits, colons and dots after time=, such as
                    // 00:01:05.40.
                    Pattern timePattern = Pattern.compile("(?<=time=)[\\d:.]*");
                    String time = new Scanner(message).findWithinHorizon(timePattern, 0);
                    if (time != null) {
                        String[] parts = time.split(":");
                        // Tracing 00:01:05.40 against a 75-second video: 0 + 60 + 65.4 = 125.4 s,
                        // giving 167.2%; a zero duration skips the update.
                        if (videoDurationSeconds != 0) {
                            int hourSeconds = Integer.parseInt(parts[0]) * 3600;
                            float elapsed = Integer.parseInt(parts[1]) * 60 + hourSeconds;
                            float fraction = (Float.parseFloat(parts[2]) + elapsed) / videoDurationSeconds;
                            float progress = 100.0f;
                            float percent = fraction * 100.0f;
                            // Values above 100 are held at 100, so the 167.2% case shows 100.
                            if (!(percent > 100.0f)) {
                                progress = percent;
                            }
                            // The text view gets the integer part, so 16.67 shows as "16%".
                            if (!hasAudioPermission() || !isMarshmallowOrLater() || !isDeviceHighMemory(SelectImageActivity.this)) {
                                circleProgressView.setValue(progress);
                            } else {
                                progressText.setText((int) progress + "%");
                            }
                            Log.e("+++PROGRESS", String.valueOf(progress));
                        }
                    }
                }

                // Stops visualizer audio, marks the result pending and closes both the crop
                // progress and the render dialog.
                @Override
                public void onSuccess(String message) {
                    if (hasAudioPermission() && isMarshmallowOrLater()) {
                        if (isDeviceHighMemory(SelectImageActivity.this)) {
                            stopAudioPlayback(SelectImageActivity.this);
                        }
                    }
                    // onFinish acts on this flag unless deleteRequested is set.
                    pendingSave = true;
                    Toast.makeText(SelectImageActivity.this, "Video created Successful", Toast.LENGTH_SHORT).show();
                    dismissProgress();
                    dismissProgressDialog();
                    // renderVideo and computeDurations also clear these lists before they fill
                    // them, so a failed render is retried from scratch too.
                    streamLabels.clear();
                    ffmpegArgs.clear();
                    clipDurations.clear();

                }

                @Override
                public void onStart() {
                }

            });
        } catch (FFmpegCommandAlreadyRunningException e) {
            Log.e(" FFMPEG Exception : ", e.toString());
        }
    }
    /**
     * Applies the same 9:16 centre crop on the calling thread and appends the result directly,
     * without the media scan or the used-path record.
     */
    public void saveCroppedBitmap(Bitmap bitmap) {
        bitmap.getWidth();
        int height = bitmap.getHeight();
        int cropWidth;
        // Crop to a 9:16 portrait frame centred horizontally
        if (bitmap.getWidth() <= bitmap.getHeight() && bitmap.getWidth() != bitmap.getHeight()) {
            cropWidth = (int) (height * 0.5625d);
            height = (int) (cropWidth / 0.5625d);
        } else {
            cropWidth = (int) (bitmap.getHeight() * 0.5625d);
        }
        if (height > bitmap.getHeight()) {
            height = bitmap.getHeight();
        }
        int left = (bitmap.getWidth() - cropWidth) / 2;
        if (left < 0) {
            left = 0;
        }
        if (cropWidth > bitmap.getWidth()) {
            cropWidth = bitmap.getWidth();
        }
        // Unlike CropImageTask, the height is recomputed from the clamped width: 600×1280 gives
        // width 600 and height 1066, and 1200×1080 gives 607×1079.
        Bitmap cropped = Bitmap.createBitmap(bitmap, left, 0, cropWidth, height > bitmap.getHeight() ? bitmap.getHeight() : (int) (cropWidth / 0.5625d));
        String path = BitmapUtils.getWorkDir(this) + BitmapUtils.getUniqueName() + ".jpg";
        try (FileOutputStream out = new FileOutputStream(new File(path))) {
            cropped.compress(Bitmap.CompressFormat.PNG, 100, out);
            // The path is added only after compress returns without an IOException.
            selectedPaths.add(path);
            selectedImageAdapter.setImages(selectedPaths);
            imageSelectionRecyclerView.smoothScrollToPosition(selectedPaths.size());

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Hands the output path, effect and audio URI to startVideoEdit, then resets the display to
     * zero for the next render.
     */
    public void startRenderingUi(String renderedPath, EffectClass effectClass, Uri uri) {
        startVideoEdit(renderedPath, effectClass, uri);
        // The branch mirrors initProgressViews so only the widget that exists is touched.
        if (hasAudioPermission() && isMarshmallowOrLater() && isDeviceHighMemory(this)) {
            progressText.setText("0%");
        } else {
            circleProgressView.setValue(0.0f);
        }
    }

    /**
     * Not cancelable, so it stays until onFinish, onFailure or onSuccess dismisses it.
     */
    public void showProgressDialog() {
        progressDialog.show();
    }

    @OnClick({R.id.ib_back})
    public void onClickBack() {
        finish();
    }
    /**
     * Storage permission comes first; the permission toast shows only when permissionDenied is
     * set.
     */
    @OnClick({R.id.cv_done})
    public void onClickDoneButton() {
        if (!checkStoragePermission()) {
            if (permissionDenied) {
                Toast.makeText(this, R.string.check_permision, Toast.LENGTH_SHORT).show();
            }
        } else if (pendingSave) {
            // A finished but undelivered render is handed over without rendering again.
            startRenderingUi(outputPath, selectedEffect, Uri.parse(audioPath));
            pendingSave = false;
        } else if (selectedPaths.size() == 0) {
            Toast.makeText(this, "Select at least 1 image", Toast.LENGTH_SHORT).show();
        } else {
            // computeDurations must run first, since renderVideo reads one clipDurations entry per
            // selected image.
            computeDurations();
            renderVideo();
        }
    }
    @Override
    @SuppressLint({"WrongThread"})
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_image);
        // Views are bound before initialize, which uses the banner, the spinner and both lists.
        ButterKnife.bind(this);
        initialize();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        // Deletes every crop and rendered video left in the work directory.
        clearTempFiles();
    }
    @Override
    public void onResume() {
        super.onResume();
        requestAudioFocus2();
        // A render still running after a pause gets its visualizer audio restarted.
        if (isRendering) {
            if (hasAudioPermission() && isMarshmallowOrLater()) {
                if (isDeviceHighMemory(this)) {
                    playAudioForVisualizer(Uri.parse(audioPath));
                }
            }
        }
        // Delivers a render that finished while onFinish was held back by deleteRequested.
        if (pendingSave) {
            startRenderingUi(outputPath, selectedEffect, Uri.parse(audioPath));
            pendingSave = false;
        }
    }
}
