/*
 * Renders a single overlay, either lines of text from a TextStickerConfig or an OverlayItem's
 * bitmap, through one transform: a view-wide scale, then a move to (x, y), a turn by rotation and
 * an enlargement by size. toLocal runs that chain backwards, so hit tests, handle checks and
 * drawing all use getContentBounds as their box. Placement waits for a known width, taken from the
 * holder at construction or from this view's own size later. setMemoryScale only swaps the drawn
 * copy, and the box still comes from the full bitmap, so the overlay keeps its size on screen.
 */
package app.overlay;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.galterio.videomaker.custom.sticker.StickerHolderView;

/**
 * Draws one text or sticker overlay of a StickerHolderView. The overlay is centred at (x, y) in
 * the holder's touch coordinates, enlarged by size and turned by rotation degrees. While in edit
 * it has a border, a delete handle at its top-left corner and a scale/rotate handle at its
 * bottom-right corner.
 */
public class OverlayView extends View {

    /**
     * Radius of each edit handle in dp. It is divided by size and scale before use, so the handle
     * keeps this screen size at any zoom.
     */
    public static final float HANDLE_RADIUS_DP = 14;
    public static final float TEXT_SIZE_DP = 32;

    public final Overlay config;
    public final StickerHolderView holder;
    public final int index;
    /**
     * Background, text, bitmap and edit decorations all share this paint, so each drawing step
     * sets style and colour again before use.
     */
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public final float density;
    /**
     * The bitmap actually drawn: the full bitmap or a smaller copy made by setMemoryScale.
     */
    public Bitmap drawnBitmap;
    /**
     * x and y are in units before scale is applied, size multiplies the content box, and rotation
     * is in degrees as canvas.rotate takes them.
     */
    public float x, y, size = 1, rotation;
    /**
     * View-wide zoom, applied first in onDraw; place divides by it so the centre still lands
     * mid-view on screen.
     */
    public float scale = 1;
    /**
     * Set once place has run, so a later size change does not move the overlay back to the middle.
     */
    public boolean placed;
    public boolean inEdit;

    public OverlayView(Context context, Overlay config, StickerHolderView holder, int index) {
        super(context);
        this.config = config;
        this.holder = holder;
        this.index = index;
        // Read once; handle, stroke and text sizes all scale by it.
        density = context.getResources().getDisplayMetrics().density;
        if (config instanceof OverlayItem) {
            drawnBitmap = ((OverlayItem) config).bitmap;
        }
        // A holder that is already laid out gives the size now; otherwise onSizeChanged places the
        // overlay when this view's own width first becomes positive.
        if (holder.getWidth() > 0) {
            place(holder.getWidth(), holder.getHeight());
        }
    }

    /**
     * Puts a new overlay in the middle, a sticker at a third of the width.
     */
    public void place(int width, int height) {
        // With width 540 and scale 2, x is 135, which onDraw's scale brings back to 270, the
        // middle.
        x = width / 2f / scale;
        y = height / 2f / scale;
        if (config instanceof OverlayItem && ((OverlayItem) config).bitmap != null) {
            // A 30 px wide bitmap in a 540 px view at scale 1 gets size 540 / 3 / 30 = 6, so it is
            // drawn 180 px wide. Text keeps size 1.
            size = width / 3f / scale / ((OverlayItem) config).bitmap.getWidth();
        }
        placed = true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (!placed && w > 0) {
            place(w, h);
        }
    }

    public Overlay getConfig() {
        return config;
    }

    public Overlay.OverlayType getType() {
        return config.getType();
    }

    /**
     * Bytes of the full bitmap, while getAllocatedByteCount reports the copy being drawn; both are
     * 0 for text.
     */
    public long getRequestedByteCount() {
        return config instanceof OverlayItem && ((OverlayItem) config).bitmap != null
                ? ((OverlayItem) config).bitmap.getByteCount() : 0;
    }

    public long getAllocatedByteCount() {
        return drawnBitmap != null ? drawnBitmap.getAllocationByteCount() : 0;
    }

    /**
     * Draws the sticker from a copy holding memoryScale of its pixels, or from the bitmap itself
     * at 1.
     */
    public void setMemoryScale(float memoryScale) {
        if (!(config instanceof OverlayItem) || ((OverlayItem) config).bitmap == null) {
            return;
        }
        Bitmap original = ((OverlayItem) config).bitmap;
        // memoryScale is a share of pixels, so each side shrinks by its square root: 0.25 gives
        // 0.5, turning 200x100 into 100x50.
        float linear = (float) Math.sqrt(memoryScale);
        // Math.max keeps each side at least one pixel; a share of 1 or more draws the full bitmap
        // rather than an enlarged copy.
        drawnBitmap = linear >= 1 ? original : Bitmap.createScaledBitmap(original,
                Math.max(1, (int) (original.getWidth() * linear)), Math.max(1, (int) (original.getHeight() * linear)), true);
        invalidate();
    }

    public void setScale(float scale) {
        this.scale = scale;
        invalidate();
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    /**
     * Whether this overlay is the editable selection: in edit and still in the holder's list.
     */
    public boolean isSelectable() {
        // The list check means an overlay removed from the holder stops counting as selected, even
        // while inEdit is still true.
        return inEdit && holder.stickers.contains(this);
    }

    public float[] getCurrentTransformState() {
        return new float[]{x, y, size, rotation};
    }

    public void setTransform(float x, float y, float size, float rotation) {
        this.x = x;
        this.y = y;
        this.size = size;
        this.rotation = rotation;
        invalidate();
    }

    /**
     * The overlay's own box, centred on the origin, before it is enlarged and turned.
     */
    public RectF getContentBounds() {
        if (config instanceof TextStickerConfig) {
            // Measuring needs the text typeface and size, so the paint is set up here and not only
            // in onDraw.
            setupTextPaint((TextStickerConfig) config);
            // split drops trailing empty strings, so a trailing newline adds no line, while empty
            // text still counts as one line.
            String[] lines = ((TextStickerConfig) config).text.split("\n");
            float width = 0;
            for (String line : lines) {
                width = Math.max(width, paint.measureText(line));
            }
            float height = lines.length * paint.getFontSpacing();
            // With density 2 the text size is 64 px, so each side gets 16 px of padding around the
            // measured lines.
            float pad = paint.getTextSize() / 4;
            return new RectF(-width / 2 - pad, -height / 2 - pad, width / 2 + pad, height / 2 + pad);
        }
        Bitmap bitmap = ((OverlayItem) config).bitmap;
        // Uses the full bitmap rather than drawnBitmap, so a smaller copy is stretched over the
        // same box.
        float w = bitmap != null ? bitmap.getWidth() : 0, h = bitmap != null ? bitmap.getHeight() : 0;
        return new RectF(-w / 2, -h / 2, w / 2, h / 2);
    }

    public void setupTextPaint(TextStickerConfig text) {
        paint.setTypeface(text.getFont());
        paint.setTextSize(TEXT_SIZE_DP * density);
        paint.setTextAlign(Paint.Align.LEFT);
    }

    /**
     * The touch point of the first pointer in the overlay's own, unturned and unenlarged frame.
     */
    public float[] toLocal(GestureTracker tracker) {
        // Undoes onDraw's move, turn and enlargement in reverse order. Scale is not undone, so the
        // tracker's scaled coordinates are taken to share the units of x and y.
        Matrix inverse = new Matrix();
        inverse.postTranslate(-x, -y);
        inverse.postRotate(-rotation);
        inverse.postScale(1 / size, 1 / size);
        float[] point = {tracker.getScaledX(0), tracker.getScaledY(0)};
        inverse.mapPoints(point);
        return point;
    }

    public boolean hitTest(GestureTracker tracker) {
        float[] point = toLocal(tracker);
        return getContentBounds().contains(point[0], point[1]) || isOverHandle(tracker, true) || isOverHandle(tracker, false);
    }

    /**
     * Whether the touch lands within the handle at the top-left (delete) or bottom-right (scale
     * and rotate) corner, which only exist while in edit.
     */
    public boolean isOverHandle(GestureTracker tracker, boolean deleteHandle) {
        // Outside edit the handles are not drawn, so they catch no touches.
        if (!inEdit) {
            return false;
        }
        RectF bounds = getContentBounds();
        float[] point = toLocal(tracker);
        float dx = point[0] - (deleteHandle ? bounds.left : bounds.right);
        float dy = point[1] - (deleteHandle ? bounds.top : bounds.bottom);
        // Measured in local units: with density 2, size 0.5 and scale 1 the radius is 56, which
        // the transform draws as 28 px.
        float radius = HANDLE_RADIUS_DP * density / size / scale;
        return dx * dx + dy * dy <= radius * radius;
    }

    /**
     * A touch on the scale/rotate handle turns and sizes the overlay about its centre.
     */
    public boolean startDrag(GestureTracker tracker) {
        return isOverHandle(tracker, false);
    }

    public boolean isOverDelete(GestureTracker tracker) {
        return getType() == Overlay.OverlayType.STICKER && isOverHandle(tracker, true);
    }

    public boolean isOverDeleteText(GestureTracker tracker) {
        return getType() == Overlay.OverlayType.TEXT && isOverHandle(tracker, true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF bounds = getContentBounds();
        canvas.save();
        // Same order that toLocal inverts: scale, move, turn, enlarge.
        canvas.scale(scale, scale);
        canvas.translate(x, y);
        canvas.rotate(rotation);
        canvas.scale(size, size);
        if (config instanceof TextStickerConfig) {
            TextStickerConfig text = (TextStickerConfig) config;
            paint.setStyle(Paint.Style.FILL);
            // The background fills the padded box before the text is drawn over it.
            paint.setColor(text.getBackgroundColor());
            canvas.drawRect(bounds, paint);
            setupTextPaint(text);
            paint.setColor(text.color);
            float pad = paint.getTextSize() / 4;
            // ascent is negative, so the first baseline sits one ascent below the padded top and
            // the glyphs start pad below the box edge.
            float baseline = bounds.top + pad - paint.ascent();
            for (String line : text.text.split("\n")) {
                canvas.drawText(line, bounds.left + pad, baseline, paint);
                baseline += paint.getFontSpacing();
            }
        } else if (drawnBitmap != null) {
            canvas.drawBitmap(drawnBitmap, null, bounds, paint);
        }
        if (inEdit) {
            // One dp on screen expressed in local units, so border and handle widths do not grow
            // with size or scale.
            float stroke = density / size / scale;
            float radius = HANDLE_RADIUS_DP * stroke;
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2 * stroke);
            paint.setColor(Color.WHITE);
            canvas.drawRect(bounds, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.RED);
            canvas.drawCircle(bounds.left, bounds.top, radius, paint);
            paint.setColor(Color.BLUE);
            canvas.drawCircle(bounds.right, bounds.bottom, radius, paint);
            paint.setColor(Color.WHITE);
            paint.setStrokeWidth(3 * stroke);
            // The two lines form a cross on the delete handle, each arm reaching half the radius
            // from its centre.
            float arm = radius / 2;
            canvas.drawLine(bounds.left - arm, bounds.top - arm, bounds.left + arm, bounds.top + arm, paint);
            canvas.drawLine(bounds.left - arm, bounds.top + arm, bounds.left + arm, bounds.top - arm, paint);
        }
        canvas.restore();
    }
}
