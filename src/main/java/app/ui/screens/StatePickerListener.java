/*
 * Handles a tap on a price-to option: shows its value in priceToView, stores the option as
 * priceToKey and closes the dialog; unlike the price-from picker, it does not notify the adapter.
 */
package app.ui.screens;

import android.view.View;

public class StatePickerListener implements View.OnClickListener {
    public final OptionDialogs.PriceToAdapter holder;
    public final int position;

    public StatePickerListener(OptionDialogs.PriceToAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        holder.saveSearchFragment.priceToView.setText(holder.items.get(position).getValue());
        holder.saveSearchFragment.priceToKey = holder.items.get(position);
        holder.dialog.dismiss();
    }
}
