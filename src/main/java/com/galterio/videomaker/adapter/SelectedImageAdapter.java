/*
 * Shows the chosen image paths in a RecyclerView, one row per path, loading each file with Glide
 * and wiring a delete listener to the row. setImages replaces the whole list after dropping paths
 * whose files are gone. addImage appends one path, moving it to the end if it is already present.
 * Both refresh every row, and ButterKnife fills each row's views when its holder is built.
 */
package com.galterio.videomaker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.galterio.videomaker.R;

import app.clicks.SelectedImageDeleteListener;
import app.scroll.ItemMarker;
import app.scroll.ListMarker;
import app.scroll.ViewMarker;

import java.io.File;
import java.util.ArrayList;

public class SelectedImageAdapter extends RecyclerView.Adapter implements ListMarker {


    public Context context;
    /**
     * Starts empty so getItemCount and addImage work before setImages is called; setImages then
     * swaps in the caller's own list object, so later changes the caller makes to it show up here.
     */
    public ArrayList<String> selectedImages = new ArrayList<>();

    public class MyViewHolder extends RecyclerView.ViewHolder implements ViewMarker {

        @BindView(R.id.iv_selected)
        public ImageView selectedImageView;

        @BindView(R.id.fl_image_select)
        public FrameLayout selectImageLayout;

        @BindView(R.id.fl_image_edit)
        public FrameLayout editImageLayout;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public SelectedImageAdapter(Context context, ItemMarker itemMarker) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
        View view = mInflater.inflate(R.layout.image_selection_adapter_layout, parent, false);
        return new SelectedImageAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        SelectedImageAdapter.MyViewHolder viewHolder = (SelectedImageAdapter.MyViewHolder) holder;
        // The memory cache is skipped and the signature is the current time in milliseconds, so
        // each bind gets a new cache key and reads the file again instead of showing an image
        // cached earlier for the same path.
        Glide.with(context)
                .load(selectedImages.get(position))
                .apply(RequestOptions.skipMemoryCacheOf(true))
                .signature(new ObjectKey(String.valueOf(System.currentTimeMillis())))
                .into(viewHolder.selectedImageView);

        // The listener keeps the position from this bind; setImages and addImage call
        // notifyDataSetChanged, which rebinds every row and so hands out fresh positions.
        viewHolder.selectImageLayout.setOnClickListener(
                new SelectedImageDeleteListener(this,position));
    }


    @Override
    public int getItemCount() {
        if (selectedImages != null) {
            return selectedImages.size();
        } else {
            return 0;
        }
    }

    public void setImages(ArrayList<String> selectedImages) {

        // Removing shifts later items left, so i is stepped back to check the same index again;
        // e.g. with [gone, x], index 0 is removed, i becomes -1, and x is then checked at index 0.
        for (int i = 0; i < selectedImages.size(); i++) {
            File imgFile = new File(selectedImages.get(i));
            if (!imgFile.exists()) {
                selectedImages.remove(i);
                i--;
            }
        }
        this.selectedImages = selectedImages;
        notifyDataSetChanged();
    }


    public void addImage(String path) {
        if (path.equals("")) return;
        // Removing the old copy first keeps each path once and moves a re-added path to the end:
        // adding a to [a, b, c] gives [b, c, a].
        if (selectedImages.contains(path)) {
            selectedImages.remove(path);
        }
        this.selectedImages.add(path);
        notifyDataSetChanged();
    }
}
