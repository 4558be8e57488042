/*
 * Adds the tapped sticker's thumbnail to the host activity's selection. The host can be an emoji
 * screen or a sticker screen, and each allows at most six picks; a toast is shown when that screen
 * is already full. A context of neither type makes the tap do nothing.
 */
package app.clicks;

import android.view.View;
import android.widget.Toast;

import com.galterio.videomaker.adapter.EmojiAdapter;
import com.galterio.videomaker.dashboard.EmojiActivity;
import com.galterio.videomaker.dashboard.StickerActivity;
import com.galterio.videomaker.model.StickerClass;

public class EmojiStickerClickListener implements View.OnClickListener {
    public final EmojiAdapter adapter;
    public final StickerClass sticker;

    public EmojiStickerClickListener(EmojiAdapter adapter, StickerClass sticker) {
        this.adapter = adapter;
        this.sticker = sticker;
    }

    @Override
    public void onClick(View v) {
        // Counts 0 to 5 add the thumbnail; from 6 up the toast is shown instead.
        if (adapter.context instanceof EmojiActivity
                && ((EmojiActivity) adapter.context).getSelectionCount() < 6) {
            ((EmojiActivity) adapter.context).addSticker(sticker.thumbnail);
        } else if (adapter.context instanceof EmojiActivity) {
            Toast.makeText(adapter.context,
                    "Maximum emoji selection is 6", Toast.LENGTH_SHORT).show();
            // Returning here skips the sticker checks, which an emoji screen would fail anyway.
            return;
        }
        // The sticker screen reports its count through getSelectedCount rather than
        // getSelectionCount, but applies the same six-item limit.
        if (adapter.context instanceof StickerActivity
                && ((StickerActivity) adapter.context).getSelectedCount() < 6) {
            ((StickerActivity) adapter.context).addSticker(sticker.thumbnail);
        } else if (adapter.context instanceof StickerActivity) {
            Toast.makeText(adapter.context,
                    "Maximum stickers selection is 6", Toast.LENGTH_SHORT).show();
        }
    }
}
