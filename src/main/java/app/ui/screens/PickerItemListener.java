/*
 * Handles a tap on a price-from option: shows the option's value in priceFromView on the
 * save-search screen, stores the option as priceFromKey, refreshes the adapter and closes the
 * dialog.
 */
package app.ui.screens;

import android.view.View;

public class PickerItemListener implements View.OnClickListener {
    public final OptionDialogs.PriceFromAdapter holder;
    public final int position;

    public PickerItemListener(OptionDialogs.PriceFromAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // position is fixed when the listener is created, so it must still index the same entry in
        // items when the tap happens.
        holder.saveSearchFragment.priceFromView.setText(holder.items.get(position).getValue());
        holder.saveSearchFragment.priceFromKey = holder.items.get(position);
        holder.notifyDataSetChanged();
        holder.dialog.dismiss();
    }
}
