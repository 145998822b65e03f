package app.ui.screens;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class InfiniteScrollListener2 extends RecyclerView.OnScrollListener {
    public final LeadRequestsFragment fragment;

    public InfiniteScrollListener2(LeadRequestsFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {}

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
        // Index of the first visible row, used to tell whether the bottom of the list has been
        // reached.
        int currentFirstVisible = lm.findFirstVisibleItemPosition();

        // load the next page once the end of the list is reached
        if((fragment.layoutManager.getChildCount()  + currentFirstVisible) >= fragment.layoutManager.getItemCount()) {

            // hasMore is cleared by LeadRequestsFragment once an empty page comes back, and that
            // stops further requests.
            if(fragment.hasMore) {
                // The page number is raised before the request, so a repeated scroll event can ask
                // for the next page again.
                fragment.page = fragment.page+1;
                fragment.loadPage(fragment.page);
            }
        }
    }

}
