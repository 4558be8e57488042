// Stand-in for androidx SimpleItemAnimator (shrunk name c.t.d.s): the item animator every RecyclerView stand-in
// reports; g = supportsChangeAnimations (kept only: the stand-in does not animate).
package c.t.d;

import androidx.recyclerview.widget.RecyclerView;

public class s extends RecyclerView.k_2 {
    public boolean g = true;
}
