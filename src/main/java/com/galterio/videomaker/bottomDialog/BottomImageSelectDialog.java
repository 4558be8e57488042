/*
 * A bottom sheet that inflates the image-selection layout and keeps the context it was created
 * with. Its rows get their behaviour from the ButterKnife binding, which reads that context when a
 * row is tapped.
 */
package com.galterio.videomaker.bottomDialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.galterio.videomaker.R;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class BottomImageSelectDialog extends BottomSheetDialogFragment {
    /**
     * Read by the binding at click time to decide whether to call into SelectImageActivity.
     */
    public Context context;

    public BottomImageSelectDialog(Context context) {
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottom_dialog_image_selection,
                container, false);
        // Creates the companion binding, which attaches the three row listeners to this view.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
