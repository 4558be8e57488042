/*
 * Lets the user pick stickers from a paged remote list shown in a three-column grid, and returns
 * the picked thumbnails to the caller. onCreate runs loadStickers, which starts the banner,
 * requests the first page behind a progress dialog and sets up the grid, whose endless-scroll
 * listener asks for more pages while hasMoreSticker is true. Each page is requested at an offset
 * equal to the number of stickers already loaded and is appended to allStickerList. Picks collect
 * in selectedStickerList; the back icon, the system back key and the add button all return that
 * list with tag 10 and finish.
 */
package com.galterio.videomaker.dashboard;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.galterio.videomaker.R;
import com.galterio.videomaker.adapter.EmojiAdapter;
import com.galterio.videomaker.adapter.EmojiSelectionAdapter;
import com.galterio.videomaker.model.StickerClass;
import com.galterio.videomaker.service.ResponseData;
import com.galterio.videomaker.service.VideoMotionClient;

import app.api.ContentApi;
import app.dashboard.BaseActivity;
import app.scroll.EndlessScrollListener;

import java.util.ArrayList;

import retrofit2.Response;

public class EmojiActivity extends BaseActivity {
    /**
     * The list each page is appended to; the adapter and the scroll listener are built over it,
     * and its size is the next page's offset.
     */
    public ArrayList<StickerClass> allStickerList = new ArrayList<>();
    public EmojiAdapter stickerAdapter;

    public ArrayList<String> selectedStickerList = new ArrayList<>();
    /**
     * Equals the list size after addSticker, or the size passed to updateSelectionCount.
     */
    public int selectionCount;
    public ProgressDialog progressDialog2;
    public Handler handler = new Handler();
    /**
     * Becomes false once the server returns an empty page, which stops further page requests from
     * scrolling.
     */
    public boolean hasMoreSticker = true;

    @BindView(R.id.rv_stickers_layout)
    public RecyclerView stickerRecycleView;
    @BindView(R.id.rv_stickers_selection)
    public RecyclerView stickerSelectionRecycleView;
    @BindView(R.id.tv_selected_image_count)
    public TextView selectionStickersCount;
    @BindView(R.id.tv_add)
    public TextView adStickerButton;
    @BindView(R.id.av_banner)
    public AdView bannerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emoji);
        ButterKnife.bind(this);

        loadStickers();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Setup banner ad
     */
    public void setupBannerAd() {
        AdRequest.Builder requestBuilder = new AdRequest.Builder();

        // Registers the same four test-device IDs from string resources as the banner in
        // CreateVideoActivity.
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
                Log.e("EmojiActivity", "Banner Ad Failed - " + errorCode);
            }

            @Override
            public void onAdLoaded() {
                bannerView.setVisibility(View.VISIBLE);
                // Clears every pending post on the handler once the banner is shown.
                handler.removeCallbacksAndMessages(null);
            }
        });

        bannerView.loadAd(requestBanner);
    }

    /**
     * Order: banner, first page request with a progress dialog, then the grid and its adapter.
     */
    public void loadStickers() {
        setupBannerAd();
        fetchStickers(true);
        setupStickerRecycler();
    }

    public void setupStickerRecycler() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);

        stickerRecycleView.setLayoutManager(gridLayoutManager);
        stickerAdapter = new EmojiAdapter(this, allStickerList);
        stickerRecycleView.setAdapter(stickerAdapter);

        stickerRecycleView.addOnScrollListener(new EndlessScrollListener(gridLayoutManager, allStickerList) {
            @Override
            public void onLoadMore() {
                // Pages after the first load without a progress dialog.
                if (hasMoreSticker)
                    fetchStickers(false);
            }
        });
    }


    @OnClick(R.id.ib_back)
    public void onClickBackIcon() {
        returnResult(selectedStickerList, 10);
    }

    @Override
    public void onBackPressed() {
        returnResult(selectedStickerList, 10);
        // returnResult has already called finish; the dispatcher then runs the default back
        // handling.
        mOnBackPressedDispatcher.onBackPressed();

    }

    public int getSelectionCount() {
        // Reads the list size directly, which can differ from selectionCount after
        // updateSelectionCount.
        return selectedStickerList.size();
    }

    public void showProgress2() {
        // Reuses a dialog that is already on screen instead of opening a second one.
        if (progressDialog2 != null && progressDialog2.isShowing()) {
            return;
        }
        progressDialog2 = new ProgressDialog(this);
        // Not cancelable, so it stays until dismissProgress2 runs from the response or failure
        // callback.
        progressDialog2.setCancelable(false);
        progressDialog2.setMessage("Please wait...");
        progressDialog2.show();
    }

    public void dismissProgress2() {
        if (progressDialog2 != null && progressDialog2.isShowing()) {
            progressDialog2.dismiss();
        }
    }

    public void addSticker(String thumbnail) {
        selectedStickerList.add(thumbnail);
        selectionCount = selectedStickerList.size();
        // The label shows the count over 6; the third pick reads "(3/6)".
        selectionStickersCount.setText("Selected maximum stickers : (" + selectionCount + "/6)");

        // A new layout manager and adapter are set on every call to show the updated selection in
        // one horizontal row.
        GridLayoutManager emojiLayoutManager = new GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false);
        stickerSelectionRecycleView.setLayoutManager(emojiLayoutManager);
        EmojiSelectionAdapter stickerSelectionAdapter = new EmojiSelectionAdapter(this, selectedStickerList);
        stickerSelectionRecycleView.setAdapter(stickerSelectionAdapter);

        // Right after an add the count is at least 1, so the add button is shown.
        if (selectionCount == 0){
            adStickerButton.setVisibility(View.GONE);
        }else {
            adStickerButton.setVisibility(View.VISIBLE);
        }
    }

    public void returnResult(ArrayList selection, int intentTAGConstant) {
        Intent intent = new Intent();
        // The selection is sent under "select_sticker_uri" with the given tag and RESULT_OK, and
        // finish closes the activity.
        intent.putCharSequenceArrayListExtra("select_sticker_uri", selection);
        intent.putExtra("tag", intentTAGConstant);
        setResult(RESULT_OK, intent);
        finish();
    }


    public void fetchStickers(boolean isShowProgress) {
        if (isShowProgress){
            showProgress2();
        }
        ContentApi stickerApi = VideoMotionClient.getClient(false, true).create(ContentApi.class);
        // Asks for 15 stickers starting at the current list size; after two full pages the offset
        // is 30.
        retrofit2.Call<ResponseData<ArrayList<StickerClass>>> call = stickerApi.getStickersByCategory("Bt0m3thi", 15, allStickerList.size());
        call.enqueue(new retrofit2.Callback<ResponseData<ArrayList<StickerClass>>>() {

            @Override
            public void onResponse(retrofit2.Call<ResponseData<ArrayList<StickerClass>>> call, Response<ResponseData<ArrayList<StickerClass>>> response) {
                dismissProgress2();
                // A response with no body leaves the list and hasMoreSticker as they were; the
                // dialog is dismissed in both cases.
                if (response.body() != null) {
                    // An empty page marks the end, so later scrolls stop requesting.
                    hasMoreSticker = !response.body().data.isEmpty();
                    allStickerList.addAll(response.body().data);
                    stickerAdapter.mObservable.notifyChanged();
                }
            }

            @Override
            public void onFailure(retrofit2.Call<ResponseData<ArrayList<StickerClass>>> call, Throwable t) {
                // A failure only logs and closes the dialog; hasMoreSticker keeps its value, so
                // scrolling can request the page again.
                Log.e(String.valueOf(t), "t");
                dismissProgress2();
            }
        });
    }

    @OnClick(R.id.tv_add)
    public void onClickAdd() {
        returnResult(selectedStickerList, 10);
    }

    /**
     * Takes the count from the caller rather than from selectedStickerList, and applies the same
     * label and button rule as addSticker.
     */
    public void updateSelectionCount(int size) {
        this.selectionCount = size;
        selectionStickersCount.setText("Selected maximum stickers : (" + selectionCount + "/6)");
        if (selectionCount == 0){
            adStickerButton.setVisibility(View.GONE);
        }else {
            adStickerButton.setVisibility(View.VISIBLE);
        }
    }
}
