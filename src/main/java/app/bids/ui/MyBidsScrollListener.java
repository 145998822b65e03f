package app.bids.ui;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Loads the next page of MyBidsFragment once the visible rows reach the end of the list.
 */
public class MyBidsScrollListener extends RecyclerView.OnScrollListener {
    public final MyBidsFragment fragment;
    private int requestedItemCount = -1;
    private int requestedPage = -1;

    public MyBidsScrollListener(MyBidsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    }
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

        int firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        // This is checked on every scroll event, but a page is requested only once while the item
        // count stays the same as when it was requested.
        int itemCount = this.fragment.layoutManager.getItemCount();
        if( this.fragment.layoutManager.getChildCount() + firstVisibleItem >= itemCount) {
            if( this.fragment.hasMore
                    && !(itemCount == requestedItemCount && this.fragment.currentPage == requestedPage)) {
                // Used to load the more data from server when we scroll up or down the screen
                this.fragment.currentPage++;
                requestedItemCount = itemCount;
                requestedPage = this.fragment.currentPage;
                this.fragment.loadMyBids( this.fragment.currentPage);
            }
        }
    }
}
