package app.ui.screens;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Scroll listener that requests the next page once the end of the list is reached.
 */
public class PaginationScrollListener2 extends RecyclerView.OnScrollListener {

    public final LeadRequestReceivedFragment owner;

    private int requestedAtItemCount = -1;

    public PaginationScrollListener2(LeadRequestReceivedFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Visible child count from the owner's layout manager.
        int visibleItemCount = owner.layoutManager.getChildCount();
        int totalItemCount = owner.layoutManager.getItemCount();
        int firstVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

        // Example: with 5 visible items, first visible position 15, and 20 items in total, 5+15 is
        // at least 20, so the next page loads. Page requests fire only while owner.hasMoreData is
        // true.
        if (visibleItemCount + firstVisibleItemPosition >= totalItemCount) {
            if (owner.hasMoreData && totalItemCount != requestedAtItemCount) {
                // Only one page is requested per item count, so repeated scroll events at the same
                // list size do not move the page on again.
                requestedAtItemCount = totalItemCount;
                owner.pageNumber++;
                owner.fetchLeads(owner.pageNumber);

            }
        }
    }
}
