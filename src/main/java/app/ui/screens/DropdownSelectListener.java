/*
 * Row click handler for the bidding options: it shows the chosen item's value in biddingsView,
 * stores that item as biddingKey, refreshes the adapter and dismisses its dialog.
 */
package app.ui.screens;

import android.view.View;

public class DropdownSelectListener implements View.OnClickListener {
    public final OptionDialogs.BiddingAdapter adapter;
    public final int position;

    public DropdownSelectListener(OptionDialogs.BiddingAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.optionDialogs.biddingsView.setText(adapter.items.get(position).getValue());
        adapter.optionDialogs.biddingKey = adapter.items.get(position);
        adapter.notifyDataSetChanged();
        adapter.dialog.dismiss();
    }
}
