/*
 * RecyclerView adapter for choosing one frame in the video editor. Each row shows a frame
 * thumbnail and stores its position as the view tag. One shared click handler reads that tag,
 * records it in selectedIndex and asks VideoEditingActivity to apply the frame. It then rebinds
 * all rows so that only the selected row is highlighted.
 */
package com.galterio.videomaker.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galterio.videomaker.R;
import com.galterio.videomaker.dashboard.VideoEditingActivity;
import com.galterio.videomaker.model.FrameClass;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class FilterAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    public Context context;
    /**
     * -1 means no frame is selected, so every row starts white.
     */
    public int selectedIndex = -1;
    public ArrayList<FrameClass> frames;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_filter, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        FrameClass frameClass = frames.get(position);
        Glide.with(context).load(frameClass.thumbnail).centerCrop().into(myViewHolder.filterThumbnails);

        //listeners
        myViewHolder.itemView.setOnClickListener(this);

        //set position tag
        myViewHolder.itemView.setTag(position);

        //set background
        if (selectedIndex == position)
            myViewHolder.frameCardView.setBackgroundColor(context.getResources().getColor(R.color.colorRate));
        else
            myViewHolder.frameCardView.setBackgroundColor(Color.WHITE);
    }

    @Override
    public void onClick(View view) {
        // The tag is the Integer set during bind. For a tap on row 3, selectedIndex becomes 3,
        // applyFrame(3) runs, and the full rebind paints row 3 in colorRate and the other rows
        // white.
        int position = (int) view.getTag();
        //set index
        selectedIndex = position;

        //let the editing activity load the frame
        ((VideoEditingActivity) context).applyFrame(position);

        // Rebinding every row is what clears the old highlight. The cast above throws
        // ClassCastException unless the adapter was built with a VideoEditingActivity context.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return frames.size();
    }

    public FilterAdapter(Context context, ArrayList<FrameClass> frames) {
        this.context = context;
        this.frames = frames;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_filter_image)
        public ImageView filterThumbnails;
        @BindView(R.id.cv_farme)
        public CardView frameCardView;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
