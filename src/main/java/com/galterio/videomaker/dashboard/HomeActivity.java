/*
 * Runs a home screen. onCreate binds views, starts the native and banner ad loads, registers for
 * connectivity changes and requests storage and audio permissions. It then builds the two-column
 * grid and the drawer and asks for the first page of videos. loadVideos fetches pages over
 * Retrofit, keeps only entries whose width is 540, puts a native ad slot after every fourth kept
 * video and feeds the rows to videoAdapter. The loading flag, lastRequestType and pageOffset are
 * shared by its callers and the asynchronous response. downloadVideo fetches an archive with
 * PRDownloader, unzips it into a named folder and passes the effect to startImageSelection.
 */
package com.galterio.videomaker.dashboard;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.core.app.ActivityCompat;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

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
import com.github.ybq.android.spinkit.SpinKitView;
import com.github.ybq.android.spinkit.style.FadingCircle;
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
import com.galterio.videomaker.adapter.DrawerMenuAdapter;
import com.galterio.videomaker.adapter.VideoAdapter;
import com.galterio.videomaker.bottomDialog.BottomDialogSortBy;
import com.galterio.videomaker.model.EffectClass;
import com.galterio.videomaker.service.ResponseData;
import com.galterio.videomaker.service.VideoStatusClient;
import com.treebo.internetavailabilitychecker.InternetAvailabilityChecker;
import com.treebo.internetavailabilitychecker.InternetConnectivityListener;

import app.api.VideoApi;
import app.dashboard.BaseActivity;
import app.dashboard.HomeSpanSizeLookup;
import app.gallery.InfiniteScrollListener;
import app.utils.BitmapUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * Home screen: a paged two-column grid of videos with native ad slots, a side drawer, a banner ad
 * and a no-internet layout. The onInternetConnectivityChanged(boolean) override below switches
 * between the list and that layout.
 */
public class HomeActivity extends BaseActivity implements InternetConnectivityListener {
    
    /**
     * Sort orders. The chosen one is held in the static sortType, so every HomeActivity instance
     * in the process shares it.
     */
    public enum SortType {
        NONE,
        NEWEST,
        POPULAR,
        OLDEST,
        RANDOM
    }

    /**
     * Drawer entries handled by handleMenuItem. Their order matches the order in which onCreate
     * appends icons and titles.
     */
    public enum DrawerItem {
        MY_CREATION, LIKE, RATE_APP, SHARE_APP, SETTING
    }

    public enum ItemType {
        VIDEO_TYPE(0),
        NATIVE_AD_TYPE(1);

        public int value;

        ItemType(int value) {
            this.value = value;
        }

        /**
         * Only 0 maps to VIDEO_TYPE. Every other value, including negatives and unknown codes,
         * maps to NATIVE_AD_TYPE.
         */
        public static ItemType fromValue(int value) {
            if (value == 0) return VIDEO_TYPE;
            return NATIVE_AD_TYPE;

        }
    }

    @BindView(R.id.dl_main_drawer)
    public DrawerLayout menuDrawerLayout;
    @BindView(R.id.rv_video_list)
    public RecyclerView videoRecyclerView;
    @BindView(R.id.spin_kit)
    public SpinKitView progressBar;
    @BindView(R.id.lv_progress_container)
    public LinearLayout progressContainer;
    @BindView(R.id.tv_version)
    public TextView versionCodeTextView;
    @BindView(R.id.rv_drawer)
    public RecyclerView drawerMenuRecyclerView;
    @BindView(R.id.ll_no_internet_layout)
    public LinearLayout noInternetLinearLayout;

    /**
     * Set to this in onCreate and used for toasts shown from listener callbacks.
     */
    public Context context;

    /**
     * Request type of the first load from onCreate and from the connectivity callback. It is also
     * compared with lastRequestType to skip a repeated forced load.
     */
    public static int START_PAGE = 1;
    /**
     * Offset sent with each request. An appending load sends the count of raw results in items; a
     * forced load or a type-4 load sends 0.
     */
    public int pageOffset;

    /**
     * Shared handler. The banner's onAdLoaded and onDestroy drop every pending callback on it. The
     * drawer-closing delays in handleMenuItem use their own Handler instances, so those drops do
     * not touch them.
     */
    public Handler handler = new Handler();
    public VideoAdapter videoAdapter;
    public GridLayoutManager gridLayoutManager;
    /**
     * Every result received since the last forced load, before the width filter, so its size
     * counts how many results the server has already returned.
     */
    public ArrayList<Object> items = new ArrayList<>();
    public BottomDialogSortBy sortDialog;
    public static SortType sortType;

    //Ads
    @BindView(R.id.av_banner)
    public AdView bannerView;
    /**
     * Latest loaded native ad, null until onUnifiedNativeAdLoaded runs. loadVideos inserts this
     * reference into ad slots.
     */
    public UnifiedNativeAd nativeAd;
    public AdLoader adLoader;

    //Drawer
    public DrawerMenuAdapter drawerAdapter;
    /**
     * Given to drawerAdapter by reference in onCreate, so items appended later are the ones the
     * adapter reads.
     */
    public ArrayList<Integer> drawerIcons = new ArrayList<>();
    public ArrayList<String> drawerTitles = new ArrayList<>();

    public InternetAvailabilityChecker internetChecker;

    /**
     * Filtered rows, videos plus ad slots, received since the last forced load. Its size sets
     * where the next page's ad slots fall.
     */
    public List<Object> loadedItems = new ArrayList<>();
    /**
     * Ids of kept videos. For request type 4 they are joined with commas and sent as the ids
     * parameter.
     */
    public ArrayList<String> effectIds = new ArrayList<>();
    /**
     * Type of the most recent request. It is -1 before any request and after a failed forced load.
     * A forced load of the same type is skipped while it matches.
     */
    public int lastRequestType = -1;
    /**
     * Adapter position from the latest downloadVideo call. onActivityResult refreshes the row at
     * this position.
     */
    public int selectedPosition;

    /**
     * True from enqueueing a request until its response or failure. loadVideos returns at once
     * while it is set, so only one page request is in flight.
     */
    public boolean loading = false;
    /**
     * Set to false when a successful page comes back with no entries.
     */
    public boolean hasMore = true;

    /**
     * Space-separated ids with a trailing space, rebuilt on each type-4 load.
     */
    public String selectedIdsText = "";

    /**
     * Builds a request with several test-device ids from string resources. The banner only becomes
     * visible in the onAdLoaded() override, which also drops pending handler messages.
     */
    public void setupBannerAd() {

        // Each device id is added to the request data before build(), so the built AdRequest
        // carries all four.
        AdRequest.Builder builder = new AdRequest.Builder();
        String testDevice = getResources().getString(R.string.TEST_DEVICE);
        builder.requestData.addTestDevice(testDevice);
        String testDevice1 = getResources().getString(R.string.HIREN_DEVICE);
        builder.requestData.addTestDevice(testDevice1);
        String testDevice2 = getResources().getString(R.string.Bk_DEVICE);
        builder.requestData.addTestDevice(testDevice2);
        String testDevice3 = getResources().getString(R.string.REAL_ME_DEVICE);
        builder.requestData.addTestDevice(testDevice3);
        AdRequest adRequest = builder.build();

        // The listener is set before loadAd so the load result reaches it.
        bannerView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // A failure is only logged, and the banner keeps the visibility the layout gave
                // it.
                Log.e("HomeActivity", "Banner Ad Failed - " + errorCode);
            }

            @Override
            public void onAdLoaded() {
                bannerView.setVisibility(View.VISIBLE);
                handler.removeCallbacksAndMessages(null);
            }
        });
        bannerView.loadAd(adRequest);
    }

    /**
     * Builds an AdLoader for the native ad unit through the internal ads builder, registers the
     * loaded and failure listeners, then requests one ad with a single test device. Each builder
     * step can throw RemoteException, and those steps only log. A failed build leaves adLoader
     * null, so no request is sent.
     */
    public void setupNativeAd() {
        String nativeID = getString(R.string.native_ad_id);
        Preconditions.checkNotNull(this, "context cannot be null");
        AdLoaderBuilder loaderBuilder = AdClient.instance.adLoaderBuilderFactory.newAdLoaderBuilder(this, nativeID, new AdapterCreator());

        UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeAdListener = new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                HomeActivity.this.nativeAd = nativeAd;
                // onCreate calls this method before setupVideoList, so the ad can arrive while
                // videoAdapter is still null. It is then only stored, and loadVideos still reads
                // it from the field for later ad slots.
                if (videoAdapter != null) {
                    videoAdapter.setNativeAd(HomeActivity.this.nativeAd);
                }
            }
        };
        try {
            loaderBuilder.addOnUnifiedNativeAdLoadedListener(new OnUnifiedNativeAdLoadedListenerWrapper(nativeAdListener));
        } catch (RemoteException e) {
            AdsLogger.warn("Failed to add google native ad listener", e);
        }

        // A failure is only logged. nativeAd keeps its previous value, which is null if no ad has
        // loaded.
        AdListener adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                String error =
                        String.valueOf(errorCode);
                Log.e("NATIVEADFAILE+++",error);
            }
        };
        try {
            loaderBuilder.setAdListener(new AdListenerWrapper(adListener));
        } catch (RemoteException e) {
            AdsLogger.warn("Failed to set AdListener.", e);
        }

        AdLoader loader;
        try {
            loader = new AdLoader(this, loaderBuilder.build());
        } catch (RemoteException e) {
            AdsLogger.error("Failed to build AdLoader.", e);
            loader = null;
        }
        adLoader = loader;
        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        String testDevice = getString(R.string.TEST_DEVICE);
        requestBuilder.requestData.addTestDevice(testDevice);
        if (adLoader != null) {
            adLoader.loadAd(requestBuilder.build());
        }
    }

    /**
     * Creates videoAdapter and attaches it with gridLayoutManager, which must already exist.
     * onCreate builds the layout manager first, and the connectivity callback calls this method
     * again when videoAdapter is null.
     */
    public final void setupVideoList() {
        RecyclerView.ItemAnimator itemAnimator = videoRecyclerView.getItemAnimator();
        // With change animations off, repeated single-row notifications such as download progress
        // rebind in place instead of cross-fading.
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).mSupportsChangeAnimations = false;
        }

        videoRecyclerView.setVisibility(View.VISIBLE);

        videoRecyclerView.setLayoutManager(gridLayoutManager);
        videoAdapter = new VideoAdapter(this, false);
        videoRecyclerView.setAdapter(videoAdapter);

        videoRecyclerView.addOnScrollListener(new VideoScrollListener());
    }

    /**
     * Pages the feed: InfiniteScrollListener reads this screen through activity.
     */
    public class VideoScrollListener extends InfiniteScrollListener {
        public final HomeActivity activity = HomeActivity.this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Binding must run before any @BindView field is used below.
        ButterKnife.bind(this);
        context = this;
        // Keeps the screen on while this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setupNativeAd();
        setupBannerAd();
        // Reads the singleton directly and fails at once if the application has not initialized
        // it.
        if (InternetAvailabilityChecker.sInstance == null) {
            throw new IllegalStateException("call init(Context) in your application class before calling getInstance()");
        }
        internetChecker = InternetAvailabilityChecker.sInstance;
        // Registers this activity to receive onInternetConnectivityChanged callbacks.
        internetChecker.addInternetConnectivityListener(this);
        // REQUEST_PERMISSIONS comes from BaseActivity.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO}, REQUEST_PERMISSIONS);
        versionCodeTextView.setText("Version:1.0.4");

        //Grid layout
        gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setSpanSizeLookup(new HomeSpanSizeLookup(this));

        // Must follow the layout manager setup, because setupVideoList attaches gridLayoutManager.
        // It must come before loadVideos, which writes videoAdapter.selectedPosition.
        setupVideoList();

        // Forced first load: it clears state, shows the spinner and records START_PAGE in
        // lastRequestType.
        loadVideos(START_PAGE,true);

        //Drawer
        // vertical, not reversed
        drawerMenuRecyclerView.setLayoutManager(new LinearLayoutManager(LinearLayoutManager.VERTICAL, false));
        drawerAdapter = new DrawerMenuAdapter(this);
        drawerMenuRecyclerView.setAdapter(drawerAdapter);

        // The adapter gets these same list objects, so the icons and titles appended below are
        // what it shows. This notifyChanged runs before they are added.
        drawerAdapter.menuTitles = drawerTitles;
        drawerAdapter.menuIcons = drawerIcons;
        drawerAdapter.mObservable.notifyChanged();

        //Drawer items (icon drawable ids)
        drawerIcons.add(R.drawable.ic_drawer_creation);
        drawerIcons.add(R.drawable.ic_drawer_like);
        drawerIcons.add(R.drawable.ic_drawer_rate);
        drawerIcons.add(R.drawable.ic_drawer_share);
        drawerIcons.add(R.drawable.ic_drawer_setting);

        drawerTitles.add(getString(R.string.drawer_my_creation_menu));
        drawerTitles.add(getString(R.string.drawer_like_menu));
        drawerTitles.add(getString(R.string.drawer_rate_app_menu));
        drawerTitles.add(getString(R.string.drawer_share_app_menu));
        drawerTitles.add(getString(R.string.drawer_setting_menu));
    }

    @OnClick(R.id.ib_menu)
    public void onClickMenu() {
        // The drawer stays closed while videoAdapter reports a download in progress.
        if (videoAdapter.downloading) {
            Toast.makeText(context, "Please wait......", Toast.LENGTH_SHORT).show();
        } else {
            openDrawer();
        }

    }

    @OnClick(R.id.ib_sort_by)
    public void onClickSort() {
        // debounceClick comes from BaseActivity, and a false result ignores this click.
        if (!debounceClick()) {
            return;
        }
        if (isNetworkAvailable(this)) {
            // Sorting is refused while a download or a page request is in progress.
            if (videoAdapter.downloading || loading) {
                Toast.makeText(context, "Please wait......", Toast.LENGTH_SHORT).show();
            } else {
                DialogFragment dialogFragment = null;
                // One BottomDialogSortBy is created on first use and reused on later clicks.
                if (sortDialog == null) {
                    sortDialog = new BottomDialogSortBy(this);
                }
                // only when the sheet is not already attached and added
                if (!(sortDialog.mHost != null && sortDialog.mAdded) && !loading) {
                    dialogFragment = sortDialog;
                    // make the sheet cancelable
                    dialogFragment.mCancelable = true;
                    Dialog dialog = dialogFragment.mDialog;
                    if (dialog != null) {
                        dialog.setCancelable(true);
                    }
                    sortDialog.show(getSupportFragmentManager(), "show");
                }
            }
        } else {
            Toast.makeText(this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinds every row, picking up adapter state changed while the screen was hidden.
        if (videoAdapter != null) {
            videoAdapter.mObservable.notifyChanged();
        }
    }

    // Download a video and copy it into the given folder
    public void downloadVideo(String url, final String folderName, final TextView statusText, final String fileName,
                              final EffectClass effect, final int position, final LinearLayout playerLayout) {
        // Stored for onActivityResult, which refreshes this row when a started screen returns.
        selectedPosition = position;
        PRDownloaderConfig.Builder configBuilder = new PRDownloaderConfig.Builder();
        // Both timeouts are 300000 ms, five minutes each.
        configBuilder.readTimeout = 300000;
        configBuilder.connectTimeout = 300000;
        PRDownloaderConfig config = configBuilder.build();

        // PRDownloader is initialized again with this config on every call.
        PRDownloader.initialize(getApplicationContext(), config);

        // The archive is saved as baseDir plus fileName, and onDownloadComplete reads it back from
        // that same joined path.
        final String baseDir = BitmapUtils.getDownloadDir(this);
            DownloadRequestBuilder req = new DownloadRequestBuilder(url, baseDir, fileName);

            DownloadRequest downloader = new DownloadRequest(req);

            // The start, pause and cancel listeners are empty, so only progress, completion and
            // error change the UI.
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
                    // Multiply before dividing so integer division keeps precision. For example,
                    // currentBytes=512 and totalBytes=2048 gives 25, whereas 512/2048*100 would give 0.
                    // If totalBytes is 0 this throws ArithmeticException.
                    long progressPercent = progress.currentBytes * 100L / progress.totalBytes;
                    String progressValue = String.valueOf(progressPercent);
                    // Sets progressText and selectedPosition, then notifies one row at position,
                    // so only that row redraws with the new percent.
                    videoAdapter.progressText = progressValue;
                    videoAdapter.selectedPosition = position;
                    videoAdapter.mObservable.notifyItemRangeChanged(position, 1);
                    Log.d("+++Download", String.valueOf(progressPercent));
                }
            };
            // start enqueues the request, and the listener below receives completion or error.
            downloader.start(new OnDownloadListener() {
                @Override
                public void onDownloadComplete() {
                    Log.e("onSuccess: ", "");
                    try {
                        Toast.makeText(context, "Video downloaded successfully", Toast.LENGTH_SHORT).show();
                        // The extraction folder is the app folder path plus folderName plus a
                        // separator. For example, a folderName of abc gives that path followed by
                        // abc/.
                        final String path = BitmapUtils.getFolderPath(HomeActivity.this) + folderName + File.separator;
                        // Unzips the archive before the row and layouts are updated and image
                        // selection starts.
                        BitmapUtils.unzip(baseDir+fileName,path);
                        videoAdapter.setSelectedPosition(position, true);
                        statusText.setVisibility(View.GONE);
                        playerLayout.setVisibility(View.GONE);
                        HomeActivity.this.startImageSelection(effect, false);
                        videoAdapter.progessOverlay = true;
                    }catch (Error ex){
                        Log.e("IOEXCEPTION: ",ex.toString());
                    }
                }

                // Failure clears downloading and leaves playerLayout visible. The success path
                // hides it instead.
                @Override
                public void onError(com.downloader.Error anError) {
                    videoAdapter.progessOverlay = true;
                    Log.e("Failed Download: ", anError.toString());
                    videoAdapter.downloading = false;
                    statusText.setVisibility(View.GONE);
                    playerLayout.setVisibility(View.VISIBLE);
                    videoAdapter.setSelectedPosition(position, true);
                }
            });
    }

    /**
     * Requests one page of effects for request type page. forceLoad restarts from offset 0, clears
     * items, loadedItems and effectIds and shows the spinner. Otherwise results are appended after
     * those already received. When offline, it only shows a toast.
     */
    public void loadVideos(final int page, final boolean forceLoad) {
        if (isNetworkAvailable(this)) {
            // Drops a call while a request is pending, and drops a forced load of the type last
            // requested. For example, after onCreate loads START_PAGE, a later forced START_PAGE
            // load from the connectivity callback returns here unless that first load failed.
            if (loading || (forceLoad && lastRequestType == page)) {
                return;
            }
                // Recorded before the request is sent. onFailure resets it to -1 for forced loads.
                lastRequestType = page;

                videoAdapter.selectedPosition = -1;
                // Example: with 14 raw results in items, an appending load of type 2 sends offset
                // 14. A forced load or any type-4 load sends 0.
                if (page != 4 && !forceLoad) {
                    pageOffset = items.size();
                } else {
                    pageOffset = 0;
                }

                // type 4 sends the ids already loaded
                String ids = "";
                if (page == 4) {
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < effectIds.size(); i++) {
                        sb.append(effectIds.get(i) + " ");
                    }
                    selectedIdsText = sb.toString();
                    // trim drops the trailing space, then each space becomes a comma, so ids a, b
                    // and c give a,b,c.
                    ids = selectedIdsText.trim().replace(" ", ",");
                }
                // Cleared before the request so the response rebuilds from empty. For type 4,
                // effectIds is cleared only after ids has been built from it.
                if (forceLoad) {
                    items.clear();
                    loadedItems.clear();
                    videoRecyclerView.scrollToPosition(0);
                    effectIds.clear();
                    showProgress();
                }

                // The callback below clears this flag whether the call succeeds or fails.
                loading = true;
                VideoApi videoApi = VideoStatusClient.getClient().create(VideoApi.class);
                videoApi.getVideos(pageOffset, 7, page, null, ids).enqueue(new retrofit2.Callback<ResponseData<List<EffectClass>>>() {
                    @Override
                    public void onResponse(retrofit2.Call<ResponseData<List<EffectClass>>> call, Response<ResponseData<List<EffectClass>>> response) {
                        // The spinner and loading are cleared first, even for an unsuccessful HTTP
                        // status, which then adds nothing.
                        hideProgress();
                        loading = false;
                        ArrayList<Object> pageItems = new ArrayList<>();
                        try {
                            if(response.isSuccessful()){
                                // Uses the raw page size before the width filter, so a page
                                // holding only non-540 entries still counts as more data.
                                hasMore = !response.body().data.isEmpty();
                                // All raw results go into items, so the next appending offset
                                // counts them, including those filtered out below.
                                items.addAll(response.body().data);
                                for(EffectClass effect:response.body().data){
                                    // Only entries with width 540 become rows. Others are left out
                                    // of the grid and of effectIds.
                                    if (effect.getWidth() == 540) {
                                        pageItems.add(effect);
                                        // After each kept video, an ad slot is added when the row
                                        // count plus one is a multiple of 5. Starting empty, the
                                        // 4th video gives 0+4+1=5, so a slot goes at index 4. The
                                        // 8th video gives 9+1=10, so a slot goes at index 9. An ad
                                        // follows every fourth video, also across pages.
                                        if ((loadedItems.size() + pageItems.size() + 1) % 5 == 0) {
                                            // The slot holds the current nativeAd reference, which
                                            // is null if no ad has loaded yet.
                                            pageItems.add(nativeAd);
                                        }
                                        effectIds.add(effect.getId());
                                    }
                                }
                                loadedItems.addAll(pageItems);
                                if (forceLoad) {
                                    // A forced load makes this page's list object the adapter's
                                    // list. Appending loads add to whichever list the adapter
                                    // holds.
                                    videoAdapter.items = pageItems;
                                    videoAdapter.mObservable.notifyChanged();
                                } else {
                                    videoAdapter.items.addAll(pageItems);
                                    videoAdapter.mObservable.notifyChanged();
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                    // On failure the progress indicator and flag are cleared. There is no retry,
                    // but a failed forced load no longer counts as done, so it can be asked again.
                    @Override
                    public void onFailure(retrofit2.Call<ResponseData<List<EffectClass>>> call, Throwable t) {
                        hideProgress();
                        loading = false;
                        if (forceLoad) {
                            lastRequestType = -1;
                        }
                        Log.d("TAG", "ResponseData = " +t.toString());
                    }
                });

        } else {
            Toast.makeText(this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * True only when an active network exists and reports connected. No active network gives
     * false.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return (activeNetwork != null && activeNetwork.isConnected());
    }

    /**
     * Returns false with a toast once permissionDenied is set. Otherwise it returns
     * checkStoragePermission(). Both come from BaseActivity.
     */
    public boolean checkPermissions() {
        if (permissionDenied) {
            Toast.makeText(this, R.string.check_permision, Toast.LENGTH_SHORT).show();
            return false;
        } else if (!checkStoragePermission()) {
            return false;
        }
        return true;
    }

    public void closeDrawer() {
        menuDrawerLayout.closeDrawer(Gravity.START);
    }

    public void hideProgress() {
        progressBar.setActivated(false);
        progressContainer.setVisibility(View.GONE);
    }

    public void openDrawer() {
        menuDrawerLayout.openDrawer(Gravity.START);
    }

    public void showProgress() {
        // A new FadingCircle drawable is installed on each call before the container is shown.
        FadingCircle fadingCircle = new FadingCircle();
        progressBar.setIndeterminateDrawable(fadingCircle);
        progressBar.setActivated(true);
        progressContainer.setVisibility(View.VISIBLE);
    }

    /**
     * When connected, builds the list if it is missing. It reloads from START_PAGE only when
     * videoAdapter.getItemCount() is 0, and loadVideos skips that reload if lastRequestType
     * already equals START_PAGE. When offline, it hides the list and the progress indicator.
     */
    @Override
    public void onInternetConnectivityChanged(boolean isConnected) {
        if (isConnected) {
            if (videoAdapter == null) {
                setupVideoList();
            }
            if (videoAdapter.getItemCount() == 0) {
                loadVideos(START_PAGE, true);
                noInternetLinearLayout.setVisibility(View.GONE);
                videoRecyclerView.setVisibility(View.VISIBLE);
            } else {
                videoRecyclerView.setVisibility(View.VISIBLE);
                noInternetLinearLayout.setVisibility(View.GONE);
            }
        } else {
            videoRecyclerView.setVisibility(View.GONE);
            noInternetLinearLayout.setVisibility(View.VISIBLE);
            // A pending request keeps loading set until its callback runs; only the spinner is
            // hidden here.
            hideProgress();
        }
    }

    /**
     * Each entry first passes debounceClick, runs its action and closes the drawer 200 ms later
     * through a new Handler. Rate and share post the close before acting; the others post it
     * after.
     */
    public void handleMenuItem(DrawerItem item) {
        switch (item) {
            case MY_CREATION:
                if (!debounceClick()) {
                    return;
                }
                // The toast does not return, so the storage check below still decides whether to
                // go on.
                if (permissionDenied) {
                    Toast.makeText(this, R.string.check_permision, Toast.LENGTH_SHORT).show();
                }
                if (!checkStoragePermission()) {
                    return;
                }
                openCreateVideo();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        closeDrawer();
                    }
                }, 200);
                break;
            case LIKE:
                if (!debounceClick()) {
                    return;
                }
                openFavouriteCreateVideo();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        closeDrawer();
                    }
                }, 200);
                break;
            case RATE_APP:
                if (!debounceClick()) {
                    return;
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        closeDrawer();
                    }
                }, 200);
                openRatingPage();
                break;
            case SHARE_APP:
                if (!debounceClick()) {
                    return;
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        closeDrawer();
                    }
                }, 200);
                shareApp();
                break;
            case SETTING:
                if (!debounceClick()) {
                    return;
                }
                startActivity(new Intent(this, SettingActivity.class));
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        closeDrawer();
                    }
                }, 200);
                break;
        }
    }

    /**
     * For any request code, passes selectedPosition, last set by downloadVideo, to
     * videoAdapter.notifyItemChanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        videoAdapter.notifyItemChanged(selectedPosition);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops anything still queued on the shared handler once the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
