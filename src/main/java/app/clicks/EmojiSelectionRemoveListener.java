/*
 * Removes one selected emoji or sticker path from the adapter's list, redraws the list, and
 * reports the new selection size to whichever host activity owns the adapter.
 */
package app.clicks;

import android.view.View;

import com.galterio.videomaker.adapter.EmojiSelectionAdapter;
import com.galterio.videomaker.dashboard.EmojiActivity;
import com.galterio.videomaker.dashboard.StickerActivity;

public class EmojiSelectionRemoveListener implements View.OnClickListener {
    public final EmojiSelectionAdapter adapter;
    public final int position;

    public EmojiSelectionRemoveListener(EmojiSelectionAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // remove(int) deletes by index and shifts later entries down by one, so the whole list is
        // redrawn next to rebind every row to its new position.
        adapter.paths.remove(position);
        adapter.notifyDataSetChanged();

        // Any context that is not a StickerActivity is cast to EmojiActivity; another context type
        // would throw ClassCastException.
        if (adapter.context instanceof StickerActivity) {
            ((StickerActivity) adapter.context).updateSelectionCount(adapter.paths.size());
        } else {
            ((EmojiActivity) adapter.context).updateSelectionCount(adapter.paths.size());
        }
    }
}
