/*
 * Starts loading the next page of videos when the RecyclerView can no longer scroll down.
 */
package app.gallery;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galterio.videomaker.dashboard.HomeActivity;

public abstract class InfiniteScrollListener extends RecyclerView.OnScrollListener {

    public LinearLayoutManager layoutManager;

    public InfiniteScrollListener() {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // canScrollVertically(1) is false at the bottom. The paging state is reached by casting
        // this to HomeActivity.VideoScrollListener, so a subclass of any other type makes the cast
        // throw.
        if (!recyclerView.canScrollVertically(1))
        {
            //End of list
            if(((HomeActivity.VideoScrollListener) this).activity.hasMore){
                ((HomeActivity.VideoScrollListener) this).activity.loadVideos(((HomeActivity.VideoScrollListener) this).activity.lastRequestType, false);
            }
        }
    }

}
