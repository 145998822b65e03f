/*
 * Row click handler for the property-for filter list: it shows the item's value in filterByText,
 * keeps the item as filterSelection, sets its key as the search criteria's property-for value,
 * then refreshes the list and closes the dialog.
 */
package app.ui.screens;

import android.view.View;

public class PropertyForSelectListener implements View.OnClickListener {
    public final BuyFragment.PropertyFilterAdapter holder;
    public final int position;

    public PropertyForSelectListener(BuyFragment.PropertyFilterAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        holder.buyFragment.filterByText.setText(holder.items.get(position).getValue());
        holder.buyFragment.filterSelection = holder.items.get(position);
        holder.buyFragment.searchCriteria.setPropertyFor(holder.buyFragment.filterSelection.getKey());
        holder.notifyDataSetChanged();
        holder.dialog.dismiss();
    }
}
