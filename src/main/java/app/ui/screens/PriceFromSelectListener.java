/*
 * Row click handler for the minimum price list: it shows the item's value in priceFromText, saves
 * the item as priceFromSelection, copies its key into the search criteria's price-from, then
 * refreshes the list and closes the dialog.
 */
package app.ui.screens;

import android.view.View;

public class PriceFromSelectListener implements View.OnClickListener {
    public final BuyFragment.PriceFromAdapter holder;
    public final int position;

    public PriceFromSelectListener(BuyFragment.PriceFromAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        holder.buyFragment.priceFromText.setText(holder.items.get(position).getValue());
        holder.buyFragment.priceFromSelection = holder.items.get(position);
        holder.buyFragment.searchCriteria.setPriceFrom(holder.buyFragment.priceFromSelection.getKey());
        holder.notifyDataSetChanged();
        holder.dialog.dismiss();
    }
}
