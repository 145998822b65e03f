/*
 * Handles a tap on a minimum-area option: shows its value in squareFromText, stores it as
 * squareFromSelection, writes its key into searchCriteria as SqFtFrom and closes the dialog.
 */
package app.ui.screens;

import android.view.View;

public class SqFtFromPickerListener implements View.OnClickListener {
    public final BuyFragment.SquareFromAdapter holder;
    public final int position;

    public SqFtFromPickerListener(BuyFragment.SquareFromAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        holder.searchFragment.squareFromText.setText(holder.items.get(position).getValue());
        holder.notifyDataSetChanged();
        // Must be stored before the next line, which reads the key back from this field.
        holder.searchFragment.squareFromSelection = holder.items.get(position);
        holder.searchFragment.searchCriteria.setSqFtFrom(holder.searchFragment.squareFromSelection.getKey());
        holder.dialog.dismiss();
    }
}
