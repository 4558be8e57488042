/*
 * Gives the same span mapping for HomeActivity's adapter. An item type with ordinal 0 spans 1
 * column, ordinal 1 spans 2, and any other value returns -1, so reordering the ItemType constants
 * changes the layout.
 */
package app.dashboard;

import androidx.recyclerview.widget.GridLayoutManager;

import com.galterio.videomaker.dashboard.HomeActivity;

public class HomeSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {



    public final HomeActivity activity;

    public HomeSpanSizeLookup(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getSpanSize(int position) {
        switch (HomeActivity.ItemType.fromValue(activity.videoAdapter.getItemViewType(position)).ordinal()) {
            case 0:
                return 1;
            case 1:
                return 2;
            default:
                return -1;
        }
    }
}
