package app.ui.screens;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Scroll listener for the search list: it moves the page number forward when the end of the list
 * is reached.
 */
public class InfiniteScrollListener4 extends RecyclerView.OnScrollListener {
    public final SearchFragment owner;

    private int pagedAtItemCount = -1;

    public InfiniteScrollListener4(SearchFragment searchFragment) {
        this.owner = searchFragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

        // The page number goes up only after the first load, once visible plus first-visible
        // reaches the total count. It goes up once per total count, so later scroll events at the
        // same end do not move it again until more items arrive.
        int totalItemCount = owner.layoutManager.getItemCount();
        if (owner.layoutManager.getChildCount() + firstVisibleItem >= totalItemCount && owner.firstLoad == true
                && totalItemCount != pagedAtItemCount) {
            pagedAtItemCount = totalItemCount;
            owner.pageNumber++;
        }

    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

    }

}
