/*
 * Pages the saved-search list. On each scroll it copies the visible, total and first-visible
 * counts into the fragment, then requests the next page once the end is near.
 */
package app.ui.screens;

import androidx.recyclerview.widget.RecyclerView;

public class SavedSearchScrollListener extends RecyclerView.OnScrollListener {

	public final SavedSearchListFragment fragment;

	public SavedSearchScrollListener(SavedSearchListFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		fragment.visibleItemCount = fragment.recyclerView.getChildCount();
		fragment.totalItemCount = fragment.layoutManager.getItemCount();
		fragment.firstVisibleItem = fragment.layoutManager.findFirstVisibleItemPosition();


		// A load counts as finished once the total grows past previousTotal. For example, with 10
		// items, 4 visible and the first at position 5, 10-4 <= 5+1 loads the next page.
		if(fragment.isLoading) {
			if (fragment.totalItemCount > fragment.previousTotal) {
				fragment.isLoading = false;
				fragment.previousTotal = fragment.totalItemCount;
			}
		}
		if(!fragment.isLoading){
			if((fragment.totalItemCount - fragment.visibleItemCount) <= (fragment.firstVisibleItem + fragment.visibleThreshold))
			{

				fragment.pageNumber++;
				fragment.loadSavedSearches(fragment.pageNumber);
				fragment.isLoading = true;


			}
		}
	}
}
