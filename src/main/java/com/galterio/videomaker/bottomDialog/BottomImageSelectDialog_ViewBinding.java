/*
 * Row listeners for BottomImageSelectDialog, created when its onCreateView calls ButterKnife.bind.
 * Remove passes true to clearSelectedImages and change passes false. Cancel only closes the sheet,
 * and unbind detaches all three listeners once.
 */
package com.galterio.videomaker.bottomDialog;

import android.content.Context;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galterio.videomaker.R;
import com.galterio.videomaker.dashboard.SelectImageActivity;

/**
 * Wires the three image-selection rows. Remove and change reach the activity only when the stored
 * context is a SelectImageActivity; otherwise the click only calls target.dismissInternal(false, false).
 */
public class BottomImageSelectDialog_ViewBinding implements Unbinder {
    public BottomImageSelectDialog target;

    /**
     * The views are held only so that unbind can clear their listeners.
     */
    public View removeImagesView;
    public View changeImagesView;
    public View cancelView;

    public BottomImageSelectDialog_ViewBinding(final BottomImageSelectDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.rl_remove_images, "method 'onClickRemoveImages'");
        removeImagesView = view;
        // The debouncing listener drops rapid repeat taps, so clearSelectedImages runs once per
        // tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // The context is read when the row is tapped, not when it is bound, so the field's
                // value at tap time decides whether the activity is called.
                Context context = target.context;
                if (context instanceof SelectImageActivity) {
                    ((SelectImageActivity) context).clearSelectedImages(true);
                }
                // The sheet closes after the activity call, whichever branch ran.
                target.dismissInternal(false, false);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_change_images, "method 'onClickChangeImages'");
        changeImagesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                Context context = target.context;
                // Change differs from remove only in the false argument, and the same instanceof
                // check guards it.
                if (context instanceof SelectImageActivity) {
                    ((SelectImageActivity) context).clearSelectedImages(false);
                }
                target.dismissInternal(false, false);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_cancel, "method 'onClickCancel'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.dismissInternal(false, false);
            }
        });
    }

    @Override
    public void unbind() {
        BottomImageSelectDialog target = this.target;
        // A second unbind fails here rather than touching views that were already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // This also ends the listeners' access to the dialog, since they read the captured target
        // and not this field.
        this.target = null;

        // Clearing each listener releases the anonymous class that holds target.
        removeImagesView.setOnClickListener(null);
        removeImagesView = null;
        changeImagesView.setOnClickListener(null);
        changeImagesView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
