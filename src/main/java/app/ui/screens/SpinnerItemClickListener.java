/*
 * Handles a tap on one row of the SquareFromFilterAdapter popup: the row's value is shown in the
 * owning ChoiceDialogs' squareFromView, its item is stored as squareFrom, the list is redrawn and
 * the popup dialog is dismissed.
 */
package app.ui.screens;

import android.view.View;

public class SpinnerItemClickListener implements View.OnClickListener {
    public final ChoiceDialogs.SquareFromFilterAdapter popupAdapter;

    /**
     * Fixed at construction; the item is looked up in items by this index only when the row is
     * clicked.
     */
    public final int position;

    public SpinnerItemClickListener(ChoiceDialogs.SquareFromFilterAdapter popupAdapter, int position) {
        this.popupAdapter = popupAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        popupAdapter.choiceDialogs.squareFromView.setText(popupAdapter.items.get(position).getValue());
        popupAdapter.choiceDialogs.squareFrom = popupAdapter.items.get(position);
        popupAdapter.notifyDataSetChanged();
        popupAdapter.dialog.dismiss();
    }
}
