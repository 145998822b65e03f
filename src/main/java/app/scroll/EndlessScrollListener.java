package app.scroll;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * An implementation of {@link RecyclerView.OnScrollListener} that can be added to a {@link RecyclerView} to
 * allow loading more items as the user scrolls through a list.  This class supports
 * {@link StaggeredGridLayoutManager} and {@link LinearLayoutManager}.  If you use a
 * different {@link RecyclerView.LayoutManager}, you may need to customize this class.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

        /** The minimum amount of items to have below your current scroll position
         * before loading more. */
        public int visibleThreshold = 5;
        /** The layout manager of the observed list */
        public RecyclerView.LayoutManager layoutManager;
        /** The current page index of data you have loaded */
        public int currentPage = 1;

        /** The total number of items in the dataset after the last load */
        public int previousTotalItemCount = 0;
        /** True if we are still waiting for the last set of data to load. */
        public boolean loading = true;
        /** Sets the starting page index */
        public int startingPageIndex = 1;
        /**
         * Keeps the default threshold of 5 items.
         */
        public EndlessScrollListener(LinearLayoutManager layoutManager) {
                this.layoutManager = layoutManager;
        }
        public EndlessScrollListener(LinearLayoutManager layoutManager, int visibleThreshold) {
                this.layoutManager = layoutManager;
                this.visibleThreshold = visibleThreshold;
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            int totalItemCount = this.layoutManager.getItemCount();

            int lastVisibleItemPosition = 0;

            // A staggered grid reports one last position per span. The largest one decides how far
            // the user has scrolled.
            if (this.layoutManager instanceof StaggeredGridLayoutManager) {
                int[] lastVisibleItemPositions = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
                // get maximum element within the list
                for (int i = 0; i < lastVisibleItemPositions.length; i++) {
                    // The first element seeds the maximum even when it is below 0, so a lone
                    // negative position stays as it is and is not replaced by the initial 0.
                    if (i == 0 || lastVisibleItemPositions[i] > lastVisibleItemPosition) {
                        lastVisibleItemPosition = lastVisibleItemPositions[i];
                    }
                }

            } else if (this.layoutManager instanceof GridLayoutManager) {
                lastVisibleItemPosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();

            } else if (this.layoutManager instanceof LinearLayoutManager) {
                lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
            }

            // If the total item count dropped below the previous one, assume the
                // list is invalidated and should be reset back to initial state
                if (totalItemCount < previousTotalItemCount) {
                        // A shrinking count means the data was replaced. Paging restarts from
                        // startingPageIndex.
                        this.currentPage = this.startingPageIndex;
                        this.previousTotalItemCount = totalItemCount;
                        // An empty list is marked as loading, so the first batch that arrives is
                        // recorded as the new baseline.
                        if (totalItemCount == 0) { this.loading = true; }
                }
                // If it’s still loading, we check to see if the dataset count has
                // changed, if so we conclude it has finished loading and update the
                // total item count.
                if (loading && (totalItemCount > previousTotalItemCount)) {
                        loading = false;
                        previousTotalItemCount = totalItemCount;
                }

                // If it isn’t currently loading, we check to see if we have breached
                // the visibleThreshold and need to reload more data.
                // If we do need to reload some more data, we execute onLoadMore to fetch the data.
                if (!loading && (lastVisibleItemPosition + visibleThreshold) > totalItemCount ) {
                        currentPage++;
                        onLoadMore(currentPage, totalItemCount, recyclerView);
                        // Set after the callback, so further scroll events do nothing until the
                        // item count grows. If a load adds no items, loading stays true until the
                        // count drops.
                        loading = true;
                }
        }

        // Defines the process for actually loading more data based on page
        public abstract void onLoadMore(int page, int totalItemsCount, RecyclerView view);
}
