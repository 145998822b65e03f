/*
 * Paging hook for the agent list. When EndlessScrollListener calls onLoadMore, it moves the
 * owner's page counter forward for whichever request is current and asks for that page in append
 * mode.
 */
package app.ui.screens;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.scroll.EndlessScrollListener;

public class LoadMoreListener extends EndlessScrollListener {
    public final FindAgentFragment owner;

    public LoadMoreListener(FindAgentFragment agentFragment, LinearLayoutManager linearLayoutManager) {
        super(linearLayoutManager);
        this.owner = agentFragment;
    }

    /**
     * The page argument is not used. The next page comes from the owner's beginPage or
     * search_page, and any other current_request value loads nothing.
     */
    @Override
    public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
        if (owner.current_request.equalsIgnoreCase("agents")) {
            owner.beginPage = owner.beginPage + 1;
            owner.loadAgents(owner.beginPage, true);
        } else if (owner.current_request.equalsIgnoreCase("search_agents")) {
            owner.search_page = owner.search_page + 1;
            owner.searchAgents(owner.search_page, owner.agent_name, owner.search_state, owner.search_city, owner.property_city, true);
        }

    }
}
