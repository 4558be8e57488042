package app.scroll;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galterio.videomaker.model.StickerClass;

import java.util.ArrayList;

/**
 * Calls onLoadMore when the layout manager's findLastCompletelyVisibleItemPosition() equals the
 * last index of items.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    public GridLayoutManager layoutManager;
    public ArrayList<StickerClass> items;

    public EndlessScrollListener(GridLayoutManager layoutManager, ArrayList<StickerClass> items) {
        this.layoutManager = layoutManager;
        this.items = items;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Load more once the last item is reached
        if (layoutManager != null && layoutManager.findLastCompletelyVisibleItemPosition() == items.size() - 1) {
            // This runs on every scroll callback while the condition holds, so onLoadMore can be
            // called many times in a row.
            onLoadMore();
        }
    }

    public abstract void onLoadMore();
}
