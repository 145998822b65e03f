/*
 * Handles a tap on one row of BuyListFragment's sort dialog by rewriting that fragment's list and
 * paging state through the adapter's owner reference. Row 0 restores the full list from
 * allBuyItems locally, with a fresh BuyHomeAdapter and no request. Rows 1 to 4 empty the list and
 * reset the offset, page counters and price and area bounds. They then fetch page 1 with a sort
 * code equal to position minus one. Every branch dismisses the dialog.
 */
package app.ui.screens;

import android.view.View;

import app.adapter.BuyHomeAdapter;

// Applies the chosen filter option of the buy list dialog
public class FilterOptionClickListener2 implements View.OnClickListener {

    public final BuyListFragment.FilterAdapter filterAdapter;
    public final int position;

    public FilterOptionClickListener2(BuyListFragment.FilterAdapter adapter, int position) {
        this.filterAdapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Recorded before any branch runs, so the fragment holds the active option, including 0
        // for no filter.
        filterAdapter.owner.loadMode = position;

        if (position == 0) {
            // Reset to original list of buy properties
            filterAdapter.owner.buyItems.clear();
            filterAdapter.owner.buyItems.addAll(filterAdapter.owner.allBuyItems);
            // A new adapter is bound instead of notifying the old one, so the recycler redraws
            // from the restored buyItems.
            filterAdapter.owner.buyAdapter =
                    new BuyHomeAdapter(filterAdapter.owner.getActivity(), filterAdapter.owner.buyItems);
            filterAdapter.owner.recycler.setAdapter(filterAdapter.owner.buyAdapter);
            // No request is made for this option, so the progress bar is hidden rather than shown.
            filterAdapter.owner.progressLayout.setVisibility(View.GONE);
            filterAdapter.owner.filterDialog.dismiss();
        }

        // Sorting restarts from the first page, so paging fields and bounds are cleared before
        // fetchBuyList runs. For example, row 1 sends sort "0" for page 1, and row 4 sends "3".
        if (position == 1) {
            filterAdapter.owner.buyItems.clear();
            filterAdapter.notifyDataSetChanged();
            filterAdapter.owner.scrollOffset = 0;
            filterAdapter.owner.canLoadMore = true;
            filterAdapter.owner.nextPage = 1;
            filterAdapter.owner.minPrice = 0;
            filterAdapter.owner.maxPrice = 0;
            filterAdapter.owner.maxArea = 0;
            // Set before the call because fetchBuyList receives currentPage as its page argument.
            filterAdapter.owner.currentPage = 1;
            filterAdapter.owner.fetchBuyList(filterAdapter.owner.currentPage, "0", false);
            // The full progress layout is shown because the list was just emptied and the new page
            // is still pending.
            filterAdapter.owner.progressLayout.setVisibility(View.VISIBLE);
            filterAdapter.owner.filterDialog.dismiss();
        }

        if (position == 2) {
            filterAdapter.owner.buyItems.clear();
            filterAdapter.owner.scrollOffset = 0;
            filterAdapter.owner.canLoadMore = true;
            filterAdapter.owner.nextPage = 1;
            filterAdapter.owner.minPrice = 0;
            filterAdapter.owner.maxPrice = 0;
            filterAdapter.owner.maxArea = 0;
            filterAdapter.notifyDataSetChanged();
            filterAdapter.owner.currentPage = 1;
            filterAdapter.owner.fetchBuyList(filterAdapter.owner.currentPage, "1", false);
            filterAdapter.owner.progressLayout.setVisibility(View.VISIBLE);
            filterAdapter.owner.filterDialog.dismiss();
        }

        if (position == 3) {
            filterAdapter.owner.buyItems.clear();
            filterAdapter.owner.scrollOffset = 0;
            filterAdapter.owner.canLoadMore = true;
            filterAdapter.owner.nextPage = 1;
            filterAdapter.owner.minPrice = 0;
            filterAdapter.owner.maxPrice = 0;
            filterAdapter.owner.maxArea = 0;
            filterAdapter.owner.currentPage = 1;
            filterAdapter.notifyDataSetChanged();
            filterAdapter.owner.fetchBuyList(filterAdapter.owner.currentPage, "2", false);
            filterAdapter.owner.scrollOffset = 0;
            filterAdapter.owner.canLoadMore = true;
            filterAdapter.owner.nextPage = 1;
            filterAdapter.owner.minPrice = 0;
            filterAdapter.owner.maxPrice = 0;
            filterAdapter.owner.maxArea = 0;
            filterAdapter.owner.progressLayout.setVisibility(View.VISIBLE);
            filterAdapter.owner.filterDialog.dismiss();
        }

        if (position == 4) {
            filterAdapter.owner.buyItems.clear();
            filterAdapter.notifyDataSetChanged();
            filterAdapter.owner.scrollOffset = 0;
            filterAdapter.owner.canLoadMore = true;
            filterAdapter.owner.nextPage = 1;
            filterAdapter.owner.minPrice = 0;
            filterAdapter.owner.maxPrice = 0;
            filterAdapter.owner.maxArea = 0;
            filterAdapter.owner.currentPage = 1;
            filterAdapter.owner.fetchBuyList(filterAdapter.owner.currentPage, "3", false);
            filterAdapter.owner.progressLayout.setVisibility(View.VISIBLE);
            filterAdapter.owner.filterDialog.dismiss();
        }
    }
}
