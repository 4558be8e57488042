/*
 * Handles the check control on an image cell. It first takes the adapter's click lock, then asks
 * the selection screen how many images are chosen. At ten it shows a toast; below that it loads
 * the bitmap for this cell's path through BitmapUtils and passes it to saveCroppedBitmap.
 */
package app.clicks;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import com.galterio.videomaker.adapter.ImageSelectAdapter;
import com.galterio.videomaker.dashboard.SelectImageActivity;

import app.utils.BitmapUtils;

public class ImageCheckClickListener implements View.OnClickListener {
    public final ImageSelectAdapter adapter;
    public final int position;

    public ImageCheckClickListener(ImageSelectAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The lock is taken before the limit check, so a tap refused at ten still holds it until
        // ImageSelectResetTask clears clickLocked.
        if (!ImageSelectAdapter.tryAcquireClick(adapter)) return;
        if (adapter.context instanceof SelectImageActivity) {
            adapter.selectedCount = ((SelectImageActivity) adapter.context).getSelectedCount();
            // Only a count of exactly ten blocks the tap.
            if (adapter.selectedCount == 10) {
                Toast.makeText(adapter.context,
                        "Maximum images are selected", Toast.LENGTH_SHORT).show();
            } else {
                Bitmap bitmap = BitmapUtils.loadBitmap(
                        adapter.images.get(position).path, 960, false, true);
                ((SelectImageActivity) adapter.context).saveCroppedBitmap(bitmap);
            }
        }
    }
}
