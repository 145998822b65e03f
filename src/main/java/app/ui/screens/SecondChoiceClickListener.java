/*
 * Applies a choice from OptionDialogs.SquareFromAdapter. A click copies the item's value into
 * owner.squareFormView, keeps the item as owner.sqftFromKey, redraws the adapter's rows and closes
 * the dialog.
 */
package app.ui.screens;

import android.view.View;

public class SecondChoiceClickListener implements View.OnClickListener {

    public final OptionDialogs.SquareFromAdapter holder;
    public final int position;

    public SecondChoiceClickListener(OptionDialogs.SquareFromAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        holder.owner.squareFormView.setText(holder.items.get(position).getValue());

        holder.owner.sqftFromKey = holder.items.get(position);
        holder.notifyDataSetChanged();
        holder.dialog.dismiss();


    }
}
