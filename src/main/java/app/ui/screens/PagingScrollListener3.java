/*
 * Passes endless-scroll page requests to RequestAgentFragment, which owns the page counter and
 * loads the agents.
 */
package app.ui.screens;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.scroll.EndlessScrollListener;

public class PagingScrollListener3 extends EndlessScrollListener {

    public final RequestAgentFragment fragment;

    public PagingScrollListener3(RequestAgentFragment fragment,
            LinearLayoutManager layoutManager, int threshold) {
        super(layoutManager, threshold);
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(int page, int totalItemsCount,
            RecyclerView view) {
        // The requested page is stored on the fragment before loading, so pageNo always matches
        // the last page asked for.
        fragment.pageNo = page;
        fragment.loadAgents(fragment.pageNo,fragment.propertyId);
    }

}
