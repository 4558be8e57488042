/*
 * A layout that holds overlay stickers and keeps them in a list whose order matches drawing order,
 * with the last entry on top. In onTouchEvent, a tap selects the topmost sticker under the finger.
 * A gesture on the selected sticker takes a snapshot of its position, size and rotation when it
 * starts, then applies the tracker's deltas to that snapshot, clamped to the view's bounds.
 * selectSticker tells the callback which editor to show and raises the sticker to the top of both
 * the list and the child order. The holder's scale and translation are shared with every sticker,
 * and computeMemoryScale spreads one shrinking byte budget across all sticker bitmaps.
 */
package com.galterio.videomaker.custom.sticker;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.overlay.GestureTracker;
import app.overlay.Overlay;
import app.overlay.OverlayItem;
import app.overlay.OverlayView;
import app.overlay.TextStickerConfig;

import java.util.ArrayList;

public class StickerHolderView extends RelativeLayout {
    /**
     * Its order matches child drawing order: bringSelectedToFront moves an entry to the end, and
     * hit tests walk from the end so the top sticker wins.
     */
    public ArrayList<OverlayView> stickers;
    /**
     * scale, offsetX and offsetY are passed to every GestureTracker and applied to each new
     * sticker, so touches and stickers share one coordinate mapping.
     */
    public float scale = 1;
    public float offsetX = 0, offsetY = 0;
    /**
     * Snapshot of the active sticker's transform taken at gesture start. Each later move adds the
     * tracker's cumulative delta to it, and clamping shifts it.
     */
    public float transformX = 0, transformY = 0;
    public float transformSize = 0, transformRotation = 0;
    public boolean dragging = false;
    public boolean pendingDelete = false, pendingDeleteText = false;
    public OverlayView selectedSticker;
    /**
     * Starts at half the maximum heap. computeMemoryScale only ever lowers it, never raises it.
     */
    public long memoryBudget = Runtime.getRuntime().maxMemory() / 2;
    public TextStickerSelectionCallback textStickerSelectionCallback;

    public interface TextStickerSelectionCallback {
        void showTextEdit(TextStickerConfig textStickerConfig, boolean afterTextChanged);

        void showStickerEdit(OverlayItem stickerConfig, boolean afterTextChanged);

        void dismissEdit();
    }

    public StickerHolderView(Context context) {
        this(context, null);
    }

    public StickerHolderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickerHolderView(Context context, AttributeSet attrs,
                             int defStyle) {
        super(context, attrs, defStyle);
        stickers = new ArrayList<>();
    }

    /**
     * Adds up the bytes that stickers hold and request, treats the rest of the heap in use as
     * others' memory, and caps the budget at half of what remains. For example, with max 512 MB,
     * total 200 MB and 40 MB allocated by stickers, used is 160 MB and the allotment is
     * (512-160)/2 = 176 MB. A 256 MB budget drops to 176 MB, and 352 MB requested gives scale 0.5.
     */
    public float computeMemoryScale(OverlayView excluded) {
        long allocated = 0;
        long requested = 0;
        for (OverlayView sticker : stickers) {
            allocated += sticker.getAllocatedByteCount();
            requested += sticker.getRequestedByteCount();
        }
        long runtimeTotal = Runtime.getRuntime().totalMemory();
        long runtimeUsed = runtimeTotal - allocated;
        long runtimeMax = Runtime.getRuntime().maxMemory();
        long bitmapAllotment = (runtimeMax - runtimeUsed) / 2;
        if (memoryBudget > bitmapAllotment) {
            memoryBudget = bitmapAllotment;
        }
        // The ratio is clamped to the range 0 to 1. If nothing is requested, a positive budget
        // divides to infinity and becomes 1, while a non-positive budget (including 0/0) becomes
        // 0.
        float scale = (float) ((double) memoryBudget / requested);
        if (scale > 0) {
            if (scale >= 1) {
                scale = 1;
            }
        } else {
            scale = 0;
        }
        for (OverlayView sticker : stickers) {
            // The excluded sticker is skipped; the returned scale lets the caller apply it to that
            // sticker itself.
            if (excluded != sticker) {
                sticker.setMemoryScale(scale);
            }
        }
        return scale;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled holder leaves the event to the default handling. Otherwise every event is
        // consumed, since the method always returns true.
        if (!isEnabled()) {
            return super.onTouchEvent(event);
        }

        Rect bounds = new Rect(0, 0, getWidth(), getHeight());
        GestureTracker gestureTracker = new GestureTracker(event, scale, offsetX, offsetY);
        // Keeps the current selection if it can still be selected. Otherwise the loop below falls
        // back to the last selectable sticker and also records it as selected.
        OverlayView activeSticker = selectedSticker != null && selectedSticker.isSelectable() ? selectedSticker : null;
        if (activeSticker == null) {
            // the last selectable sticker in the list wins
            for (OverlayView sticker : stickers) {
                if (sticker.isSelectable()) {
                    selectedSticker = sticker;
                    activeSticker = sticker;
                }
            }
        }
        // released is a static flag on GestureTracker. On release, stickers are hit-tested from
        // the top down, and a tap on empty space deselects.
        if (GestureTracker.released) {
            // Check stickers at tap point
            for (int pos = stickers.size() - 1; pos >= 0; --pos) {
                OverlayView sticker = stickers.get(pos);
                if (sticker.hitTest(gestureTracker)) {
                    selectSticker(sticker, false);
                    return true;
                }
            }
            selectSticker(null, false);
            return true;
        }
        if (activeSticker != null) {
            // At the start of a gesture, the transform is snapshotted and the delete areas are
            // checked. The delete flags are read later in this same call, so a gesture that starts
            // over a delete area removes the sticker at once.
            if (gestureTracker.pending) {
                float[] transformState = activeSticker.getCurrentTransformState();
                transformX = transformState[0];
                transformY = transformState[1];
                transformSize = transformState[2];
                transformRotation = transformState[3];
                dragging = activeSticker.startDrag(gestureTracker);
                if (dragging) {
                    gestureTracker.setAnchor(transformX, transformY);
                }
                pendingDelete = activeSticker.isOverDelete(gestureTracker);
                pendingDeleteText = activeSticker.isOverDeleteText(gestureTracker);
            } else {
                if (dragging) {
                    gestureTracker.setAnchor(transformX, transformY);
                }
                // The static TouchState is created lazily from the first move's tracker and then
                // supplies deltas for later moves.
                if (GestureTracker.state == null) {
                    GestureTracker.state = new GestureTracker.TouchState(gestureTracker);
                }
                GestureTracker.TouchTransform deltaTransform = GestureTracker.state.computeTransform(gestureTracker);
                float x = transformX + deltaTransform.translateX;
                float y = transformY + deltaTransform.translateY;
                float size = transformSize * deltaTransform.scale;
                float rotation = transformRotation + deltaTransform.rotation;
                // keep the sticker position inside the view bounds
                if ((x < bounds.left)) {
                    transformX += bounds.left - x;
                    x = bounds.left;
                }
                if ((x > bounds.right)) {
                    transformX += bounds.right - x;
                    x = bounds.right;
                }
                if ((y < bounds.top)) {
                    transformY += bounds.top - y;
                    y = bounds.top;
                }
                if ((y > bounds.bottom)) {
                    transformY += bounds.bottom - y;
                    y = bounds.bottom;
                }
                activeSticker.setTransform(x, y, size, rotation);
            }
            if (pendingDelete) {
                pendingDelete = false;
                deleteSelectedSticker();
                Log.e("stickerHolderView", stickers.size() + "");
            }
            // The text-delete area removes the sticker only when it is a text overlay; other types
            // ignore it.
            if (pendingDeleteText) {
                pendingDeleteText = false;
                if (selectedSticker.getType() == Overlay.OverlayType.TEXT) {
                    deleteSelectedSticker();
                }
            }
            invalidate();
        }
        return true;
    }

    /**
     * A null sticker clears all editing and the selection and tells the callback to dismiss its
     * editor. Selecting the same selectable sticker again does nothing. Any other sticker becomes
     * the selection, its type picks the text or the sticker editor, and it is raised to the front.
     * The return value is the selection after the call.
     */
    synchronized public OverlayView selectSticker(final OverlayView sticker, boolean afterEdit) {
        if (sticker == null) {
            clearEditing();
            selectedSticker = null;
            textStickerSelectionCallback.dismissEdit();
        } else if (sticker.equals(selectedSticker) && sticker.isSelectable()) {
        } else {
            clearEditing();
            selectedSticker = sticker;
            if (textStickerSelectionCallback != null) {
                if (selectedSticker.getConfig().getType() == Overlay.OverlayType.TEXT) {
                    textStickerSelectionCallback.showTextEdit((TextStickerConfig) selectedSticker.getConfig(), afterEdit);
                } else {
                    textStickerSelectionCallback.showStickerEdit((OverlayItem) selectedSticker.getConfig(), afterEdit);
                }
                bringSelectedToFront();
            }
            // Edit mode is posted to the view's queue so it runs after the clearEditing above. The
            // null check covers a deselection that happens before the post runs.
            post(new Runnable() {
                @Override
                public void run() {
                    if (selectedSticker != null) {
                        selectedSticker.setInEdit(true);
                    }
                }
            });
        }
        return selectedSticker;
    }

    /**
     * Moves the selection to the end of the list and to the top of the child views, so list order
     * and drawing order stay in step. A sticker that is already last is left as it is.
     */
    public void bringSelectedToFront() {
        if (selectedSticker != null) {
            int pos = stickers.indexOf(selectedSticker);
            if (pos == stickers.size() - 1) {
                return;
            }
            Overlay sticker = selectedSticker.getConfig();
            if (sticker != null) {
                switch (sticker.getType()) {
                    case TEXT:
                        break;
                    case STICKER:
                        break;
                }
            }
            OverlayView moved = stickers.remove(pos);
            stickers.add(stickers.size(), moved);
            selectedSticker.bringToFront();
        }
    }

    public void addTextSticker(TextStickerConfig config) {
        String text = config.text;
        int color = config.color;
        config.getFont();
        int bgColor = config.backgroundColor;
        // Text that is empty after trimming adds nothing, and no sticker is selected.
        if (config.text.trim().length() == 0) {
            return;
        }
        addStickerView(config, true);
    }

    public void addImageSticker(OverlayItem config) {
        addStickerView(config, true);
    }

    /**
     * The new view gets the list size as its index and the holder's current scale and offsets, so
     * it lines up with existing stickers. It fades and scales in from 0, is appended last (on
     * top), and is then selected.
     */
    public final void addStickerView(Overlay config, boolean afterEdit) {
        final OverlayView stickerView = new OverlayView(getContext(), config, this, stickers.size());
        stickerView.setScale(scale);
        stickerView.setTranslationX(offsetX);
        stickerView.setTranslationY(offsetY);

        final AnimatorSet set = new AnimatorSet();
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(stickerView, "alpha", 0, 1);
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(stickerView, "scaleX", 0, 1);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(stickerView, "scaleY", 0, 1);
        set.playTogether(alphaAnimator, scaleXAnimator, scaleYAnimator);
        RelativeLayout.LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(CENTER_VERTICAL, CENTER_HORIZONTAL);
        addView(stickerView, layoutParams);
        stickers.add(stickerView);
        set.start();
        selectSticker(stickerView, afterEdit);
    }

    public void deleteSelectedSticker() {
        if (selectedSticker == null)
            return;
        // The sticker leaves the list at once, while its view stays a child until the removal
        // animation below ends.
        stickers.remove(selectedSticker);
        Overlay sticker = selectedSticker.getConfig();
        if (sticker != null) {
            switch (sticker.getType()) {
                case TEXT:
                    break;
                case STICKER:
                    break;
            }
        }
        removeView(selectedSticker);
        selectSticker(null, false);
    }

    public void setTextStickerSelectionCallback(final TextStickerSelectionCallback callback) {
        textStickerSelectionCallback = callback;
    }

    public void clearEditing() {
        // Walks the child views rather than the list, so stickers still animating out of the
        // layout are cleared as well.
        for (int pos = getChildCount() - 1; pos >= 0; --pos) {
            View child = getChildAt(pos);
            if (child instanceof OverlayView) {
                ((OverlayView) child).setInEdit(false);
            }
        }
    }

    @Override
    public float getTranslationX() {
        return offsetX;
    }

    /**
     * Stores the offset and forwards it to each sticker without calling the superclass, so the
     * holder itself does not move. Stickers added later pick up the stored offset in
     * addStickerView.
     */
    @Override
    public void setTranslationX(float translationX) {
        offsetX = translationX;
        for (OverlayView sticker : stickers) {
            sticker.setTranslationX(translationX);
        }
    }

    @Override
    public float getTranslationY() {
        return offsetY;
    }

    @Override
    public void setTranslationY(float translationY) {
        offsetY = translationY;
        for (OverlayView sticker : stickers) {
            sticker.setTranslationY(translationY);
        }
    }

    /**
     * Every removal through this method is animated, fading and shrinking the view over 500 ms.
     * The view is detached only when the animation ends, so a cancelled animation leaves it
     * attached.
     */
    @Override
    public void removeView(final View view) {
        final AnimatorSet set = new AnimatorSet();
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", view.getAlpha(), 0);
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", view.getScaleX(), 0);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", view.getScaleY(), 0);
        set.playTogether(alphaAnimator, scaleXAnimator, scaleYAnimator);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                StickerHolderView.super.removeView(view);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        set.setDuration(500);
        set.start();
    }

}
