/*
 * Connects infinite scrolling to BidsListFragment: when EndlessScrollListener reports that more
 * items are needed, the page number it gives becomes the fragment's currentPage and that page is
 * loaded.
 */
package app.bids.ui;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.scroll.EndlessScrollListener;

public class BidsPageScrollListener extends EndlessScrollListener {
    public final BidsListFragment fragment;
    public BidsPageScrollListener(BidsListFragment fragment,LinearLayoutManager layoutManager, int threshold) {
        super(layoutManager, threshold);
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {

        fragment.currentPage = page;
        fragment.loadBids(fragment.currentPage);
    }
}
