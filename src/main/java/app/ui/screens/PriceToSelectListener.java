/*
 * Row click handler for the maximum price list: it shows the item's value in priceToText, saves
 * the item as priceToSelection, puts its key into the search criteria's price-to and closes the
 * dialog without refreshing the list.
 */
package app.ui.screens;

import android.view.View;

public class PriceToSelectListener implements View.OnClickListener {
    public final BuyFragment.PriceToAdapter holder;
    public final int position;

    public PriceToSelectListener(BuyFragment.PriceToAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        holder.buyFragment.priceToText.setText(holder.items.get(position).getValue());
        holder.buyFragment.priceToSelection = holder.items.get(position);
        holder.buyFragment.searchCriteria.setPriceTo(holder.buyFragment.priceToSelection.getKey());
        holder.dialog.dismiss();
    }
}
