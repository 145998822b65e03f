/*
 * Scroll listener for FeaturedPropertyFragment that reads and updates that fragment's counters to
 * request the next page as the list nears its end.
 */
package app.ui.screens;

import androidx.recyclerview.widget.RecyclerView;

public class PaginationScrollListener5 extends RecyclerView.OnScrollListener {
    public final FeaturedPropertyFragment fragment;

    public PaginationScrollListener5(FeaturedPropertyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        fragment.visibleItemCount = fragment.recyclerView.getChildCount();
        fragment.totalItemCount = fragment.layoutManager.getItemCount();
        fragment.firstVisibleItem = fragment.layoutManager.findFirstVisibleItemPosition();
        // The loading flag clears only after the item count grows past previousTotal, meaning the
        // requested page has arrived; until then no further request is made.
        if (fragment.loading) {
            if (fragment.totalItemCount > fragment.previousTotal) {
                fragment.loading = false;
                fragment.previousTotal = fragment.totalItemCount;
            }
        }
        // Request the next page once the end of the list is within the threshold
        if (!fragment.loading && (fragment.totalItemCount - fragment.visibleItemCount)
                <= (fragment.firstVisibleItem + fragment.visibleThreshold)) {
            // For example, 20 items, 5 visible, first visible at 12 and threshold 3 gives 15 <=
            // 15, so pageNo goes up before the call.
            fragment.pageNo++;

            fragment.loadProperties("", fragment.pageNo);
            fragment.loading = true;
        }
    }
}
