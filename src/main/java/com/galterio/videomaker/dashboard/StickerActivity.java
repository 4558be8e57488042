/*
 * Picker screen for stickers or emojis that returns the chosen items to its caller. setup reads
 * the "STICKERS" extra to choose the category, requests the first page of 15, and wires a
 * three-column grid whose adapter and endless-scroll listener share the stickers list. Each later
 * page is fetched with the current list size as offset and appended while hasMore stays true.
 * Items added through addSticker appear in a horizontal strip, and the system back key or the Add
 * button hands them back as a "select_sticker_uri" list with tag 10, while a banner ad is
 * requested alongside.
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

public class StickerActivity extends BaseActivity {

    @BindView(R.id.rv_stickers_layout)
    public RecyclerView stickerRecycleView;
    @BindView(R.id.rv_stickers_selection)
    public RecyclerView stickerSelectionRecycleView;

    @BindView(R.id.tv_selected_image_count)
    public TextView selectionStickersCount;
    @BindView(R.id.tv_add)
    public TextView adStickerButton;
    @BindView(R.id.tv_title)
    public TextView titleTextView;
    @BindView(R.id.av_banner)
    public AdView bannerView;

    /**
     * Backs the grid adapter and is only appended to; its size is the offset of the next page
     * request.
     */
    public ArrayList<StickerClass> stickers = new ArrayList<>();
    /**
     * Chosen entries in the order they were added; this list is the result returned to the caller.
     */
    public ArrayList<String> selectedStickers = new ArrayList<>();
    public ArrayList<String> assetsFile = new ArrayList<>();

    public EmojiAdapter emojiAdapter;
    public ProgressDialog progressDialog;
    public int selectionCount;
    public String stickerType;
    /**
     * onAdLoaded removes every callback and message queued on it.
     */
    public Handler handler = new Handler();
    /**
     * Turned false by the first empty page, which stops further scroll loads.
     */
    public boolean hasMore = true ;

    /**
     * Four device ids from string resources are registered as test devices before the request is
     * built.
     */
    public void loadBannerAd() {
        AdRequest.Builder builder = new AdRequest.Builder();
        String testDevice = getResources().getString(R.string.TEST_DEVICE);
        builder.requestData.addTestDevice(testDevice);
        String secondDevice = getResources().getString(R.string.HIREN_DEVICE);
        builder.requestData.addTestDevice(secondDevice);
        String thirdDevice = getResources().getString(R.string.Bk_DEVICE);
        builder.requestData.addTestDevice(thirdDevice);
        String realMeDevice = getResources().getString(R.string.REAL_ME_DEVICE);
        builder.requestData.addTestDevice(realMeDevice);
        AdRequest adRequest = builder.build();

        bannerView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e("StickerActivity", "Banner Ad Failed - " + errorCode);
            }

            @Override
            public void onAdLoaded() {
                // The banner is made visible only here, on a successful load.
                StickerActivity.this.bannerView.setVisibility(View.VISIBLE);
                StickerActivity.this.handler.removeCallbacksAndMessages(null);
            }
        });
        bannerView.loadAd(adRequest);
    }

    @Override
    public void onBackPressed() {
        // finishWithResult sets the result and finishes first, so the system back key returns the
        // selection just like Add.
        finishWithResult(selectedStickers, 10);
        mOnBackPressedDispatcher.onBackPressed();
    }

    public int getSelectedCount() {
        return selectedStickers.size();
    }

    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * setupRecyclerView runs right after the first request is queued; the callback arrives later
     * on the main thread, by which time emojiAdapter exists.
     */
    public void setup() {

        loadBannerAd();
        // The value "STICKERS" picks the sticker category; any other value picks emojis.
        stickerType = getIntent().getStringExtra("STICKERS");
        loadStickers(true, stickerType);
        setupRecyclerView();

    }

    public void setupRecyclerView() {
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        stickerRecycleView.setLayoutManager(layoutManager);
        emojiAdapter = new EmojiAdapter(this, stickers);
        stickerRecycleView.setAdapter(emojiAdapter);
        stickerRecycleView.addOnScrollListener(new EndlessScrollListener(layoutManager, stickers) {
            @Override
            public void onLoadMore() {
                // Without this check, an exhausted list would keep sending requests for empty
                // pages.
                if(hasMore) {
                    loadStickers(false, stickerType);
                }
            }
        });
    }

    /**
     * Returns early while a dialog is showing, so stacked calls never open a second one; the user
     * cannot dismiss the dialog.
     */
    public void showProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            return;
        }
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please wait...");
        progressDialog.show();
    }

    /**
     * Appends without checking for duplicates and rebuilds the strip's layout manager and adapter
     * on every call, so the strip always reflects the whole list; the Add button shows once the
     * count is above 0.
     */
    public void addSticker(String file) {
        selectedStickers.add(file);
        selectionCount = selectedStickers.size();
        selectionStickersCount.setText(("Selected maximum stickers : (" + selectionCount + "/6)"));

        GridLayoutManager layoutManager = new GridLayoutManager(this, 1,
                GridLayoutManager.HORIZONTAL, false);
        stickerSelectionRecycleView.setLayoutManager(layoutManager);
        EmojiSelectionAdapter selectionAdapter = new EmojiSelectionAdapter(this, selectedStickers);
        stickerSelectionRecycleView.setAdapter(selectionAdapter);
        adStickerButton.setVisibility((selectionCount == 0) ? View.GONE : View.VISIBLE);
    }

    /**
     * Stored through putCharSequenceArrayListExtra, which takes the String entries as
     * CharSequence; both callers pass tag 10.
     */
    public void finishWithResult(ArrayList selection,int tag) {

        Intent intent = new Intent();
        intent.putCharSequenceArrayListExtra("select_sticker_uri", selection);
        intent.putExtra("tag",tag);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Each call asks for 15 items at offset stickers.size(); after two full pages, for example,
     * the offset is 30. Only the first load passes isProgress true, so scroll loads run without a
     * dialog. Both branches handle the reply the same way and differ only in title, client flags
     * and endpoint.
     */
    public void loadStickers(final boolean isProgress, String stickerType) {
        if (isProgress)
            showProgress();
        if (stickerType.equals("STICKERS")) {
            titleTextView.setText("Stickers");
            VideoMotionClient.getClient(false,false).create(ContentApi.class)
                    .getStickerCategory(15,stickers.size()).enqueue(new retrofit2.Callback<ResponseData<ArrayList<StickerClass>>>() {
                @Override
                public void onResponse(retrofit2.Call<ResponseData<ArrayList<StickerClass>>> call,
                              Response<ResponseData<ArrayList<StickerClass>>> response) {
                    hideProgress();
                    if (response.body() != null) {
                        // A null body leaves hasMore and the list unchanged, so the next scroll
                        // tries the same offset again.
                        hasMore = (!response.body().data.isEmpty());
                        stickers.addAll(response.body().data);
                        // notifyChanged redraws the whole grid, not just the appended range.
                        emojiAdapter.mObservable.notifyChanged();
                    }
                }

                @Override
                public void onFailure(retrofit2.Call<ResponseData<ArrayList<StickerClass>>> call, Throwable t) {
                    Log.e(String.valueOf(t), "t");
                    // A failure only dismisses the dialog; hasMore is left as it was, so scrolling
                    // retries.
                    hideProgress();
                }
            });
        } else {
            titleTextView.setText("Emojis");
            VideoMotionClient.getClient(false,true).create(ContentApi.class)
                    .getStickersByCategory("Bt0m3thi",15,stickers.size()).enqueue(new retrofit2.Callback<ResponseData<ArrayList<StickerClass>>>() {
                @Override
                public void onResponse(retrofit2.Call<ResponseData<ArrayList<StickerClass>>> call,
                              Response<ResponseData<ArrayList<StickerClass>>> response) {
                    hideProgress();
                    if (response.body() != null) {
                        hasMore = (!response.body().data.isEmpty());
                        stickers.addAll(response.body().data);
                        emojiAdapter.mObservable.notifyChanged();
                    }
                }

                @Override
                public void onFailure(retrofit2.Call<ResponseData<ArrayList<StickerClass>>> call, Throwable t) {
                    Log.e(String.valueOf(t), "t");
                    hideProgress();
                }
            });
        }
    }

    @OnClick(R.id.ib_back)
    public void onClickBackIcon() {
        finish();
    }

    @OnClick(R.id.tv_add)
    public void onClickAdd() {
        finishWithResult(selectedStickers,10);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emoji);
        ButterKnife.bind(this);
        setup();
    }

    /**
     * Only the count field, label and Add button change; selectedStickers itself is left as it is.
     */
    public void updateSelectionCount(int count) {
        this.selectionCount = count;
        selectionStickersCount.setText(("Selected maximum stickers : (" + count + "/6)"));
        adStickerButton.setVisibility((selectionCount == 0) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
