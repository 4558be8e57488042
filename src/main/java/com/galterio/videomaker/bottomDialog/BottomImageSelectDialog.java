package com.galterio.videomaker.bottomDialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.galterio.videomaker.R;

import f.i.b.c.m.b_2;

/**
 * Remove / change / cancel choice for picked images. The Context is kept so the binding can reach
 * SelectImageActivity.
 */
public class BottomImageSelectDialog extends b_2 {
    public Context context;

    public BottomImageSelectDialog(Context context) {
        this.context = context;
    }

    @Override
    public View a(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.bottom_dialog_image_selection,
                viewGroup, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void b(Bundle bundle) {
        super.b(bundle);
    }
}
