/*
 * RecyclerView adapter for the chosen stickers, identified by path. Each row loads its path
 * through Glide and wires its close icon to an EmojiSelectionRemoveListener for that row's
 * position.
 */
package com.galterio.videomaker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galterio.videomaker.R;

import com.bumptech.glide.Glide;

import app.clicks.EmojiSelectionRemoveListener;

import java.util.ArrayList;

public class EmojiSelectionAdapter extends RecyclerView.Adapter {
    public Context context;

    /**
     * This empty list is always replaced by the constructor argument, which is kept as passed.
     */
    public ArrayList<String> paths = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.adapter_emoji_selection, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;

        Glide.with(context).load(paths.get(position)).placeholder(R.drawable.transparent_img).into(myViewHolder.stickerImageView);

        // The listener gets the row position as of this bind, not the path.
        myViewHolder.iv_close.setOnClickListener(new EmojiSelectionRemoveListener(this, position));
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    public EmojiSelectionAdapter(Context context, ArrayList<String> stickers) {
        this.context = context;
        this.paths = stickers;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_emoji)
        public ImageView stickerImageView;

        @BindView(R.id.iv_close)
        public ImageView iv_close;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
