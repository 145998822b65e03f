/*
 * Applies a chosen price-to option. On click it shows the value of the item at the stored position
 * in the fragment's priceToView, stores the item in priceTo and closes the dialog, without
 * refreshing the adapter.
 */
package app.ui.screens;

import android.view.View;

public class SecondOptionClickListener implements View.OnClickListener {
    public final ChoiceDialogs.PriceToFilterAdapter holder;
    public final int position;

    public SecondOptionClickListener(ChoiceDialogs.PriceToFilterAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        holder.fragment.priceToView.setText(holder.items.get(position).getValue());
        holder.fragment.priceTo=holder.items.get(position);
        holder.dialog.dismiss();
    }
}
