/*
 * A bottom sheet that offers four sort options and marks the current one, keeping the chosen code
 * in sortMode on this instance. The ButterKnife binding class fills its view fields, and its click
 * handlers call resetOptionColors and then highlightOption, which also closes the sheet.
 * onCreateView recolours the stored choice each time the sheet's view is built.
 */
package com.galterio.videomaker.bottomDialog;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galterio.videomaker.R;
import com.galterio.videomaker.dashboard.HomeActivity;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Sort-order chooser. The sortMode codes are 1 newest, 2 popular, 3 oldest and 4 random, and
 * HomeActivity.loadVideos receives the same codes.
 */
public class BottomDialogSortBy extends BottomSheetDialogFragment {

    @BindView(R.id.iv_popular)
    public ImageView popularImage;
    @BindView(R.id.iv_newest)
    public ImageView newestImage;
    @BindView(R.id.iv_oldest)
    public ImageView oldestImage;
    @BindView(R.id.iv_random)
    public ImageView randomImage;

    @BindView(R.id.tv_newest)
    public TextView newestText;
    @BindView(R.id.tv_popular)
    public TextView popularText;
    @BindView(R.id.tv_oldest)
    public TextView oldestText;
    @BindView(R.id.tv_random)
    public TextView randomText;
    /**
     * Used for colour resources here and for loadVideos in the binding's click handlers. It stays
     * null after the no-argument constructor until onCreateView fills it.
     */
    public HomeActivity activity;
    /**
     * Starts at 1, so the newest row is marked the first time the sheet is shown. A click handler
     * overwrites it before the sheet closes, so a later onCreateView on the same instance marks
     * the last choice.
     */
    public int sortMode = 1;

    public BottomDialogSortBy(HomeActivity activity) {
        this.activity = activity;
    }

    /** Used when the system recreates the dialog; its activity is then the host it is shown on. */
    public BottomDialogSortBy() {
    }

    /**
     * Puts all four rows back to black so that the following highlightOption call leaves exactly
     * one row coloured. Without it the previously chosen row would stay marked as well.
     */
    public final void resetOptionColors() {
        newestText.setTextColor(activity.getResources().getColor(R.color.colorBlack));
        newestImage.setColorFilter(activity.getResources().getColor(R.color.colorBlack));

        randomText.setTextColor(activity.getResources().getColor(R.color.colorBlack));
        randomImage.setColorFilter(activity.getResources().getColor(R.color.colorBlack));

        popularText.setTextColor(activity.getResources().getColor(R.color.colorBlack));
        popularImage.setColorFilter(activity.getResources().getColor(R.color.colorBlack));

        oldestText.setTextColor(activity.getResources().getColor(R.color.colorBlack));
        oldestImage.setColorFilter(activity.getResources().getColor(R.color.colorBlack));
    }

    /**
     * Colours the label with a fixed hex colour and the icon with colorPrimary, then closes the
     * sheet. Every highlight is therefore also a dismissal, and callers must reset the other rows
     * first.
     */
    public final void highlightOption(ImageView imageView, TextView textView) {
        textView.setTextColor(Color.parseColor("#3d1e71"));
        imageView.setColorFilter(activity.getResources().getColor(R.color.colorPrimary));
        dismissInternal(false, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_short_by_dialog,
                container, false);
        // Binding has to run before the colour code below, because the text and image fields stay
        // null until it does.
        ButterKnife.bind(this, view);
        if (activity == null) {
            activity = (HomeActivity) getContext();
        }
        // These are separate checks on sortMode, so a value outside 1 to 4 leaves every row in its
        // layout colour. Here the label gets colorPrimary rather than highlightOption's fixed text
        // colour.
        if (sortMode == 1) {
            newestText.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
            newestImage.setColorFilter(activity.getResources().getColor(R.color.colorPrimary));
        }
        if (sortMode == 4) {
            randomText.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
            randomImage.setColorFilter(activity.getResources().getColor(R.color.colorPrimary));
        }
        if (sortMode == 2) {
            popularText.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
            popularImage.setColorFilter(activity.getResources().getColor(R.color.colorPrimary));
        }
        if (sortMode == 3) {
            oldestText.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
            oldestImage.setColorFilter(activity.getResources().getColor(R.color.colorPrimary));
        }
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
