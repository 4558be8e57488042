/*
 * Shows a two-column grid of either the saved .mp4 files in the "Vidnest" folder on external
 * storage or, when the launching intent's "favourite" extra is true, the effects stored in the
 * local database, with a native ad slot after every four entries. onCreate picks the mode, starts
 * the banner and native ad requests, creates the adapter and then fills it. Every load and removal
 * builds a new list, assigns it to the adapter's items and calls notifyChanged. allFileList and
 * allEffectList hold data entries only, and an adapter position maps to an index in them by
 * discounting one ad slot per five cells. Effect downloads report progress into the adapter, then
 * unzip the archive and open image selection, and a result with request code 12 removes a deleted
 * video from the grid.
 */
package com.galterio.videomaker.dashboard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.downloader.request.DownloadRequest;
import com.downloader.request.DownloadRequestBuilder;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.AdClient;
import com.google.android.gms.internal.ads.AdListenerWrapper;
import com.google.android.gms.internal.ads.AdLoaderBuilder;
import com.google.android.gms.internal.ads.AdapterCreator;
import com.google.android.gms.internal.ads.AdsLogger;
import com.google.android.gms.internal.ads.OnUnifiedNativeAdLoadedListenerWrapper;
import com.galterio.videomaker.R;
import com.galterio.videomaker.adapter.VideoAdapter;
import com.galterio.videomaker.model.EffectClass;

import app.dashboard.BaseActivity;
import app.dashboard.CreateVideoSpanSizeLookup;
import app.effect.db.EffectDbHelper;
import app.utils.BitmapUtils;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class CreateVideoActivity extends BaseActivity {

    public GridLayoutManager gridLayoutManager;
    /**
     * Holds data entries only after the first load; removeVideoAt and removeEffectAt replace it
     * with the rebuilt list, ad slots included.
     */
    public ArrayList<Object> items = new ArrayList<>();
    /**
     * The adapter list from the first load, ad slots included; its size offsets the ad-slot test
     * in the load methods and is 0 on that first pass.
     */
    public List<Object> displayItems = new ArrayList<>();
    public boolean isFavourite = false;
    public EffectDbHelper databaseHelper = null;
    public File folderPath;
    /**
     * Effects in display order (the query result reversed); their indices equal adapter positions
     * minus the ad slots before them.
     */
    public List<EffectClass> allEffectList;
    /**
     * Absolute paths of the .mp4 files, newest first; removeVideoAt and onActivityResult index
     * into it.
     */
    public ArrayList<String> allFileList = new ArrayList<>();
    /**
     * Set by the native ad callback; whatever it holds when a list is built is what goes into each
     * ad slot.
     */
    public UnifiedNativeAd nativeAd;
    public AdLoader adLoader;
    /**
     * Shared with the banner callback, which clears every pending callback and message on it once
     * a banner loads.
     */
    public Handler handler = new Handler();
    public VideoAdapter videoAdapter;
    public Context context;

    @BindView(R.id.rv_creation_video_list)
    public RecyclerView videoRecyclerView;
    @BindView(R.id.av_banner)
    public AdView bannerView;
    @BindView(R.id.tv_title)
    public TextView title;
    @BindView(R.id.tv_no_videos)
    public TextView noVideoMessageText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_video);
        // Must follow setContentView so the bound views exist; title, noVideoMessageText and
        // videoRecyclerView are used right below.
        ButterKnife.bind(this);
        context = this;
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // A missing extra defaults to false, which selects the saved-video mode.
        isFavourite = getIntent().getBooleanExtra("favourite", false);
        if (isFavourite){
            title.setText(R.string.drawer_like_menu);
            noVideoMessageText.setText(R.string.no_like_video);
        }else {
            title.setText(R.string.my_creation_video);
            noVideoMessageText.setText(R.string.no_video_files);
        }

        // The native ad is requested before the adapter exists; its callback forwards the ad only
        // when videoAdapter is set, and lists built earlier keep the field's value at that time.
        setupNativeAd();
        setupBannerAd();

        gridLayoutManager = new GridLayoutManager(this,2);
        gridLayoutManager.setSpanSizeLookup(new CreateVideoSpanSizeLookup(this));
        videoRecyclerView.setLayoutManager(gridLayoutManager);

        // The flag passed to the adapter matches isFavourite, so the adapter knows which mode it
        // shows.
        if (isFavourite)
            videoAdapter = new VideoAdapter(this, true);
        else
            videoAdapter = new VideoAdapter(this, false);

        videoRecyclerView.setAdapter(videoAdapter);

        // The adapter must exist before loading, because both loaders assign videoAdapter.items
        // and notify it.
        if (isFavourite){
            loadEffects();
        }else {
            loadVideoFiles();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Shows a toast and returns false when permissionDenied is set, otherwise returns
     * checkStoragePermission's result, so true needs both checks to pass.
     */
    public  boolean checkPermissions() {
        if (permissionDenied){
            Toast.makeText(this, R.string.check_permision, Toast.LENGTH_SHORT).show();
            return false;
        }else if (!checkStoragePermission()){
            return false;
        }else {
            return true;
        }
    }

    /**
     * Setup banner ad
     */
    public void setupBannerAd() {
        AdRequest.Builder requestBuilder = new AdRequest.Builder();

        // Four test-device IDs come from string resources; AdMob serves test ads to requests from
        // listed devices.
        String device = getResources().getString(R.string.TEST_DEVICE);
        requestBuilder.requestData.addTestDevice(device);
        String secondDevice = getResources().getString(R.string.HIREN_DEVICE);
        requestBuilder.requestData.addTestDevice(secondDevice);
        String thirdDevice = getResources().getString(R.string.Bk_DEVICE);
        requestBuilder.requestData.addTestDevice(thirdDevice);
        String realMeDevice = getResources().getString(R.string.REAL_ME_DEVICE);
        requestBuilder.requestData.addTestDevice(realMeDevice);

        AdRequest requestBanner = requestBuilder.build();

        bannerView.setAdListener(new AdListener() {

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e("CreateVideoActivity", "Banner Ad Failed - " + errorCode);
            }

            @Override
            public void onAdLoaded() {
                // The banner stays hidden until an ad has loaded; a failure is only logged with
                // its error code.
                bannerView.setVisibility(View.VISIBLE);
                // Passing null removes every pending post on the shared handler.
                handler.removeCallbacksAndMessages(null);
            }
        });
        bannerView.loadAd(requestBanner);
    }

    /**
     * Setup native ad
     */
    public void setupNativeAd() {
        String adUnitId = getString(R.string.native_ad_id);
        Preconditions.checkNotNull(this, "context cannot be null");
        // The loader is built through the SDK's internal builder factory; each step that can throw
        // RemoteException is wrapped, so a failure is logged and setup continues.
        AdLoaderBuilder builder = AdClient.instance.adLoaderBuilderFactory.newAdLoaderBuilder(this, adUnitId, new AdapterCreator());
        UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeAdListener = new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                // Stored on the activity so lists built later put this ad in their slots; the
                // adapter also gets it directly when it already exists.
                CreateVideoActivity.this.nativeAd = unifiedNativeAd;
                if (videoAdapter != null) {
                    videoAdapter.setNativeAd(CreateVideoActivity.this.nativeAd);
                }
            }
        };
        try {
            builder.addOnUnifiedNativeAdLoadedListener(new OnUnifiedNativeAdLoadedListenerWrapper(nativeAdListener));
        } catch (RemoteException e) {
            AdsLogger.warn("Failed to add google native ad listener", e);
        }

        AdListener adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e("NATIVEADFAILE+++", String.valueOf(errorCode));
            }
        };
        try {
            builder.setAdListener(new AdListenerWrapper(adListener));
        } catch (RemoteException e) {
            AdsLogger.warn("Failed to set AdListener.", e);
        }

        // A failed build leaves adLoader null, and then no native request is sent.
        AdLoader loader;
        try {
            loader = new AdLoader(this, builder.build());
        } catch (RemoteException e) {
            AdsLogger.error("Failed to build AdLoader.", e);
            loader = null;
        }
        adLoader = loader;
        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        // Only the first test device is registered here, unlike the banner request.
        requestBuilder.requestData.addTestDevice(getString(R.string.TEST_DEVICE));
        if (adLoader != null) {
            adLoader.loadAd(requestBuilder.build());
        }
    }

    /**
     * empty view for like and creation video
     */
    public void showEmptyView(){
        // Only toggles visibility; the adapter's items are left as they are.
        noVideoMessageText.setVisibility(View.VISIBLE);
        videoRecyclerView.setVisibility(View.GONE);
    }

    /**
     * remove video at from layout
     * @param position adapter position, native ads included
     */
    public void removeVideoAt(int position) {
        // Maps an adapter position to a list index by subtracting the ad slots before it, one in
        // every five cells. For example, position 6 gives 6 - 1 = 5.
        int newPosition = (position) - ((position) / 5);
        ArrayList<Object> adapterItems = new ArrayList<>();
        // An ad-slot position maps to the entry after it: position 4 gives 4 - 0 = 4, the file
        // shown at position 5.
        allFileList.remove(newPosition);
        // Because items is cleared, availableSize below is always 0 and the test reduces to
        // (adapterItems.size() + 1) % 5 == 0.
        items.clear();
        for (int j = 0; j < allFileList.size(); j++) {
            adapterItems.add(allFileList.get(j));
            int availableSize = items.size();
            // After the fourth entry the size is 4 and 4 + 0 + 1 = 5, so an ad goes at index 4;
            // the next goes after size 9, at index 9, and so on for every fifth cell.
            if ((adapterItems.size() + availableSize + 1) % 5 == 0) {
                adapterItems.add(nativeAd);
            }
        }
        // From here on items holds the rebuilt list with its ad slots, not only paths.
        items = adapterItems;
        // An emptied list shows the empty view, and the adapter still receives the empty list
        // below.
        if (adapterItems.size() == 0){
            showEmptyView();
        }
        videoAdapter.items = adapterItems;
        // The whole grid is redrawn, because every position after the removed one shifts.
        videoAdapter.mObservable.notifyChanged();
    }

    /**
     * remove effect at from layout
     * @param position adapter position, native ads included
     */
    public void removeEffectAt(int position) {
        // Uses the same mapping as removeVideoAt: position 11 gives 11 - 2 = 9, past the ads at 4
        // and 9.
        int newPosition = (position) - ((position) / 5);
        ArrayList<Object> adapterItems = new ArrayList<>();
        // Rebuilds from allEffectList exactly as removeVideoAt does from allFileList, with the
        // same ad-slot rule.
        allEffectList.remove(newPosition);
        items.clear();
        for (EffectClass effectClass : allEffectList) {
            adapterItems.add(effectClass);
            int availableSize = items.size();
            if ((adapterItems.size() + availableSize + 1) % 5 == 0) {
                adapterItems.add(nativeAd);
            }
        }
        items = adapterItems;
        if (adapterItems.size() == 0){
            showEmptyView();
        }
        videoAdapter.items = adapterItems;
        videoAdapter.mObservable.notifyChanged();
    }

    /**
     * load all effects from database
     */
    public void loadEffects(){
        ArrayList<Object> adapterItems = new ArrayList<>();
        try {

            // The helper is obtained once through OpenHelperManager and reused on later calls.
            if (databaseHelper == null)
                databaseHelper = com.j256.ormlite.android.apptools.OpenHelperManager.getHelper(this, EffectDbHelper.class);

            // The cast exposes queryForAll on the ORMLite DAO, which reads every stored effect.
            allEffectList = ((com.j256.ormlite.dao.BaseDaoImpl<EffectClass, Integer>) databaseHelper.getEffectDao()).queryForAll();

            // Reverses whatever order queryForAll returned, so the last row read is shown first.
            Collections.reverse(allEffectList);
            items.addAll(allEffectList);
            // items holds data entries only at this point, so 0 means no stored effects.
            if (items.size() == 0){
                showEmptyView();
                return;
            }
            for (int j = 0; j < allEffectList.size(); j++) {
                adapterItems.add(allEffectList.get(j));
                // displayItems is empty on the first load, so ads fall at indices 4, 9, 14 as in
                // removeVideoAt.
                int availableSize = displayItems.size();
                if ((adapterItems.size() + availableSize + 1) % 5 == 0) {
                    adapterItems.add(nativeAd);
                }
            }
            // Kept so that a later load offsets its ad positions by what is already shown.
            displayItems.addAll(adapterItems);
            videoAdapter.items = adapterItems;
            videoAdapter.mObservable.notifyChanged();
        } catch (SQLException e) {
            e.printStackTrace();
            showEmptyView();
        }
    }

    /**
     * load all videos from folder
     */
    public void loadVideoFiles(){
        ArrayList<Object> adapterItems = new ArrayList<>();
        // Looks in the Vidnest folder under the external storage root; a missing folder shows the
        // empty view.
        folderPath = new File(Environment.getExternalStorageDirectory() + "/Vidnest");
        if (!folderPath.exists()){
            showEmptyView();
            return;
        }
        File[] allFiles = folderPath.listFiles();
        // Oldest first, so that the reverse below lists the newest first.
        Arrays.sort(allFiles, (first, second) -> Long.compare(first.lastModified(), second.lastModified()));
        for (File file : allFiles) {
            String absolutePath = file.getAbsolutePath();
            // Takes the text from the last dot: "/a/b.mp4" gives ".mp4". With no dot, lastIndexOf
            // gives -1, Math.max makes it 0, and the whole path is compared.
            String extension = absolutePath.substring(Math.max(0, absolutePath.lastIndexOf(".")));
            // The comparison is exact and case-sensitive, and every other file in the folder is
            // deleted from disk.
            if (extension.equals(".mp4")) {
                allFileList.add(file.getAbsolutePath());
            }else{
                File delete = new File(absolutePath);
                delete.delete();
            }
        }

        // With no .mp4 files the empty view is shown and the adapter is left untouched.
        if (allFileList.size() == 0){
            showEmptyView();
            return;
        }

        // Reverses the oldest-first sort so the newest files come first.
        Collections.reverse(allFileList);
        items.addAll(allFileList);
        for (int j = 0; j < allFileList.size(); j++) {
            adapterItems.add(allFileList.get(j));
            int availableSize = displayItems.size();
            if ((adapterItems.size() + availableSize + 1) % 5 == 0) {
                adapterItems.add(nativeAd);
            }
        }
        // Recorded so that a later load would offset its ad positions by these cells.
        displayItems.addAll(adapterItems);
        videoAdapter.items = adapterItems;
        videoAdapter.mObservable.notifyChanged();
    }

    @OnClick(R.id.ib_back)
    public void onClickBack(){
        finish();
    }

    /**
     * Downloads an effect archive into the app's download directory as fileName and shows its
     * percentage in the adapter cell at position. On success it unzips the archive under
     * videoSavePath and starts image selection for effectClass; on error it shows a toast and puts
     * playerLayout back in place of progressView.
     */
    public void downloadVideo(String videoUrl, String videoSavePath, TextView progressView, String fileName, EffectClass effectClass, final int position, LinearLayout playerLayout) {

        PRDownloaderConfig.Builder conf = new PRDownloaderConfig.Builder();
        // Both timeouts are 300000 ms (five minutes), and the downloader is initialized with this
        // config again on every call.
        conf.readTimeout = 300000;
        conf.connectTimeout = 300000;
        PRDownloaderConfig pConfig = conf.build();
        PRDownloader.initialize(getApplicationContext(), pConfig);

       final String downloadDir = BitmapUtils.getDownloadDir(this);

        final DownloadRequestBuilder request = new DownloadRequestBuilder(videoUrl, downloadDir, fileName);
        final DownloadRequest downloader = new DownloadRequest(request);

        // The start, pause and cancel hooks do nothing; only progress, error and completion update
        // the UI.
        downloader.onStartOrResumeListener = new OnStartOrResumeListener() {
            @Override
            public void onStartOrResume() {
            }
        };

        downloader.onPauseListener = new OnPauseListener() {
            @Override
            public void onPause() {
            }
        };

        downloader.onCancelListener = new OnCancelListener() {
            @Override
            public void onCancel() {
            }
        };

        downloader.onProgressListener = new OnProgressListener() {
            @Override
            public void onProgress(Progress progress) {
                // Integer percentage: 512 of 2048 bytes gives 51200 / 2048 = 25.
                long progressValue = (progress.currentBytes * 100L / progress.totalBytes);
                videoAdapter.progressText = String.valueOf(progressValue);
                videoAdapter.selectedPosition = position;
                // Only the cell at position is redrawn, as a range change of one item.
                videoAdapter.mObservable.notifyItemRangeChanged(position, 1);
                Log.d("+++Download", String.valueOf(progressValue));
            }
        };

        downloader.start(new OnDownloadListener() {
            @Override
            public void onError(com.downloader.Error error) {
                Toast.makeText(CreateVideoActivity.this, "Downloading failed", Toast.LENGTH_SHORT).show();
                Log.e("Failed Download: ", error.toString());
                // Clears the adapter's downloading flag, then hides the progress text and shows
                // the player again.
                videoAdapter.downloading = false;
                progressView.setVisibility(View.GONE);
                playerLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onDownloadComplete() {
                Log.e("onSuccess: ", "");
                try {
                    Toast.makeText(context, "Video downloaded successfully", Toast.LENGTH_SHORT).show();
                    // The target is the app folder path plus videoSavePath with a trailing
                    // separator, and the source is fileName inside downloadDir.
                    String path = BitmapUtils.getFolderPath(CreateVideoActivity.this) + videoSavePath + File.separator;
                    BitmapUtils.unzip(downloadDir + fileName, path);
                    // Marks the cell as selected and hides both progressView and playerLayout
                    // before image selection opens.
                    videoAdapter.setSelectedPosition(position, true);
                    progressView.setVisibility(View.GONE);
                    playerLayout.setVisibility(View.GONE);
                    startImageSelection(effectClass, false);
                } catch (Error e){
                    Log.e("IOEXCEPTION: ", e.toString());
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result carries the removed file's path in "delete_video_path". Each entry in
        // allFileList that matches it is removed.
        if (resultCode == RESULT_OK && requestCode == 12){
            String deletedPath = data.getStringExtra("delete_video_path");
            for (int i = 0; i < allFileList.size(); i++){
                String file = allFileList.get(i);
                // A missing extra gives a null deletedPath, which matches nothing because
                // equals(null) is false.
                if (file.equals(deletedPath)){
                    // the adapter position of list index i, past the ad slot after every fourth
                    removeVideoAt(i + i / 4);
                }
            }
        }
    }
}
