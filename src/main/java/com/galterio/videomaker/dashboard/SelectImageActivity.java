package com.galterio.videomaker.dashboard;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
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
import com.bumptech.glide.RequestBuilder;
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

public class SelectImageActivity extends BaseActivity implements ItemMarker {


    @BindView(R.id.sp_album_name)
    public Spinner spinnerAlbum;

    @BindView(R.id.rv_image_list)
    public RecyclerView imageListRecyclerView;

    @BindView(R.id.rv_image_selection)
    public RecyclerView imageSelectionRecyclerView;

    @BindView(R.id.av_banner)
    public AdView bannerView;

    public TextView progressText;
    public RelativeLayout progressLayout, visualizerLayout;
    public CircleLineVisualizer audioVisualizer;
    public CircleProgressView circleProgressView;
    public MediaPlayerController audioPlayer;
    public ArrayList<Integer> clipDurations = new ArrayList<>();

    public ImageSelectAdapter imageListAdapter;
    public SelectedImageAdapter selectedImageAdapter;
    public ArrayList<MediaAlbum> albumList = new ArrayList<>();
    public ArrayList<String> albumNames = new ArrayList<>();
    public ArrayList<MediaItem> imageList = new ArrayList<>();
    public ArrayList<Boolean> selectedFlags = new ArrayList<>();
    public ArrayList<String> autoSelectedPaths = new ArrayList<>();
    public ArrayList<String> selectedPaths = new ArrayList<>();
    public ArrayList<String> ffmpegArgs = new ArrayList<>();
    public ArrayList<String> streamLabels = new ArrayList<>();

    public EffectClass selectedEffect;

    public String audioPath;
    public String videoPath;
    public int videoDurationSeconds;
    public ImageView effectImageView;
    public FFmpeg ffmpegRunner;
    public Handler handler = new Handler();
    public Dialog progressDialog;
    public BottomImageSelectDialog imageSelectDialog;
    public String outputPath = "";
    public String pendingImagePath = "";
    public boolean isVideoMode = false;
    public boolean isRendering = false;
    public boolean isReplacing = false;
    public boolean deleteRequested = false;
    public boolean pendingSave = false;
    public int replaceIndex;

    /**
     * This is static so the anonymous FFmpeg callbacks can stop audio. Both members may be null
     * outside visualizer mode.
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
        // 128 is FLAG_KEEP_SCREEN_ON, so the screen stays on while rendering.
        getWindow().addFlags(128);
        setupBannerAd();
        selectedEffect = (EffectClass) Parcels.unwrap(getIntent().getParcelableExtra("effect"));
        createProgressDialog();
        setupRecyclerViews();
        scanEffectAssets();
        // scanEffectAssets must run before this line, because it is what sets videoPath.
        String str = this.videoPath;
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        mediaMetadataRetriever.setDataSource(str);
        // Key 9 is METADATA_KEY_DURATION, returned as a millisecond count in a string.
        String extractMetadata = mediaMetadataRetriever.extractMetadata(9);
        // Whole seconds, so 75,000 ms gives 75. The "%02d" format and the parse give back the
        // same number.
        videoDurationSeconds = Integer.parseInt(String.format("%02d", Long.valueOf(TimeUnit.MILLISECONDS.toSeconds(Long.parseLong(extractMetadata)))));
        Context applicationContext = getApplicationContext();
        // One runner is shared, created on first use and kept in the static field.
        if (FFmpeg.instance == null) {
            FFmpeg.instance = new FFmpeg(applicationContext);
        }
        ffmpegRunner = FFmpeg.instance;
        loadFfmpegLibrary();
    }

    public void setupBannerAd() {
        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        String string2 = getResources().getString(R.string.TEST_DEVICE);
        requestBuilder.requestData.addTestDevice(string2);
        String string3 = getResources().getString(R.string.HIREN_DEVICE);
        requestBuilder.requestData.addTestDevice(string3);
        String string4 = getResources().getString(R.string.Bk_DEVICE);
        requestBuilder.requestData.addTestDevice(string4);
        String string5 = getResources().getString(R.string.REAL_ME_DEVICE);
        requestBuilder.requestData.addTestDevice(string5);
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
                // The banner stays hidden until an ad loads, and loading also drops every callback
                // queued on handler.
                bannerView.setVisibility(View.VISIBLE);
                handler.removeCallbacksAndMessages(null);
            }

        });
        bannerView.loadAd(adRequest);

    }
    public void createImageSelectDialog() {
        imageSelectDialog = new BottomImageSelectDialog(this);
        BottomImageSelectDialog bottomImageSelectDialog = imageSelectDialog;
        bottomImageSelectDialog.mCancelable = true;
        Dialog dialog = bottomImageSelectDialog.mDialog;
        if (dialog != null) {
            dialog.setCancelable(true);
        }
    }
    public void setupRecyclerViews() {
        imageListRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        imageListAdapter = new ImageSelectAdapter(this);
        imageListRecyclerView.setAdapter(imageListAdapter);
        loadAlbums();
        if (selectedFlags != null) {
            selectedFlags.clear();
        }
        int size = 3;
        int i2 = 0;
        while (i2 < size) {
            selectedFlags.add(i2, false);
            i2++;
            size = 3;
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(1, false);
        linearLayoutManager.setOrientation(0);
        imageSelectionRecyclerView.setLayoutManager(linearLayoutManager);
        selectedImageAdapter = new SelectedImageAdapter(this, this);
        imageSelectionRecyclerView.setAdapter(selectedImageAdapter);
    }
    public void setupAlbumSpinner() {
        for (int i2 = 0; i2 < albumList.size(); i2++) {
            albumNames.add(albumList.get(i2).name);
        }
        if (albumNames.size() > 0) {
            spinnerAlbum.setPrompt(albumNames.get(0));
            ArrayAdapter arrayAdapter = new ArrayAdapter(this, R.layout.spinner_adapter_layout, albumNames);
            arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerAlbum.setAdapter(arrayAdapter);
            // The first album's images are shown until the spinner reports a selection. With no
            // albums, imageList stays empty.
            imageList = albumList.get(0).items;
            spinnerAlbum.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
                    imageList = albumList.get(i).items;
                    imageListAdapter.images = imageList;
                    imageListAdapter.mObservable.notifyChanged();
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });
        }
    }
    /**
     * Temp files are deleted first. With z false, the selection restarts straight away with a new
     * random pick.
     */
    public void clearSelectedImages(boolean z) {
        clearTempFiles();
        selectedPaths.clear();
        autoSelectedPaths.clear();
        selectedImageAdapter.setImages(selectedPaths);
        selectedImageAdapter.mObservable.notifyChanged();
        if (z) {
            return;
        }
        onClickAutoSelectionImage();
    }
    public void cropImageAt(int i2) {
        startCrop(Uri.parse(imageList.get(i2).path));
    }
    @Override
    public void onActivityResult(int i2, int i3, Intent intent) {
        super.onActivityResult(i2, i3, intent);
        // -1 is RESULT_OK and 69 is the request code startCrop uses. Other OK results fall back to
        // pendingImagePath when it is set.
        if (i3 == -1) {
            if (i2 == 69) {
                Uri uri = (Uri) intent.getParcelableExtra("com.yalantis.ucrop.OutputUri");
                if (uri != null) {
                    addSelectedImage(uri.getPath());
                }
            } else if (!pendingImagePath.equals("")) {
                addSelectedImage(pendingImagePath);
            }
        }
        // Request code 12 reports through "delete_video_path" whether the finish callback should
        // skip opening the next screen.
        if (i3 == -1 && i2 == 12) {
            deleteRequested = intent.getBooleanExtra("delete_video_path", false);
        }
    }
    @OnClick({R.id.rl_auto_selection_image})
    public void onClickAutoSelectionImage() {
        // When images are already chosen, the dialog is shown instead of picking more.
        if (selectedPaths.size() > 0) {
            imageSelectDialog.show(getSupportFragmentManager(), "show");
            return;
        }

        // With no images there is nothing to pick, and Random.nextInt(0) would throw.
        if (imageList.isEmpty()) {
            return;
        }
        showProgress();
        MediaItem mediaItem = imageList.get(new Random().nextInt(imageList.size()));
        new CropImageTask(mediaItem.path).execute(new Void[0]);
    }
    @Override
    public void onPause() {
        super.onPause();
        // This marks the screen as left, so a render that finishes in the background does not
        // navigate.
        deleteRequested = true;
        if (hasAudioPermission() && isMarshmallowOrLater() && isDeviceHighMemory((Context) this)) {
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
        Uri fromFile = Uri.fromFile(new File(uri.getPath()));
        // The crop output and the rendered video are both named from BitmapUtils.getWorkDir(this), whose directory
        // clearTempFiles empties.
        Uri parse = Uri.parse(BitmapUtils.getWorkDir(this) + BitmapUtils.getUniqueName() + ".jpg");
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putParcelable("com.yalantis.ucrop.InputUri", fromFile);
        bundle.putParcelable("com.yalantis.ucrop.OutputUri", parse);
        // 540:960 is 9:16, the same ratio the automatic crop uses.
        bundle.putFloat("com.yalantis.ucrop.AspectRatioX", 540.0f);
        bundle.putFloat("com.yalantis.ucrop.AspectRatioY", 960.0f);
        intent.setClass(this, UCropActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, 69);
    }

    public class CropImageTask extends AsyncTask {
        public final SelectImageActivity activity = SelectImageActivity.this;
        public String imagePath;

        @Override
        public void onPostExecute(Object result) {
            String str = (String) result;
            // A repeated result starts a fresh task instead of adding a duplicate entry.
            if (selectedPaths.contains(str)) {
                MediaItem mediaItem = imageList.get(new Random().nextInt(imageList.size()));
                new CropImageTask(mediaItem.path).execute(new Void[0]);
                return;
            }
            selectedPaths.add(str);
            selectedImageAdapter.addImage(str);
            imageSelectionRecyclerView.smoothScrollToPosition(selectedPaths.size());
            // RandomImageRunnable is posted half a second after each added image.
            new Handler().postDelayed(new RandomImageRunnable(this), 500L);
        }

        public CropImageTask(String str) {
            imagePath = str;
            // A path that was already auto-picked is swapped for a random one when there is a
            // choice; a single-image list keeps the repeat.
            if (imageList.size() > 1 && autoSelectedPaths.contains(str)) {
                str = imageList.get(new Random().nextInt(imageList.size())).path;
                imagePath = str;
            }
        }

        @Override
        public Object doInBackground(Object[] params) {
            // This does one random redraw only, and the new path may itself be a repeat.
            if (imageList.size() > 1 && autoSelectedPaths.contains(imagePath)) {
                imagePath = imageList.get(new Random().nextInt(imageList.size())).path;
            }
            autoSelectedPaths.add(imagePath);
            Bitmap source = BitmapUtils.loadBitmap(imagePath, 960, false, true);
            source.getWidth();
            int height = source.getHeight();
            int cropWidth;
            // Crop to a 9:16 portrait frame centred horizontally
            if (source.getWidth() <= source.getHeight() && source.getWidth() != source.getHeight()) {
                cropWidth = (int) (height * 0.5625d);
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
            String str = BitmapUtils.getWorkDir(SelectImageActivity.this) + BitmapUtils.getUniqueName() + ".jpg";
            try (FileOutputStream out = new FileOutputStream(new File(str))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e2) {
                e2.printStackTrace();
            }
            return str;
        }
    }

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
        MediaPlayer mediaPlayer = audioPlayer.player;
        // The session id is -1 when no player exists, and the visualizer is attached only to a
        // real session.
        int audioSessionId = mediaPlayer == null ? -1 : mediaPlayer.getAudioSessionId();
        Log.e("++++", String.valueOf(audioSessionId));
        if (audioSessionId != -1) {
            audioVisualizer.setAudioSessionId(audioSessionId);
        }
    }

    public void initProgressViews() {
        effectImageView = (ImageView) progressDialog.findViewById(R.id.iv_video_image);
        ((RequestBuilder) Glide.with(this).load(selectedEffect.getImage_url()).placeholder(R.drawable.ic_video_placeholder)).into(effectImageView);
        progressLayout = (RelativeLayout) progressDialog.findViewById(R.id.rl_progress_layout);
        visualizerLayout = (RelativeLayout) progressDialog.findViewById(R.id.rl_visualizer_layout);
        // Only this branch creates audioPlayer and audioVisualizer, which is why stopAudioPlayback
        // and onPause null-check them.
        if (hasAudioPermission() && isMarshmallowOrLater() && isDeviceHighMemory((Context) this)) {
            progressText = (TextView) progressDialog.findViewById(R.id.tv_progress);
            progressLayout.setVisibility(View.GONE);
            visualizerLayout.setVisibility(View.VISIBLE);
            audioVisualizer = (CircleLineVisualizer) progressDialog.findViewById(R.id.blob);
            audioPlayer = new MediaPlayerController();
            audioVisualizer.setDrawLine(true);
            return;
        }
        circleProgressView = (CircleProgressView) progressDialog.findViewById(R.id.circleView);
        progressLayout.setVisibility(View.VISIBLE);
        visualizerLayout.setVisibility(View.GONE);
    }

    public void clearTempFiles() {
        File file = new File(BitmapUtils.getWorkDir(this));
        if (file.isDirectory()) {
            for (File delete : file.listFiles()) {
                delete.delete();
            }
        }
    }
    public void renderVideo() {
        this.outputPath = BitmapUtils.getWorkDir(this) + System.currentTimeMillis() + ".mp4";
        streamLabels.clear();
        ffmpegArgs.clear();
        for (int i2 = 0; i2 < selectedPaths.size(); i2++) {
            // One output label per image, [v0]..[vn-1], read in this order by the concat step.
            streamLabels.add("[v" + i2 + "]");
        }
        try {
            StringBuilder sb = new StringBuilder();
            JSONObject jSONObject = new JSONObject(readCmdFile());
            String string = jSONObject.getString("prefix");
            ffmpegArgs.add(string);
            ffmpegArgs.add(videoPath);
            // Input 0 is the template video and the images become inputs 1..n, which is why the
            // filter labels below start at [1].
            for (int i3 = 0; i3 < selectedPaths.size(); i3++) {
                ffmpegArgs.add(string);
                ffmpegArgs.add(selectedPaths.get(i3));
            }
            String string2 = jSONObject.getString("m");
            String string3 = jSONObject.getString("r");
            String string4 = jSONObject.getString("zoom");
            // The variable is reused only after the prefix has gone in front of every input.
            // Moving this line above the input loops would put the "out" value there instead.
            string = jSONObject.getString("out");
            String string5 = jSONObject.getString("concat");
            String string6 = jSONObject.getString("base");
            String string7 = jSONObject.getString("scale");
            ffmpegArgs.add(string2);
            sb.append(string3);
            for (int i4 = 0; i4 < selectedPaths.size(); i4++) {
                int i5 = i4 + 1;
                sb.append("[" + i5 + "]" + string7 + "[s" + i5 + "];");
            }
            for (int i6 = 0; i6 < selectedPaths.size(); i6++) {
                int i7 = i6 + 1;
                // Each clip uses its own clipDurations entry, and the frame count is written as 25 ×
                // seconds. For 4 images the entries are 7, 7, 7 and 9, giving d=25*7 up to d=25*9.
                sb.append("[s" + i7 + "]" + string4 + "d=25*" + String.valueOf(clipDurations.get(i6)) + string + String.valueOf(clipDurations.get(i6)) + ":d=1" + ((String) streamLabels.get(i6)) + ";");
            }
            for (int i8 = 0; i8 < selectedPaths.size(); i8++) {
                sb.append((String) streamLabels.get(i8));
            }
            // The concat step is given the number of labelled streams, which is one per selected
            // image.
            sb.append(string5 + selectedPaths.size() + string6);
            ffmpegArgs.add(sb.toString());
            ffmpegArgs.add("-flags");
            ffmpegArgs.add("+global_header");
            ffmpegArgs.add("-preset");
            ffmpegArgs.add("ultrafast");
            ffmpegArgs.add(outputPath);
            runFfmpeg((String[]) ffmpegArgs.toArray(new String[ffmpegArgs.size()]));
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
    }
    public void loadAlbums() {
        albumList = new GalleryLoader().loadAlbums(
                this, isVideoMode ? GalleryLoader.MediaType.VIDEO : GalleryLoader.MediaType.IMAGE);
        setupAlbumSpinner();
    }
    public int getSelectedCount() {
        return selectedPaths.size();
    }
    public void scanEffectAssets() {
        String assetName = BitmapUtils.getFileName(selectedEffect.getAsset_name());
        File file = new File(BitmapUtils.getFolderPath(this) + assetName);
        // A missing folder leaves videoPath and audioPath null and skips rebuilding the dialogs.
        if (!file.exists()) {
            return;
        }

        File[] listFiles = file.listFiles();
        for (File file_name : listFiles) {
            String str = file_name.getAbsolutePath();
            // Every file name must contain a dot. Otherwise lastIndexOf returns −1 and substring
            // throws.
            String extension = str.substring(str.lastIndexOf("."));
            if (extension.equals(".mp4")) {
                videoPath = file_name.getAbsolutePath();
            } else if (extension.equals(".mp3")) {
                // Every .mp3 is copied to the same fixed target, so the last one listed wins.
                audioPath = BitmapUtils.getFolderPath(this) + "heloo.mp3";
                try {
                    BitmapUtils.copyFile(file_name.getAbsolutePath(), audioPath);
                    BitmapUtils.scanMediaFile(this, new File(audioPath));
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }
        // This rebuilds the progress dialog made in initialize, so its views and audioPlayer are
        // created again.
        createProgressDialog();
        createImageSelectDialog();
    }
    public void dismissProgressDialog() {
        progressDialog.dismiss();
    }

    public void createProgressDialog() {
        progressDialog = new Dialog(this);
        // 1 is FEATURE_NO_TITLE. The dialog cannot be cancelled, so it stays up until a callback
        // dismisses it.
        progressDialog.requestWindowFeature(1);
        progressDialog.setContentView(R.layout.dialog_creating_video);
        progressDialog.setCancelable(false);
        Window window = progressDialog.getWindow();
        if (window == null) {
            return;
        }

        // -1 is MATCH_PARENT for both sizes, flag 2 is FLAG_DIM_BEHIND, and colour 0 is fully
        // transparent.
        window.setLayout(-1, -1);
        window.clearFlags(2);
        window.setBackgroundDrawable(new ColorDrawable(0));
        initProgressViews();
    }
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
        } catch (FFmpegNotSupportedException e2) {
            Log.e("Fail to Load Library", "" + e2);
        }
    }
    public String readCmdFile() {
        String str = null;
        try {
            InputStream open = getAssets().open("cmdfile.json");
            // The asset is read in one call into a buffer sized by available(), and null is
            // returned on IOException.
            byte[] bArr = new byte[open.available()];
            open.read(bArr);
            open.close();
            return new String(bArr, "UTF-8");
        } catch (IOException e2) {
            e2.printStackTrace();
            return str;
        }
    }
    // Splits 30 seconds across the selected images; the last one also takes the remainder
    public void computeDurations() {
        // At least one selected path is required, and onClickDoneButton checks this before
        // calling. With 4 images, 30 / 4 = 7 remainder 2, giving [7, 7, 7, 9]. clipDurations is
        // cleared first, so a render that failed leaves nothing behind.
        clipDurations.clear();
        int size = selectedPaths.size();
        int i2 = 30 % size;
        int i3 = 30 / size;
        int i4 = 0;
        for (int i5 = 0; i5 < size; i5++) {
            clipDurations.add(Integer.valueOf(i3));
        }
        while (i4 < size) {
            i4++;
        }
        if (i2 != 0) {
            int i6 = size - 1;
            clipDurations.remove(i6);
            ArrayList arrayList = clipDurations;
            Integer valueOf = Integer.valueOf(i3 + i2);
            arrayList.add(valueOf);
        }
    }

    public void addSelectedImage(String str) {
        deleteRequested = false;
        // Replacing keeps both the list length and the position; only newly appended paths go
        // through BitmapUtils.scanMediaFile(this, File).
        if (isReplacing) {
            selectedPaths.remove(replaceIndex);
            selectedPaths.add(replaceIndex, str);
        } else {
            BitmapUtils.scanMediaFile(this, new File(str));
            selectedPaths.add(str);
        }
        selectedImageAdapter.setImages(selectedPaths);
    }

    public void runFfmpeg(String[] strArr) {
        showProgressDialog();
        if (hasAudioPermission() && isMarshmallowOrLater()) {
            if (isDeviceHighMemory((Context) this)) {
                playAudioForVisualizer(Uri.parse(audioPath));
            }
        }
        try {
            ffmpegRunner.execute(strArr, new ExecuteBinaryResponseHandler() {

                @Override
                public void onFinish() {
                    Log.d("Finish", "Video finished");
                    isRendering = false;
                    dismissProgressDialog();
                    FFmpeg ffmpegRunner = SelectImageActivity.this.ffmpegRunner;
                    if (!Util.killAsync(ffmpegRunner.ffmpegLoadLibraryAsyncTask)) {
                        Util.killAsync(ffmpegRunner.ffmpegExecuteAsyncTask);
                    }
                    // deleteRequested is set in onPause and cleared by addSelectedImage, so a
                    // render that finishes after the user left does not navigate here; onResume
                    // picks up pendingSave instead.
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
                    // Clearing pendingSave makes the done button render again instead of opening
                    // an output that failed.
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

                @Override
                public void onProgress(String message) {
                    // isRendering becomes true only when a progress line arrives, not when the
                    // command starts.
                    isRendering = true;
                    Log.e(" FFMPEG onProgress :", message);
                    Pattern compile = Pattern.compile("(?<=time=)[\\d:.]*");
                    // Takes the timestamp after "time=" from an FFmpeg log line; lines without one
                    // are ignored.
                    String str2 = new Scanner(message).findWithinHorizon(compile, 0);
                    if (str2 != null) {
                        String[] split = str2.split(":");
                        if (videoDurationSeconds != 0) {
                            int parseInt = Integer.parseInt(split[0]) * 3600;
                            float elapsed = Integer.parseInt(split[1]) * 60 + parseInt;
                            // Elapsed seconds are divided by the template video's seconds.
                            // "00:00:12.50" with videoDurationSeconds 15 gives 12.5 / 15 ≈ 0.83,
                            // shown as 83, and the value is capped at 100.
                            float parseFloat = (Float.parseFloat(split[2]) + elapsed) / videoDurationSeconds;
                            float f2 = 100.0f;
                            float percent = parseFloat * 100.0f;
                            if (!(percent > 100.0f)) {
                                f2 = percent;
                            }
                            // This condition must match the one in initProgressViews. Only that
                            // branch looks up progressText and only the other looks up
                            // circleProgressView, so a mismatch leaves the used view null.
                            if (!hasAudioPermission() || !isMarshmallowOrLater() || !isDeviceHighMemory((Context) SelectImageActivity.this)) {
                                circleProgressView.setValue(f2);
                            } else {
                                progressText.setText((int) f2 + "%");
                            }
                            Log.e("+++PROGRESS", String.valueOf(f2));
                        }
                    }
                }

                @Override
                public void onSuccess(String message) {
                    if (hasAudioPermission() && isMarshmallowOrLater()) {
                        if (isDeviceHighMemory((Context) SelectImageActivity.this)) {
                            stopAudioPlayback(SelectImageActivity.this);
                        }
                    }
                    // The finish callback, onResume or the done button consumes this flag,
                    // whichever runs first, and each clears it after opening the next screen.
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
        } catch (FFmpegCommandAlreadyRunningException e2) {
            Log.e(" FFMPEG Exception : ", e2.toString());
        }
    }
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
        // This uses the same offset rule as CropImageTask.
        int width2 = (bitmap.getWidth() - cropWidth) / 2;
        if (width2 < 0) {
            width2 = 0;
        }
        if (cropWidth > bitmap.getWidth()) {
            cropWidth = bitmap.getWidth();
        }
        // The height comes from the clamped width, so width 600 gives 600 / 0.5625 ≈ 1066.
        Bitmap createBitmap = Bitmap.createBitmap(bitmap, width2, 0, cropWidth, height > bitmap.getHeight() ? bitmap.getHeight() : (int) (cropWidth / 0.5625d));
        String str = BitmapUtils.getWorkDir(this) + BitmapUtils.getUniqueName() + ".jpg";
        try (FileOutputStream out = new FileOutputStream(new File(str))) {
            createBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            selectedPaths.add(str);
            selectedImageAdapter.setImages(selectedPaths);
            imageSelectionRecyclerView.smoothScrollToPosition(selectedPaths.size());

        } catch (IOException e2) {
            e2.printStackTrace();
        }
    }

    /**
     * The visible progress is reset to 0 for the next render, using the same branch as
     * initProgressViews.
     */
    public void startRenderingUi(String str, EffectClass effectClass, Uri uri) {
        startVideoEdit(str, effectClass, uri);
        if (hasAudioPermission() && isMarshmallowOrLater() && isDeviceHighMemory((Context) this)) {
            progressText.setText("0%");
        } else {
            circleProgressView.setValue(0.0f);
        }
    }

    public void showProgressDialog() {
        progressDialog.show();
    }

    @OnClick({R.id.ib_back})
    public void onClickBack() {
        finish();
    }
    @OnClick({R.id.cv_done})
    public void onClickDoneButton() {
        if (!checkStoragePermission()) {
            if (permissionDenied) {
                Toast.makeText(this, R.string.check_permision, Toast.LENGTH_SHORT).show();
            }
        } else if (pendingSave) {
            startRenderingUi(outputPath, selectedEffect, Uri.parse(audioPath));
            pendingSave = false;
        } else if (selectedPaths.size() == 0) {
            Toast.makeText(this, "Select at least 1 image", Toast.LENGTH_SHORT).show();
        } else {
            // computeDurations must run first, because renderVideo reads clipDurations.
            computeDurations();
            renderVideo();
        }
    }
    @Override
    @SuppressLint({"WrongThread"})
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_select_image);
        ButterKnife.bind(this);
        initialize();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        clearTempFiles();
    }
    @Override
    public void onResume() {
        super.onResume();
        requestAudioFocus2();
        // This restarts the visualizer audio stopped in onPause while a render is still running.
        if (isRendering) {
            if (hasAudioPermission() && isMarshmallowOrLater()) {
                if (isDeviceHighMemory((Context) this)) {
                    playAudioForVisualizer(Uri.parse(audioPath));
                }
            }
        }
        // This opens the result of a render that finished while the screen was away.
        if (pendingSave) {
            startRenderingUi(outputPath, selectedEffect, Uri.parse(audioPath));
            pendingSave = false;
        }
    }
}
