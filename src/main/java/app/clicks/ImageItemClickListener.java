/*
 * Handles a tap on an image cell. When fewer than ten images are selected, it takes the adapter's
 * click lock and asks the selection screen to crop the image at this position; at ten it shows a
 * toast instead.
 */
package app.clicks;

import android.view.View;
import android.widget.Toast;

import com.galterio.videomaker.adapter.ImageSelectAdapter;
import com.galterio.videomaker.dashboard.SelectImageActivity;

public class ImageItemClickListener implements View.OnClickListener {
    public final ImageSelectAdapter adapter;
    public final int position;

    public ImageItemClickListener(ImageSelectAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.context instanceof SelectImageActivity) {
            adapter.selectedCount = ((SelectImageActivity) adapter.context).getSelectedCount();
            if (adapter.selectedCount == 10) {
                Toast.makeText(adapter.context,
                        "Maximum images are selected", Toast.LENGTH_SHORT).show();
            } else {
                // Unlike the check listener, this takes the lock only once the limit check passes,
                // so a refused tap leaves the adapter unlocked.
                if (!ImageSelectAdapter.tryAcquireClick(adapter)) return;
                ((SelectImageActivity) adapter.context).cropImageAt(position);
            }
        }
    }
}
