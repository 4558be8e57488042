/*
 * Handles a tap on a drawer menu row: it passes the menu type stored at the row's fixed position
 * to the adapter's activity, then has the adapter redraw its list.
 */
package app.clicks;

import android.view.View;

import com.galterio.videomaker.adapter.DrawerMenuAdapter;

public class DrawerMenuClickListener implements View.OnClickListener {
    public final DrawerMenuAdapter adapter;
    public final int position;

    public DrawerMenuClickListener(DrawerMenuAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.handleMenuItem(adapter.menuTypes.get(position));
        adapter.notifyDataSetChanged();
    }
}
