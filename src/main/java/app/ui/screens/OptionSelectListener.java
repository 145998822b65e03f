/*
 * Row click handler for the filter options: it shows the chosen item's value in filterByView,
 * stores that item as propertyMethodKey, refreshes the adapter and dismisses its dialog.
 */
package app.ui.screens;

import android.view.View;

public class OptionSelectListener implements View.OnClickListener {
    public final OptionDialogs.FilterByAdapter holder;
    public final int position;

    public OptionSelectListener(OptionDialogs.FilterByAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        holder.optionDialogs.filterByView.setText(holder.items.get(position).getValue());
        holder.optionDialogs.propertyMethodKey = holder.items.get(position);
        holder.notifyDataSetChanged();
        holder.dialog.dismiss();
    }
}
