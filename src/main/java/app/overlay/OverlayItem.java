/*
 * Holds one overlay's bitmap with its index and text-or-sticker type. getType returns the type
 * field, which stays public and can be reassigned after construction.
 */
package app.overlay;

import android.graphics.Bitmap;

public class OverlayItem implements Overlay {
    public int index;
    public Bitmap bitmap;
    public OverlayType type;

    public OverlayItem(Bitmap bitmap, int index, OverlayType type) {
        this.bitmap = bitmap;
        this.index = index;
        this.type = type;
    }


    @Override
    public OverlayType getType() {
        return type;
    }
}
