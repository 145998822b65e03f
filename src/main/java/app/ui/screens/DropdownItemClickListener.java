/*
 * Handles a tap on one row of ChoiceDialogs.SquareToFilterAdapter. The item at the bound position
 * becomes the outer screen's squareTo choice and its value fills squareToView; then the list
 * redraws and the dialog closes.
 */
package app.ui.screens;

import android.view.View;

public class DropdownItemClickListener implements View.OnClickListener {
    public final ChoiceDialogs.SquareToFilterAdapter adapter;
    public final int position;

    public DropdownItemClickListener(ChoiceDialogs.SquareToFilterAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.outer.squareToView.setText(adapter.items.get(position).getValue());
        adapter.outer.squareTo = adapter.items.get(position);
        adapter.notifyDataSetChanged();
        adapter.dialog.dismiss();
    }
}
