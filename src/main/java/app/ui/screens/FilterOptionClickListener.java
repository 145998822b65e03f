/*
 * Applies the option chosen in BuyRentListFragment's filter dialog, identified by filterType, and
 * records that type in refreshMode first. Type 0 restores the cached list without a network
 * request. Types 1 to 4 empty the list, reset the paging counters and request page 1 with a string
 * one less than the type; for example, type 3 sends "2". Each handled type sets the progress
 * layout and closes the dialog, while any other value only sets refreshMode.
 */
package app.ui.screens;

import android.view.View;

public class FilterOptionClickListener implements View.OnClickListener {
    public final BuyRentListFragment.FilterAdapter adapter;
    public final int filterType;

    public FilterOptionClickListener(BuyRentListFragment.FilterAdapter adapter, int filterType) {
        this.adapter = adapter;
        this.filterType = filterType;
    }

    @Override
    public void onClick(View view) {
        adapter.outer.refreshMode = filterType;
        // The cached entries are added into the emptied buyRentItems and the list redrawn;
        // progress is hidden because no request is made.
        if (filterType == 0) {
            adapter.outer.buyRentItems.clear();
            adapter.outer.buyRentItems.addAll(adapter.outer.buyRentListFromCache);
            adapter.outer.buyRentAdapter.notifyDataSetChanged();
            adapter.outer.progressLayout.setVisibility(View.GONE);
            adapter.outer.dialog.dismiss();
        }
        if (filterType == 1) {
            adapter.outer.buyRentItems.clear();
            // The list adapter is notified right after clearing so old results disappear while the
            // request is pending, and the filter adapter redraws its options.
            adapter.outer.buyRentAdapter.notifyDataSetChanged();
            adapter.notifyDataSetChanged();
            // The paging counters go back to their starting values so loading starts over from
            // page 1 with no scroll position remembered.
            adapter.outer.isLoading = 0;
            adapter.outer.canLoadMore = true;
            adapter.outer.filterPage = 1;
            adapter.outer.scrollOffset = 0;
            adapter.outer.firstVisibleItem = 0;
            adapter.outer.lastVisibleItem = 0;
            adapter.outer.firstPage = 1;
            // The string "0" sent here is what sets type 1 apart from types 2 to 4, which send
            // "1", "2" and "3".
            adapter.outer.loadBuyRent(adapter.outer.firstPage, "0", false);
            // Progress is made visible here and stays shown after the dialog closes.
            adapter.outer.progressLayout.setVisibility(View.VISIBLE);
            adapter.outer.dialog.dismiss();
        }
        if (filterType == 2) {
            adapter.outer.buyRentItems.clear();
            adapter.outer.buyRentAdapter.notifyDataSetChanged();
            adapter.outer.isLoading = 0;
            adapter.outer.canLoadMore = true;
            adapter.outer.filterPage = 1;
            adapter.outer.scrollOffset = 0;
            adapter.outer.firstVisibleItem = 0;
            adapter.outer.lastVisibleItem = 0;
            adapter.notifyDataSetChanged();
            adapter.outer.firstPage = 1;
            adapter.outer.loadBuyRent(adapter.outer.firstPage, "1", false);
            adapter.outer.progressLayout.setVisibility(View.VISIBLE);
            adapter.outer.dialog.dismiss();
        }
        if (filterType == 3) {
            adapter.outer.buyRentItems.clear();
            adapter.outer.buyRentAdapter.notifyDataSetChanged();
            adapter.outer.isLoading = 0;
            adapter.outer.canLoadMore = true;
            adapter.outer.filterPage = 1;
            adapter.outer.scrollOffset = 0;
            adapter.outer.firstVisibleItem = 0;
            adapter.outer.lastVisibleItem = 0;
            adapter.outer.firstPage = 1;
            adapter.notifyDataSetChanged();
            adapter.outer.loadBuyRent(adapter.outer.firstPage, "2", false);
            adapter.outer.isLoading = 0;
            adapter.outer.canLoadMore = true;
            adapter.outer.filterPage = 1;
            adapter.outer.scrollOffset = 0;
            adapter.outer.firstVisibleItem = 0;
            adapter.outer.lastVisibleItem = 0;
            adapter.outer.progressLayout.setVisibility(View.VISIBLE);
            adapter.outer.dialog.dismiss();
        }
        if (filterType == 4) {
            adapter.outer.buyRentItems.clear();
            adapter.outer.buyRentAdapter.notifyDataSetChanged();
            adapter.notifyDataSetChanged();
            adapter.outer.isLoading = 0;
            adapter.outer.canLoadMore = true;
            adapter.outer.filterPage = 1;
            adapter.outer.scrollOffset = 0;
            adapter.outer.firstVisibleItem = 0;
            adapter.outer.lastVisibleItem = 0;
            adapter.outer.firstPage = 1;
            adapter.outer.loadBuyRent(adapter.outer.firstPage, "3", false);
            adapter.outer.progressLayout.setVisibility(View.VISIBLE);
            adapter.outer.dialog.dismiss();
        }
    }
}
