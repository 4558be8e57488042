// Stand-in for androidx RecyclerView (not served as a plain jar). Every adapter position gets a view holder made by
// onCreateViewHolder and filled by onBindViewHolder; child N of this view is item N. The layout manager gives the
// orientation and the span count; items are laid out in lines of spanCount cells honouring span sizes. Holders are
// synced with the adapter on the next measure after setAdapter or a notify call (like the real one, which binds at
// layout). The view scrolls itself (scrollBy, scrollTo, drag, fling, scrollToPosition, smoothScrollToPosition) and
// tells the scroll listeners; after a layout that changed the item count it reports onScrolled(0, 0).
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;

public class RecyclerView extends ViewGroup {
    private Adapter adapter;
    private LinearLayoutManager layoutManager;
    private final ItemAnimator itemAnimator = new SimpleItemAnimator();
    private final List<OnScrollListener> scrollListeners = new ArrayList<>();
    private final List<ViewHolder> holders = new ArrayList<>();
    private boolean allDirty;
    private final BitSet dirty = new BitSet();
    private boolean syncing;
    private boolean countChanged;
    private int[] mainPositions = new int[0];
    private int[] crossPositions = new int[0];
    private int contentLength;
    private int pendingPosition = -1;
    private float lastX;
    private float lastY;
    private boolean dragging;
    private VelocityTracker velocityTracker;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.mObservable.views.remove(this);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.mObservable.views.add(this);
        }
        removeAllViews();
        holders.clear();
        super.scrollTo(0, 0);
        dataChanged();
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        if (layoutManager != null) {
            layoutManager.recyclerView = this;
        }
        super.scrollTo(0, 0);
        requestLayout();
    }

    /**
     * The animator never runs, so changes show at once; androidx animates them with its default
     * animator unless it is set to null.
     */
    public ItemAnimator getItemAnimator() {
        return itemAnimator;
    }

    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    public void scrollToPosition(int position) {
        pendingPosition = position;
        requestLayout();
    }

    // done at once
    public void smoothScrollToPosition(int position) {
        scrollToPosition(position);
    }

    void dataChanged() {
        allDirty = true;
        super.requestLayout();
    }

    void rangeChanged(int position, int count) {
        dirty.set(position, position + count);
        super.requestLayout();
    }

    boolean isVertical() {
        return layoutManager == null || layoutManager.orientation == LinearLayoutManager.VERTICAL;
    }

    @Override
    public void requestLayout() {
        // Views changed while binding need no second layout request: the pass that binds measures them next.
        if (!syncing) {
            super.requestLayout();
        }
    }

    private void syncHolders() {
        if (adapter == null || (!allDirty && dirty.isEmpty())) {
            return;
        }
        boolean rebindAll = allDirty;
        BitSet rebind = (BitSet) dirty.clone();
        allDirty = false;
        dirty.clear();
        syncing = true;
        try {
            int count = adapter.getItemCount();
            countChanged |= count != holders.size();
            while (holders.size() > count) {
                removeViewInLayout(holders.remove(holders.size() - 1).itemView);
            }
            for (int i = 0; i < count; i++) {
                int type = adapter.getItemViewType(i);
                ViewHolder holder = i < holders.size() ? holders.get(i) : null;
                if (holder == null || holder.viewType != type) {
                    ViewHolder created = adapter.onCreateViewHolder(this, type);
                    created.viewType = type;
                    if (holder != null) {
                        removeViewInLayout(holder.itemView);
                        holders.set(i, created);
                    } else {
                        holders.add(created);
                    }
                    LayoutParams lp = created.itemView.getLayoutParams();
                    if (lp == null) {
                        lp = generateDefaultLayoutParams();
                    } else if (!checkLayoutParams(lp)) {
                        lp = generateLayoutParams(lp);
                    }
                    addViewInLayout(created.itemView, i, lp, true);
                    holder = created;
                } else if (!rebindAll && !rebind.get(i)) {
                    continue;
                }
                adapter.onBindViewHolder(holder, i);
            }
        } finally {
            syncing = false;
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        syncHolders();
        boolean vertical = isVertical();
        int span = layoutManager == null ? 1 : layoutManager.spanCount();
        int mainSpec = vertical ? heightSpec : widthSpec;
        int crossSpec = vertical ? widthSpec : heightSpec;
        int mainPadStart = vertical ? getPaddingTop() : getPaddingLeft();
        int mainPadEnd = vertical ? getPaddingBottom() : getPaddingRight();
        int crossPadStart = vertical ? getPaddingLeft() : getPaddingTop();
        int crossPad = crossPadStart + (vertical ? getPaddingRight() : getPaddingBottom());
        int crossMode = MeasureSpec.getMode(crossSpec);
        int crossAvailable = Math.max(0, MeasureSpec.getSize(crossSpec) - crossPad);
        int mainAvailable = Math.max(0, MeasureSpec.getSize(mainSpec) - mainPadStart - mainPadEnd);
        int count = getChildCount();
        mainPositions = new int[count];
        crossPositions = new int[count];
        int lineStart = mainPadStart;
        int lineLength = 0;
        int lineUsed = 0;
        int lineCross = 0;
        int maxCross = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int spanSize = Math.max(1, Math.min(span, layoutManager == null ? 1 : layoutManager.spanSize(i)));
            if (lineUsed + spanSize > span) {
                lineStart += lineLength;
                lineLength = 0;
                lineUsed = 0;
                lineCross = 0;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int mainMarginStart = vertical ? lp.topMargin : lp.leftMargin;
            int mainMargins = mainMarginStart + (vertical ? lp.bottomMargin : lp.rightMargin);
            int crossMarginStart = vertical ? lp.leftMargin : lp.topMargin;
            int crossMargins = crossMarginStart + (vertical ? lp.rightMargin : lp.bottomMargin);
            int cellStart;
            int childCrossSpec;
            if (crossMode == MeasureSpec.UNSPECIFIED) {
                cellStart = lineCross;
                childCrossSpec = getChildMeasureSpec(crossSpec, crossMargins, vertical ? lp.width : lp.height);
            } else {
                cellStart = crossAvailable * lineUsed / span;
                int cellEnd = crossAvailable * (lineUsed + spanSize) / span;
                childCrossSpec = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(cellEnd - cellStart,
                        MeasureSpec.EXACTLY), crossMargins, vertical ? lp.width : lp.height);
            }
            int mainDimension = vertical ? lp.height : lp.width;
            int childMainSpec;
            if (mainDimension >= 0) {
                childMainSpec = MeasureSpec.makeMeasureSpec(mainDimension, MeasureSpec.EXACTLY);
            } else if (mainDimension == LayoutParams.MATCH_PARENT && MeasureSpec.getMode(mainSpec) != MeasureSpec.UNSPECIFIED) {
                childMainSpec = MeasureSpec.makeMeasureSpec(Math.max(0, mainAvailable - mainMargins), MeasureSpec.EXACTLY);
            } else {
                childMainSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            }
            if (vertical) {
                child.measure(childCrossSpec, childMainSpec);
            } else {
                child.measure(childMainSpec, childCrossSpec);
            }
            int childMain = vertical ? child.getMeasuredHeight() : child.getMeasuredWidth();
            int childCross = vertical ? child.getMeasuredWidth() : child.getMeasuredHeight();
            mainPositions[i] = lineStart + mainMarginStart;
            crossPositions[i] = crossPadStart + cellStart + crossMarginStart;
            lineLength = Math.max(lineLength, childMain + mainMargins);
            lineCross = cellStart + childCross + crossMargins;
            maxCross = Math.max(maxCross, lineCross);
            lineUsed += spanSize;
        }
        contentLength = lineStart + lineLength + mainPadEnd;
        int mainSize = resolveSize(contentLength, mainSpec);
        int crossSize = resolveSize(maxCross + crossPad, crossSpec);
        if (vertical) {
            setMeasuredDimension(crossSize, mainSize);
        } else {
            setMeasuredDimension(mainSize, crossSize);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        boolean vertical = isVertical();
        int count = Math.min(getChildCount(), mainPositions.length);
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int left = vertical ? crossPositions[i] : mainPositions[i];
            int top = vertical ? mainPositions[i] : crossPositions[i];
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
        scrollTo(getScrollX(), getScrollY());
        if (pendingPosition >= 0 && getChildCount() > 0) {
            // A position past the end shows the last item here; androidx drops an out-of-range
            // pending position.
            scrollToShow(Math.min(pendingPosition, getChildCount() - 1));
        }
        pendingPosition = -1;
        if (countChanged) {
            countChanged = false;
            dispatchScrolled(0, 0);
        }
    }

    private void scrollToShow(int position) {
        View child = getChildAt(position);
        boolean vertical = isVertical();
        int start = vertical ? child.getTop() : child.getLeft();
        int end = vertical ? child.getBottom() : child.getRight();
        int scroll = vertical ? getScrollY() : getScrollX();
        int viewport = vertical ? getHeight() : getWidth();
        int target = scroll;
        if (start < scroll) {
            target = start;
        } else if (end > scroll + viewport) {
            target = end - viewport;
        }
        if (vertical) {
            scrollTo(0, target);
        } else {
            scrollTo(target, 0);
        }
    }

    int maxScroll() {
        return Math.max(0, contentLength - (isVertical() ? getHeight() : getWidth()));
    }

    /**
     * androidx ignores scrollTo apart from a warning, and moves its children instead of its own
     * scroll offset. This stub clamps the target to 0..maxScroll on the layout's axis and scrolls
     * the view itself, so children keep content coordinates. It then reports the change to the
     * scroll listeners.
     */
    @Override
    public void scrollTo(int x, int y) {
        if (isVertical()) {
            x = 0;
            y = Math.max(0, Math.min(y, maxScroll()));
        } else {
            x = Math.max(0, Math.min(x, maxScroll()));
            y = 0;
        }
        int dx = x - getScrollX();
        int dy = y - getScrollY();
        if (dx != 0 || dy != 0) {
            super.scrollTo(x, y);
            dispatchScrolled(dx, dy);
        }
    }

    private void dispatchScrolled(int dx, int dy) {
        for (OnScrollListener listener : new ArrayList<>(scrollListeners)) {
            listener.onScrolled(this, dx, dy);
        }
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return isVertical() && (direction < 0 ? getScrollY() > 0 : getScrollY() < maxScroll());
    }

    // Scrolls at once to where a fling with this velocity (pixels per second) would stop.
    public boolean fling(int velocityX, int velocityY) {
        OverScroller scroller = new OverScroller(getContext());
        int max = maxScroll();
        if (isVertical()) {
            scroller.fling(0, getScrollY(), 0, velocityY, 0, 0, 0, max);
        } else {
            scroller.fling(getScrollX(), 0, velocityX, 0, 0, max, 0, 0);
        }
        int oldX = getScrollX();
        int oldY = getScrollY();
        scrollTo(scroller.getFinalX(), scroller.getFinalY());
        // True when the offset changed; androidx returns true when a fling starts and treats
        // speeds under its minimum fling velocity as zero, which this stub does not.
        return oldX != getScrollX() || oldY != getScrollY();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastX = event.getX();
            lastY = event.getY();
            dragging = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float moved = isVertical() ? event.getY() - lastY : event.getX() - lastX;
            dragging = Math.abs(moved) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // The first drag step moves the whole distance from the down point; androidx takes
                // the touch slop off that first step.
                scrollBy((int) (lastX - event.getX()), (int) (lastY - event.getY()));
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                velocityTracker.computeCurrentVelocity(1000);
                fling((int) -velocityTracker.getXVelocity(), (int) -velocityTracker.getYVelocity());
                // fall through
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.recycle();
                velocityTracker = null;
                dragging = false;
                break;
            default:
                lastX = event.getX();
                lastY = event.getY();
                break;
        }
        return true;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams lp) {
        return lp instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) lp) : new MarginLayoutParams(lp);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams lp) {
        return lp instanceof MarginLayoutParams;
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        // public: the app calls its notifyChanged and notifyItemRangeChanged directly
        public final AdapterDataObservable mObservable = new AdapterDataObservable();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public final void notifyDataSetChanged() {
            mObservable.notifyChanged();
        }

        public final void notifyItemChanged(int position) {
            mObservable.notifyItemRangeChanged(position, 1);
        }

        public final void notifyItemRangeChanged(int position, int count) {
            mObservable.notifyItemRangeChanged(position, count);
        }
    }

    public static class AdapterDataObservable {
        final List<RecyclerView> views = new ArrayList<>();

        public void notifyChanged() {
            for (RecyclerView view : views) {
                view.dataChanged();
            }
        }

        public void notifyItemRangeChanged(int positionStart, int itemCount) {
            for (RecyclerView view : views) {
                view.rangeChanged(positionStart, itemCount);
            }
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int viewType;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }
    }

    /**
     * Only onScrolled exists here; androidx also reports idle, dragging and settling through
     * onScrollStateChanged.
     */
    public abstract static class OnScrollListener {
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    public abstract static class ItemAnimator {
    }
}
