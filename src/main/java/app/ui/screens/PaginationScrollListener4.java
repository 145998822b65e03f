/*
 * Requests the next page of the BuyRentListFragment list while the user scrolls, reading and
 * writing the fragment's fields directly. On each scroll it reads the RecyclerView's child count,
 * the layout manager's item count and the first visible position. A two-step latch then decides:
 * once the item count grows past the last recorded count the latch opens, and once the threshold
 * is met the page number is raised, loadBuyRent is called with an empty search string as a
 * load-more, and the latch closes. refreshMode picks which of two separate field sets, each with
 * its own page counter and step, is used.
 */
package app.ui.screens;

import androidx.recyclerview.widget.RecyclerView;

public class PaginationScrollListener4 extends RecyclerView.OnScrollListener {
    public final BuyRentListFragment fragment;

    public PaginationScrollListener4(BuyRentListFragment fragment) {this.fragment=fragment;}
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if(fragment.refreshMode == 0) {
            fragment.totalItemCount = fragment.buyRentRecycler.getChildCount();
            fragment.pastVisibleItems = fragment.layoutManager.getItemCount();
            fragment.visibleItemCount = fragment.layoutManager.findFirstVisibleItemPosition();
            if (fragment.hasMore) {
                // Example: sortIndex is 20 and a page arrives, so getItemCount() gives 30. hasMore
                // becomes false and sortIndex becomes 30. After the next request hasMore stays
                // true until the count passes 30, so at most one page is requested per growth of
                // the list.
                if (fragment.pastVisibleItems > fragment.sortIndex) {
                    fragment.hasMore = false;
                    fragment.sortIndex = fragment.pastVisibleItems;
                }
            }
            if (!fragment.hasMore) {
                // The left side is a value from layoutManager.getItemCount() minus the child count. When it
                // falls within the second value plus pageStep, the next page is requested.
                if ((fragment.pastVisibleItems - fragment.totalItemCount) <= (fragment.visibleItemCount + fragment.pageStep)) {
                    fragment.currentPage = fragment.currentPage + 1;
                    fragment.loadBuyRent(fragment.currentPage, "", true);
                    fragment.hasMore = true;
                }
            }
        }
        else
        {
            // Mirrors the branch above with the filter-mode fields, so paging here never moves
            // currentPage, sortIndex or hasMore.
            fragment.firstVisibleItem = fragment.buyRentRecycler.getChildCount();
            fragment.lastVisibleItem = fragment.layoutManager.getItemCount();
            fragment.scrollOffset = fragment.layoutManager.findFirstVisibleItemPosition();
            if (fragment.canLoadMore) {
                if (fragment.lastVisibleItem > fragment.isLoading) {
                    fragment.canLoadMore = false;
                    fragment.isLoading = fragment.lastVisibleItem;
                }
            }
            if (!fragment.canLoadMore) {
                if ((fragment.lastVisibleItem - fragment.firstVisibleItem) <= (fragment.scrollOffset + fragment.filterPage)) {
                    fragment.firstPage = fragment.firstPage + 1;
                    fragment.loadBuyRent(fragment.firstPage, "", true);
                    fragment.canLoadMore = true;
                }
            }
        }
    }
}
