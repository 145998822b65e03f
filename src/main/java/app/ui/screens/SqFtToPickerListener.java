/*
 * Handles a tap on a maximum-area option: shows its value in squareToText, stores it as
 * squareToSelection, writes its key into searchCriteria as SqFtTo, refreshes the list and closes
 * the dialog.
 */
package app.ui.screens;

import android.view.View;

public class SqFtToPickerListener implements View.OnClickListener {
    public final BuyFragment.SquareToAdapter holder;
    public final int position;

    public SqFtToPickerListener(BuyFragment.SquareToAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        holder.searchFragment.squareToText.setText(holder.items.get(position).getValue());
        // Stored first because the next line reads the key back from this field.
        holder.searchFragment.squareToSelection = holder.items.get(position);
        holder.searchFragment.searchCriteria.setSqFtTo(holder.searchFragment.squareToSelection.getKey());
        holder.notifyDataSetChanged();
        holder.dialog.dismiss();
    }
}
