/*
 * Loads the next page of bids when the list is scrolled to its end. On each scroll it checks
 * whether the last item is visible and picks the browse or search counter from the host's
 * isSearching flag. It then advances that counter and calls loadPage. It also records the item
 * count and page of each request, so repeated scroll events at the same spot send no second
 * request. Any change of scroll state hides the keyboard.
 */
package app.ui.screens;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.calendar.support.AppUtils;

public class ManageBidsScrollListener extends RecyclerView.OnScrollListener {
    public final ManageBidsFragment host;
    // Item count and page number at the last request, so one request is sent per loaded page.
    private int requestedTotal = -1;
    private int requestedPage = -1;

    public ManageBidsScrollListener(ManageBidsFragment host) {
        this.host = host;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // For example, with first visible position 15, 5 visible children and 20 items, 15 + 5 >=
        // 20 counts as reaching the end.
        int firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        int visibleItemCount = host.layoutManager.getChildCount();
        int totalItemCount = host.layoutManager.getItemCount();
        if (!host.isSearching) {
            if ((firstVisibleItem + visibleItemCount) >= totalItemCount && host.hasMoreBids
                    && !(totalItemCount == requestedTotal && host.pageNo == requestedPage)) {
                // The counter is advanced before the call, so loadPage receives the new page; for
                // example, pageNo 1 becomes 2.
                host.pageNo++;
                requestedTotal = totalItemCount;
                requestedPage = host.pageNo;
                host.loadPage(host.pageNo, host.searchEdit.getText().toString());
            }
        } else {
            if ((firstVisibleItem + visibleItemCount) >= totalItemCount && host.hasMoreSearch
                    && !(totalItemCount == requestedTotal && host.searchPageNo == requestedPage)) {
                // Search mode follows the same steps and shares the recorded count and page with
                // browse mode.
                host.searchPageNo++;
                requestedTotal = totalItemCount;
                requestedPage = host.searchPageNo;
                host.loadPage(host.searchPageNo, host.searchEdit.getText().toString());
            }
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Runs on every scroll state change, including when scrolling stops.
        AppUtils.hideKeyboard(host.getActivity());
    }
}
