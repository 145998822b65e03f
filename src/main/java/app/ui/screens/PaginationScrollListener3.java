package app.ui.screens;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class PaginationScrollListener3 extends RecyclerView.OnScrollListener {

	public final LeadSentFragment owner;

	private int lastRequestedItemCount = -1;

	public PaginationScrollListener3(LeadSentFragment owner){
		this.owner = owner;
	}

	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		// Page trigger fires when the first visible position plus the visible count reaches the
		// total. For example, first 5 plus 5 visible against 10 items loads the next page.
		int firstVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

		if ((firstVisibleItemPosition + owner.layoutManager.getChildCount()) >= owner.layoutManager.getItemCount() ){
			// A page is requested only once per item count, so repeated scroll events at the
			// bottom wait until the requested page has changed the list.
			int itemCount = owner.layoutManager.getItemCount();
			if(owner.hasMore && itemCount != lastRequestedItemCount) {
				lastRequestedItemCount = itemCount;
				owner.pageNo++;
				owner.loadPage(owner.pageNo);
			}
		}


	}

	@Override
	public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
	}
}
