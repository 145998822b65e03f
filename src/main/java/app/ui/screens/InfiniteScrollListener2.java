package app.ui.screens;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class InfiniteScrollListener2 extends RecyclerView.OnScrollListener {
    public final LeadRequestsFragment fragment;
    // Item count at which the last page was requested; -1 when none is pending.
    private int requestedAtCount = -1;

    public InfiniteScrollListener2(LeadRequestsFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {}

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
        // Index of the first visible row, used to tell whether the bottom of the list has been
        // reached.
        int currentFirstVisible = lm.findFirstVisibleItemPosition();
        int itemCount = fragment.layoutManager.getItemCount();
        if(itemCount < requestedAtCount) {
            // the list was reset, so allow requests again
            requestedAtCount = -1;
        }

        // load the next page once the end of the list is reached
        if((fragment.layoutManager.getChildCount()  + currentFirstVisible) >= itemCount
                && itemCount != requestedAtCount) {

            // hasMore is cleared by LeadRequestsFragment once an empty page comes back, and that
            // stops further requests.
            if(fragment.hasMore) {
                // The page number is raised before the request; no further page is asked for
                // until the item count changes.
                requestedAtCount = itemCount;
                fragment.page = fragment.page+1;
                fragment.loadPage(fragment.page);
            }
        }
    }

}
