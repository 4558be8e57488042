// Stand-in for material BottomSheetDialogFragment: the DialogFragment stand-in with its Dialog placed full width at
// the bottom of the screen.
package com.google.android.material.bottomsheet;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

public class BottomSheetDialogFragment extends DialogFragment {

    @Override
    public void show(Activity host, String tag) {
        super.show(host, tag);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
