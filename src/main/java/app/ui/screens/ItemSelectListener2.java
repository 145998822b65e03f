/*
 * Row click handler for the filter adapter. It writes the chosen item's value into the dialog's
 * filterByView, stores the item as propertyMethod, refreshes the rows and dismisses the dialog.
 */
package app.ui.screens;

import android.view.View;

public class ItemSelectListener2 implements View.OnClickListener {
    public final ChoiceDialogs.FilterByAdapter holder;
    public final int position;
    public ItemSelectListener2(ChoiceDialogs.FilterByAdapter holder, int position) { this.holder = holder; this.position = position; }

    @Override
    public void onClick(View v) {
        holder.choiceDialogs.filterByView.setText(holder.items.get(position).getValue());
        // The whole item is stored, not just its text, so later code can read its key as well as
        // its value.
        holder.choiceDialogs.propertyMethod = holder.items.get(position);
        holder.notifyDataSetChanged();
        holder.dialog.dismiss();
    }
}
