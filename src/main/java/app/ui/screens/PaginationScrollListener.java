/*
 * Requests further pages of MyPackageFragment's list during scrolling, reading and writing the
 * owner's counters directly. hasMorePages works as a latch: it is cleared once the item count has
 * grown past pageCount. While it is cleared, nearing the end of the list raises currentPage, calls
 * loadPage and sets the latch again.
 */
package app.ui.screens;

import androidx.recyclerview.widget.RecyclerView;

public class PaginationScrollListener extends RecyclerView.OnScrollListener {
    public final MyPackageFragment owner;

    public PaginationScrollListener(MyPackageFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // The values stored are, in order, the attached child view count, the adapter's total item
        // count and the first visible position.
        owner.retryCount = owner.recyclerView.getChildCount();
        owner.visibleCount = owner.layoutManager.getItemCount();
        owner.pendingCount = owner.layoutManager.findFirstVisibleItemPosition();
        if (owner.hasMorePages) {
            if (owner.visibleCount > owner.pageCount) {
                owner.hasMorePages = false;
                owner.pageCount = owner.visibleCount;


            }
        }
        // request the next page when the end of the list comes within the threshold
        if (!owner.hasMorePages) {
            // With 20 items, 5 children, first visible at 12 and startPage 3: 20 - 5 = 15 <= 12 +
            // 3, so the next page is requested.
            if (owner.visibleCount - owner.retryCount <= owner.pendingCount + owner.startPage) {


                owner.currentPage++;
                owner.loadPage( owner.currentPage, true);
                // Set again so no further page is requested until the item count grows past
                // pageCount.
                owner.hasMorePages = true;
            }
        }
    }
}
