/*
 * RecyclerView adapter for picking images from a list of MediaItem paths. Rows for non-gif files
 * load the image with Glide and get two listeners, both built from this adapter and the row
 * position: ImageCheckClickListener on the image and ImageItemClickListener on the crop icon.
 * tryAcquireClick is a static gate: it accepts one click and refuses further clicks while
 * clickLocked stays set.
 */
package com.galterio.videomaker.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galterio.videomaker.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import app.clicks.ImageCheckClickListener;
import app.clicks.ImageItemClickListener;
import app.clicks.ImageSelectResetTask;
import app.media.MediaItem;

import java.util.ArrayList;

public class ImageSelectAdapter extends RecyclerView.Adapter {
    public Context context;
    public int selectedCount;
    public ArrayList<MediaItem> images = new ArrayList<>();
    /**
     * Set by tryAcquireClick; while it is true, every further call is refused with a toast.
     */
    public boolean clickLocked = false;

    public ImageSelectAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_image_select, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        String path = images.get(position).path;


        // Takes everything from the last dot onward, so "/dcim/a.jpg" gives ".jpg". A path with no
        // dot makes lastIndexOf return -1, and substring then throws.
        String extension = path.substring(path.lastIndexOf("."));
        // The match is case-sensitive, so ".GIF" is treated as a non-gif. Gif rows get no image
        // load and no listeners; a recycled row drops those of the item it showed before.
        if (!extension.equals(".gif")) {

            Glide.with(context).load(images.get(position).path).apply(new RequestOptions()).into(myViewHolder.selectedImageView);

            myViewHolder.selectedImageView.setOnClickListener(new ImageCheckClickListener(this, position));
            myViewHolder.cropButton.setOnClickListener(new ImageItemClickListener(this, position));

        } else {
            Glide.with(context).clear(myViewHolder.selectedImageView);
            myViewHolder.selectedImageView.setOnClickListener(null);
            myViewHolder.cropButton.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of an exception.
        if (images != null)
            return images.size();
        else
            return 0;
    }

    // debounces clicks: only one accepted per 800 ms
    public static boolean tryAcquireClick(ImageSelectAdapter adapter) {
        // Handler() binds to the calling thread's Looper, so this must run on a thread that has
        // one, such as the main thread; the reset task is posted for 800 ms later.
        if (adapter.clickLocked) {
            Toast.makeText(adapter.context, "Please wait...", Toast.LENGTH_SHORT).show();
            return false;
        }
        adapter.clickLocked = true;
        new Handler().postDelayed(new ImageSelectResetTask(adapter), 800);
        return true;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_selected_image)
        public ImageView selectedImageView;

        @BindView(R.id.ib_crop)
        public ImageView cropButton;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
