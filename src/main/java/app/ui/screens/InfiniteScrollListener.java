/*
 * Watches a list's scrolling and, once the last loaded item is on screen, increments the owning
 * profile screen's currentPage while hasMorePages is true.
 */
package app.ui.screens;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class InfiniteScrollListener extends RecyclerView.OnScrollListener {
    public final BuilderProfileFragment owner;
    /**
     * Holds the item count at the last page increment; -1 means none has happened yet, so the
     * first time the end is reached always counts.
     */
    private int pageRequestedAtCount = -1;

    public InfiniteScrollListener(BuilderProfileFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

        LinearLayoutManager linearLayoutManager = ((LinearLayoutManager) recyclerView
                .getLayoutManager());

        int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();

        // Move to the next page once the end of the list is reached
        if (firstVisibleItem + owner.layoutManager.getChildCount() >= owner.layoutManager
                .getItemCount()) {
            int itemCount = owner.layoutManager.getItemCount();
            // onScrolled fires many times at the end of the list, but the page only moves again
            // after the item count changes; with 20 items it moves once, then again only when the
            // count reaches 40.
            if (owner.hasMorePages && itemCount != pageRequestedAtCount) {
                pageRequestedAtCount = itemCount;
                owner.currentPage++;
            }
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

    }
}
