// Stand-in for androidx GridLayoutManager (not served as a plain jar): a LinearLayoutManager whose lines hold
// spanCount cells; a(c_2) sets the SpanSizeLookup (c_2.a(position) = getSpanSize, 1 when none is set).
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {
    private final int spanCount;
    private c_2 spanSizeLookup;

    public GridLayoutManager(Context context, int spanCount) {
        this(context, spanCount, VERTICAL, false);
    }

    public GridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(orientation, reverseLayout);
        this.spanCount = Math.max(1, spanCount);
    }

    // setSpanSizeLookup
    public void a(c_2 lookup) {
        spanSizeLookup = lookup;
        if (recyclerView != null) {
            recyclerView.requestLayout();
        }
    }

    @Override
    int spanCount() {
        return spanCount;
    }

    @Override
    int spanSize(int position) {
        return spanSizeLookup == null ? 1 : spanSizeLookup.a(position);
    }

    // SpanSizeLookup
    public abstract static class c_2 {
        public abstract int a(int position);
    }
}
