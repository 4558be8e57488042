/*
 * The ButterKnife binding for BottomDialogSortBy, built when that fragment calls ButterKnife.bind:
 * it fills the fragment's eight view fields from the inflated layout and attaches a click listener
 * to each of the four option rows. Every handler first asks HomeActivity.isNetworkAvailable. On
 * success it stores the row's code in sortMode, repaints the rows, updates the static
 * HomeActivity.sortType and asks the activity to reload videos with that code. On failure it shows
 * a toast and closes the sheet with the old choice kept. unbind clears every reference and
 * listener and may run only once.
 */
package com.galterio.videomaker.bottomDialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galterio.videomaker.R;
import com.galterio.videomaker.dashboard.HomeActivity;

public class BottomDialogSortBy_ViewBinding implements Unbinder {
    /**
     * Captured by every listener below. unbind sets it to null and uses that null to detect a
     * second call.
     */
    public BottomDialogSortBy target;

    /**
     * The row views are kept only so that unbind can detach their listeners.
     */
    public View oldestView;
    public View popularView;
    public View newestView;
    public View randomView;

    public BottomDialogSortBy_ViewBinding(final BottomDialogSortBy target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with the quoted description if the id is missing from the layout or
        // has another type, so the layout must hold all eight views.
        target.popularText = Utils.findRequiredViewAsType(source, R.id.tv_popular, "field 'popularText'", TextView.class);
        target.newestText = Utils.findRequiredViewAsType(source, R.id.tv_newest, "field 'newestText'", TextView.class);
        target.oldestText = Utils.findRequiredViewAsType(source, R.id.tv_oldest, "field 'oldestText'", TextView.class);
        target.randomText = Utils.findRequiredViewAsType(source, R.id.tv_random, "field 'randomText'", TextView.class);
        target.popularImage = Utils.findRequiredViewAsType(source, R.id.iv_popular, "field 'popularImage'", ImageView.class);
        target.newestImage = Utils.findRequiredViewAsType(source, R.id.iv_newest, "field 'newestImage'", ImageView.class);
        target.oldestImage = Utils.findRequiredViewAsType(source, R.id.iv_oldest, "field 'oldestImage'", ImageView.class);
        target.randomImage = Utils.findRequiredViewAsType(source, R.id.iv_random, "field 'randomImage'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_newest, "method 'onClickNewest'");
        newestView = view;
        // The debouncing listener drops repeat clicks that arrive in quick succession, so one tap
        // triggers one reload.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // When offline, neither sortMode nor sortType changes, so the sheet reopens with
                // the previous row still marked.
                if (HomeActivity.isNetworkAvailable(target.getContext())) {
                    target.sortMode = 1;
                    // Reset has to come before highlight so that only this row stays coloured.
                    // Highlight also closes the sheet, so loadVideos runs after the dismissal has
                    // been requested.
                    target.resetOptionColors();
                    target.highlightOption(target.newestImage, target.newestText);
                    // The static sortType and the numeric code passed to loadVideos are set
                    // together, so both describe the same choice.
                    HomeActivity.sortType = HomeActivity.SortType.NEWEST;
                    // target.activity must be non-null here. That holds for a sheet built without
                    // an activity once its onCreateView has run, which happens before any click
                    // can arrive.
                    target.activity.loadVideos(1, true);
                } else {
                    Toast.makeText(target.getContext(), "Please check your internet connection", Toast.LENGTH_SHORT).show();
                    target.dismissInternal(false, false);
                }
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_random, "method 'onClickTrending'");
        randomView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                if (HomeActivity.isNetworkAvailable(target.getContext())) {
                    // The random row uses code 4, matching SortType.RANDOM and the sortMode == 4
                    // check in onCreateView.
                    target.sortMode = 4;
                    target.resetOptionColors();
                    target.highlightOption(target.randomImage, target.randomText);
                    HomeActivity.sortType = HomeActivity.SortType.RANDOM;
                    target.activity.loadVideos(4, true);
                } else {
                    Toast.makeText(target.getContext(), "Please check your internet connection", Toast.LENGTH_SHORT).show();
                    target.dismissInternal(false, false);
                }
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_popular, "method 'onClickPopular'");
        popularView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                if (HomeActivity.isNetworkAvailable(target.getContext())) {
                    // Popular is code 2 in all three places: sortMode, loadVideos and the check in
                    // onCreateView.
                    target.sortMode = 2;
                    target.resetOptionColors();
                    target.highlightOption(target.popularImage, target.popularText);
                    HomeActivity.sortType = HomeActivity.SortType.POPULAR;
                    target.activity.loadVideos(2, true);
                } else {
                    Toast.makeText(target.getContext(), "Please check your internet connection", Toast.LENGTH_SHORT).show();
                    target.dismissInternal(false, false);
                }
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_oldest, "method 'onClickOldest'");
        oldestView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                if (HomeActivity.isNetworkAvailable(target.getContext())) {
                    // Oldest is code 3, matching SortType.OLDEST and the sortMode == 3 check in
                    // onCreateView.
                    target.sortMode = 3;
                    target.resetOptionColors();
                    target.highlightOption(target.oldestImage, target.oldestText);
                    HomeActivity.sortType = HomeActivity.SortType.OLDEST;
                    target.activity.loadVideos(3, true);
                } else {
                    Toast.makeText(target.getContext(), "Please check your internet connection", Toast.LENGTH_SHORT).show();
                    target.dismissInternal(false, false);
                }
            }
        });
    }

    @Override
    public void unbind() {
        BottomDialogSortBy target = this.target;
        if (target == null) {
            // A second unbind fails here instead of detaching listeners twice.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The field is cleared before the views, so the binding no longer reaches the fragment;
        // the local copy is used only for the nulling below.
        this.target = null;

        target.popularText = null;
        target.newestText = null;
        target.oldestText = null;
        target.randomText = null;
        target.popularImage = null;
        target.newestImage = null;
        target.oldestImage = null;
        target.randomImage = null;

        // Removing each listener releases the anonymous class that captured target, so the row
        // views no longer keep the fragment reachable.
        newestView.setOnClickListener(null);
        newestView = null;
        randomView.setOnClickListener(null);
        randomView = null;
        popularView.setOnClickListener(null);
        popularView = null;
        oldestView.setOnClickListener(null);
        oldestView = null;
    }
}
