/*
 * On pull-to-refresh, empties BuyRentListFragment's list, puts its paging counters back to their
 * starting values and requests the first page with an empty string argument.
 */
package app.ui.screens;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class ListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final BuyRentListFragment screen;

    public ListRefreshListener(BuyRentListFragment screen) {
        this.screen = screen;
    }

    @Override
    public void onRefresh() {
        screen.buyRentItems.clear();
        screen.currentPage = 1;
        screen.sortIndex = 0;
        screen.hasMore = true;
        screen.pageStep = 1;
        screen.visibleItemCount = 0;
        screen.totalItemCount = 0;
        screen.pastVisibleItems = 0;
        // currentPage was set to 1 above, so every refresh reloads page 1.
        screen.loadBuyRent(screen.currentPage, "", false);
    }
}
