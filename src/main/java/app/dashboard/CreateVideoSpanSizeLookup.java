/*
 * Tells a GridLayoutManager how many columns each item of CreateVideoActivity's list spans, based
 * on the adapter's view type mapped to a HomeActivity.ItemType.
 */
package app.dashboard;

import androidx.recyclerview.widget.GridLayoutManager;

import com.galterio.videomaker.dashboard.CreateVideoActivity;
import com.galterio.videomaker.dashboard.HomeActivity;

public class CreateVideoSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {



    public final CreateVideoActivity activity;

    public CreateVideoSpanSizeLookup(CreateVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getSpanSize(int position) {
        // Relies on the order in which ItemType declares its constants: ordinal 0 spans 1 column,
        // ordinal 1 spans 2, and any other value returns -1.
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
