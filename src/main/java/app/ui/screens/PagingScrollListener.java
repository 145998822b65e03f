/*
 * Loads the next page of LeadRequestSentFragment's list when the last item comes into view and
 * hasMorePages is true, by incrementing currentPage and calling loadPage.
 */
package app.ui.screens;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class PagingScrollListener extends RecyclerView.OnScrollListener {
    public final LeadRequestSentFragment fragment;

    public PagingScrollListener(LeadRequestSentFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {}

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
        int currentFirstVisible = lm.findFirstVisibleItemPosition();

        // load the next page once the end of the list is reached
        if((fragment.layoutManager.getChildCount()  + currentFirstVisible) >= fragment.layoutManager.getItemCount()) {

            if(fragment.hasMorePages) {
                fragment.currentPage = fragment.currentPage+1;
                fragment.loadPage(fragment.currentPage);
            }
        }
    }
}
