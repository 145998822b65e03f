/*
 * Requests the next page of leads when the list reaches its end, and allows only one request at a
 * time. loading is set when a page is requested and cleared once the item count grows past the
 * count recorded at that moment.
 */
package app.ui.screens;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SearchLeadsScrollListener extends RecyclerView.OnScrollListener {
    public final SearchLeadsFragment host;
    private boolean loading = false;
    private int previousTotal = 0;

    public SearchLeadsScrollListener(SearchLeadsFragment host) {
        this.host = host;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        int visibleItemCount = host.layoutManager.getChildCount();
        int totalItemCount = host.layoutManager.getItemCount();

        // If the list shrinks, for example after being cleared, the baseline drops to the new
        // count and loading is cleared so paging can resume.
        if (totalItemCount < previousTotal) {
            previousTotal = totalItemCount;
            loading = false;
        }
        // The rows of the pending page have arrived, so the new count becomes the baseline.
        if (loading && totalItemCount > previousTotal) {
            loading = false;
            previousTotal = totalItemCount;
        }

        // For example, first visible position 8 plus 4 visible children reaches 12 items, so page
        // pageNo + 1 is requested. If that page adds no rows, loading stays true and no further
        // request is sent until the count changes.
        if (!loading && (firstVisibleItem + visibleItemCount) >= totalItemCount) {
            if (host.hasMorePages) {

                loading = true;
                previousTotal = totalItemCount;
                host.pageNo += 1;
                host.loadPage(host.pageNo);

            }
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

    }
}
