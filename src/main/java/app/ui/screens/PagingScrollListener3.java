package app.ui.screens;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.calendar.support.scroll.EndlessScrollListener;

/**
 * Paging listener for the agent list; each scroll callback asks the fragment to load agents.
 */
public class PagingScrollListener3 extends EndlessScrollListener {

    public final RequestAgentFragment fragment;

    public PagingScrollListener3(RequestAgentFragment fragment,
            LinearLayoutManager layoutManager, int threshold) {
        super(layoutManager, threshold);
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(int firstVisibleItem, int visibleItemCount,
            RecyclerView view) {
        // The first visible item index is stored as the page number, so the page sent follows
        // scroll position.
        fragment.pageNo = firstVisibleItem;
        fragment.loadAgents(fragment.pageNo,fragment.propertyId);
    }

}
