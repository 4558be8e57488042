/*
 * RecyclerView adapter for sticker thumbnails. Each row loads its StickerClass thumbnail through
 * Glide and gives the image an EmojiStickerClickListener that holds the sticker itself rather than
 * its position.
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
import com.galterio.videomaker.model.StickerClass;

import com.bumptech.glide.Glide;

import app.clicks.EmojiStickerClickListener;

import java.util.ArrayList;

public class EmojiAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Kept as passed to the constructor. getItemCount reads its size, so it must not be null, and
     * changes to it appear only after a notify call and a rebind.
     */
    public ArrayList<StickerClass> stickers;


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_emoji, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        StickerClass stickerClass = stickers.get(position);
        // The placeholder shows while the thumbnail loads; Glide is tied to the adapter's context,
        // not the parent's.
        Glide.with(context).load(stickerClass.thumbnail).placeholder(R.drawable.placeholder).into(myViewHolder.stickerImageView);

        myViewHolder.stickerImageView.setOnClickListener(new EmojiStickerClickListener(this, stickerClass));
    }

    @Override
    public int getItemCount() {
        return stickers.size();
    }

    public EmojiAdapter(Context context, ArrayList<StickerClass> stickers) {
        this.context = context;
        this.stickers = stickers;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_emoji)
        public ImageView stickerImageView;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
