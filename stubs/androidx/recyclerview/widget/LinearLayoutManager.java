// Stand-in for androidx LinearLayoutManager (not served as a plain jar): holds the orientation the RecyclerView
// stand-in lays out and scrolls in (reverse layout is not supported: the app never asks for it).
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.View;

public class LinearLayoutManager {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    int orientation;
    RecyclerView recyclerView;

    public LinearLayoutManager(int orientation, boolean reverseLayout) {
        this.orientation = orientation;
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        this(orientation, reverseLayout);
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
        if (recyclerView != null) {
            recyclerView.requestLayout();
        }
    }

    // -1 when no item is wholly inside the padded viewport
    public int findLastCompletelyVisibleItemPosition() {
        RecyclerView view = recyclerView;
        if (view == null || view.getChildCount() == 0) {
            return -1;
        }
        boolean vertical = view.isVertical();
        int start = (vertical ? view.getScrollY() + view.getPaddingTop() : view.getScrollX() + view.getPaddingLeft());
        int end = vertical ? view.getScrollY() + view.getHeight() - view.getPaddingBottom()
                : view.getScrollX() + view.getWidth() - view.getPaddingRight();
        for (int i = view.getChildCount() - 1; i >= 0; i--) {
            View child = view.getChildAt(i);
            int childStart = vertical ? child.getTop() : child.getLeft();
            int childEnd = vertical ? child.getBottom() : child.getRight();
            if (child.getVisibility() != View.GONE && childEnd > childStart && childStart >= start && childEnd <= end) {
                return i;
            }
        }
        return -1;
    }

    int spanCount() {
        return 1;
    }

    int spanSize(int position) {
        return 1;
    }
}
