/*
 * Connects the endless-scroll base class to PropertyListFragment, loading its next page when the
 * base calls onLoadMore.
 */
package app.ui.screens;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.scroll.EndlessScrollListener;

public class PageScrollListener extends EndlessScrollListener {

    public final PropertyListFragment parent;

    public PageScrollListener(PropertyListFragment parent, LinearLayoutManager layoutManager, int threshold) {
        super(layoutManager, threshold);
        this.parent = parent;
    }

    /**
     * The page argument is ignored; the fragment's own currentPage is advanced and requested
     * instead.
     */
    @Override
    public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
        parent.currentPage++;
        parent.loadProperties(parent.currentPage, "", true);
    }
}
