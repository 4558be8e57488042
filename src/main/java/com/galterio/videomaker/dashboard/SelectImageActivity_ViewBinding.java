/*
 * Connects SelectImageActivity's views to its fields and click methods. The constructor fills four
 * fields (the album spinner, two recycler views and the banner) and gives three views a debouncing
 * listener that calls the matching handler. ButterKnife's findRequiredView methods throw when an
 * id is missing from the given view tree. unbind clears the fields and listeners once and throws
 * if called again.
 */
package com.galterio.videomaker.dashboard;

import android.view.View;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.google.android.gms.ads.AdView;
import com.galterio.videomaker.R;

public class SelectImageActivity_ViewBinding implements Unbinder {

    public SelectImageActivity target;
    public View doneView;
    public View backView;
    public View autoSelectionView;

    /**
     * Fields are filled before any listener is attached, so a missing view id throws before any
     * listener exists.
     */
    public SelectImageActivity_ViewBinding(SelectImageActivity target, View source) {
        this.target = target;

        target.spinnerAlbum = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.sp_album_name, "field 'spinnerAlbum'", Spinner.class);
        target.imageListRecyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rv_image_list, "field 'imageListRecyclerView'", RecyclerView.class);
        target.imageSelectionRecyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rv_image_selection, "field 'imageSelectionRecyclerView'", RecyclerView.class);
        target.bannerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.av_banner, "field 'bannerView'", AdView.class);
        // Each listener calls one handler on the target; the debouncing base class drops clicks
        // that come before the next frame after an accepted click.
        View view = butterknife.internal.Utils.findRequiredView(source, R.id.cv_done, "method 'onClickDoneButton'");
        this.doneView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickDoneButton();
            }
        });
        view = butterknife.internal.Utils.findRequiredView(source, R.id.ib_back, "method 'onClickBack'");
        this.backView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBack();
            }
        });
        // Taps on the auto-selection row go to onClickAutoSelectionImage.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.rl_auto_selection_image, "method 'onClickAutoSelectionImage'");
        this.autoSelectionView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickAutoSelectionImage();
            }
        });
    }

    /**
     * target is nulled first, so a repeated call throws IllegalStateException and leaves the
     * already-cleared views alone.
     */
    @Override
    public void unbind() {
        SelectImageActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.spinnerAlbum = null;
        target.imageListRecyclerView = null;
        target.imageSelectionRecyclerView = null;
        target.bannerView = null;

        // Listeners are removed before each view reference is dropped, so these views no longer
        // reach the activity through them.
        this.doneView.setOnClickListener(null);
        this.doneView = null;
        this.backView.setOnClickListener(null);
        this.backView = null;
        this.autoSelectionView.setOnClickListener(null);
        this.autoSelectionView = null;
    }
}
