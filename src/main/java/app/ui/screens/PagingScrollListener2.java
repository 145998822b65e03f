/*
 * Scroll listener that asks SavedHomesFragment for the next page as the list nears its end. It
 * uses hasMorePages as an in-flight flag: set after a request and cleared once the item count
 * grows past lastPage.
 */
package app.ui.screens;

import androidx.recyclerview.widget.RecyclerView;

public class PagingScrollListener2 extends RecyclerView.OnScrollListener {
    public final SavedHomesFragment owner;
    public PagingScrollListener2(SavedHomesFragment owner) { this.owner = owner; }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Despite their names, these three fields hold the visible child count, the total item
        // count and the first visible position.
        owner.pendingPage = owner.recyclerView.getChildCount();
        owner.loadedPage = owner.layoutManager.getItemCount();

        owner.pageLimit = owner.layoutManager.findFirstVisibleItemPosition();
        // A request is in flight and new items have arrived, so clear the flag and record the new
        // total.
        if (owner.hasMorePages && owner.loadedPage > owner.lastPage) {
            owner.hasMorePages = false;
            owner.lastPage = owner.loadedPage;
        }

        // request the next page once the end of the list comes near
        if (!owner.hasMorePages && ((owner.loadedPage - owner.pendingPage) <= (owner.pageLimit+owner.firstPage))) {
            owner.pageNo = owner.pageNo + 1;
            owner.loadPage(owner.pageNo);
            owner.hasMorePages = true;
        }

    }
}
