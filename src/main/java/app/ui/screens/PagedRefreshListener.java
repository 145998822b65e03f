/*
 * On pull-to-refresh, clears BuyListFragment's items, resets the counters read by
 * InfiniteScrollListener3's loadMode 0 branch, and requests page 1 again.
 */
package app.ui.screens;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class PagedRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final BuyListFragment owner;

    public PagedRefreshListener(BuyListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        owner.buyItems.clear();
        owner.startPage = 1;
        owner.lastPageIndex = 0;
        // hasMoreData true with lastPageIndex 0 lets the first items that arrive count as a loaded
        // page.
        owner.hasMoreData = true;
        owner.firstPage = 1;
        owner.selectedFilter = 0;
        owner.sortMode = 0;
        owner.filterMode = 0;
        owner.fetchBuyList(owner.startPage, "", false);
    }
}
