package app.bids.ui;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Loads the next page of MyBidsFragment once the visible rows reach the end of the list.
 */
public class MyBidsScrollListener extends RecyclerView.OnScrollListener {
    public final MyBidsFragment fragment;

    public MyBidsScrollListener(MyBidsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    }
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

        int visibleItemCount = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        // This is checked on every scroll event, so each event that meets it while hasMore is true
        // advances the page again.
        if( this.fragment.layoutManager.getChildCount() + visibleItemCount >= this.fragment.layoutManager.getItemCount()) {
            if( this.fragment.hasMore) {
                // Used to load the more data from server when we scroll up or down the screen
                this.fragment.currentPage++;
                this.fragment.loadMyBids( this.fragment.currentPage);
            }
        }
    }
}
