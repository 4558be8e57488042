// Stand-in for androidx SimpleItemAnimator: the item animator every RecyclerView stand-in reports;
// mSupportsChangeAnimations is kept only (the stand-in does not animate).
package androidx.recyclerview.widget;

public class SimpleItemAnimator extends RecyclerView.ItemAnimator {
    public boolean mSupportsChangeAnimations = true;
}
