/*
 * Applies a choice from OptionDialogs.SquareToAdapter. A click copies the item's value into
 * owner.squareToView, keeps the item as owner.sqftToKey, redraws the adapter's rows and closes the
 * dialog.
 */
package app.ui.screens;

import android.view.View;

public class ThirdChoiceClickListener implements View.OnClickListener {

    public final OptionDialogs.SquareToAdapter holder;
    public final int position;

    public ThirdChoiceClickListener(OptionDialogs.SquareToAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        holder.owner.squareToView.setText(holder.items.get(position).getValue());

        holder.owner.sqftToKey = holder.items.get(position);
        holder.notifyDataSetChanged();
        holder.dialog.dismiss();
    }
}
