/*
 * Deletes a selected image's file from storage, removes its path from the adapter's list, and
 * redraws the list.
 */
package app.clicks;

import android.view.View;

import com.galterio.videomaker.adapter.SelectedImageAdapter;

import java.io.File;

public class SelectedImageDeleteListener implements View.OnClickListener {
    public final SelectedImageAdapter adapter;
    public final int position;

    public SelectedImageDeleteListener(SelectedImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The boolean returned by delete is ignored, so the entry is removed from the list whether
        // or not the file was deleted.
        new File(adapter.selectedImages.get(position)).delete();
        adapter.selectedImages.remove(position);
        adapter.notifyDataSetChanged();
    }
}
