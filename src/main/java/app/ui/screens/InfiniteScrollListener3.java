/*
 * Triggers paged loading for BuyListFragment as its list scrolls, keeping counters in one of two
 * field sets chosen by loadMode. Each set has a flag that is true while a page is awaited and
 * records the item count at the last load.
 */
package app.ui.screens;

import androidx.recyclerview.widget.RecyclerView;

public class InfiniteScrollListener3 extends RecyclerView.OnScrollListener {
    public final BuyListFragment owner;

    public InfiniteScrollListener3(BuyListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        if (owner.loadMode == 0) {
            owner.sortMode = owner.recycler.getChildCount();
            owner.filterMode = owner.layoutManager.getItemCount();
            owner.selectedFilter = owner.layoutManager.findFirstVisibleItemPosition();

            // New items beyond lastPageIndex mean the awaited page arrived, so the flag clears and
            // the new count is recorded.
            if (owner.hasMoreData && owner.filterMode > owner.lastPageIndex) {
                owner.hasMoreData = false;
                owner.lastPageIndex = owner.filterMode;
            }

            // Fetches the next page once unseen items fall within firstPage of the end; for
            // example, 20 items, 5 shown, first visible 14, firstPage 1 gives 15 <= 15.
            if (!owner.hasMoreData && (owner.filterMode - owner.sortMode) <= owner.selectedFilter + owner.firstPage) {
                owner.startPage++;
                owner.fetchBuyList(owner.startPage, "", true);
                owner.hasMoreData = true;
            }
        } else {
            owner.maxPrice = owner.recycler.getChildCount();
            owner.maxArea = owner.layoutManager.getItemCount();
            owner.minPrice = owner.layoutManager.findFirstVisibleItemPosition();

            if (owner.canLoadMore && owner.maxArea > owner.scrollOffset) {
                owner.canLoadMore = false;
                owner.scrollOffset = owner.maxArea;
            }

            if (!owner.canLoadMore && (owner.maxArea - owner.maxPrice) <= owner.minPrice + owner.nextPage) {
                owner.currentPage++;
                owner.fetchBuyList(owner.currentPage, "", true);
                owner.canLoadMore = true;
            }
        }
    }
}
