/*
 * RecyclerView adapter for the HomeActivity navigation drawer. Each row shows the icon and title
 * at its position and gets a DrawerMenuClickListener built from this adapter and that position.
 */
package com.galterio.videomaker.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galterio.videomaker.R;
import com.galterio.videomaker.dashboard.HomeActivity;

import app.clicks.DrawerMenuClickListener;

import java.util.ArrayList;
import java.util.List;

public class DrawerMenuAdapter extends RecyclerView.Adapter {


    public final HomeActivity activity;
    /**
     * Starts empty and is filled by callers. Its size sets the row count, so menuIcons must hold
     * at least as many entries or onBindViewHolder throws IndexOutOfBoundsException.
     */
    public ArrayList<String> menuTitles = new ArrayList<>();
    public ArrayList<Integer> menuIcons = new ArrayList<>();
    /**
     * The constructor fills this with five items in a fixed order, MY_CREATION at 0 through
     * SETTING at 4; nothing in this class reads it.
     */
    public List<HomeActivity.DrawerItem> menuTypes = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false so that RecyclerView can attach the row itself.
        View v = LayoutInflater.from(activity).inflate(R.layout.adapter_drawer_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, final int position) {
        final ViewHolder holder = (ViewHolder) vh;
        holder.imageMenuImageView.setImageResource(menuIcons.get(position));
        holder.nameMenuTextView.setText(menuTitles.get(position));

        //listeners
        holder.itemView.setOnClickListener(new DrawerMenuClickListener(this, position));

    }


    @Override
    public int getItemCount() {
        return menuTitles.size();
    }

    public DrawerMenuAdapter(HomeActivity activity) {
        this.activity = activity;
        menuTypes.add(HomeActivity.DrawerItem.MY_CREATION);
        menuTypes.add(HomeActivity.DrawerItem.LIKE);
        menuTypes.add(HomeActivity.DrawerItem.RATE_APP);
        menuTypes.add(HomeActivity.DrawerItem.SHARE_APP);
        menuTypes.add(HomeActivity.DrawerItem.SETTING);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_drawer_menu)
        public ImageView imageMenuImageView;
        @BindView(R.id.tv_drawer_menu)
        public TextView nameMenuTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
