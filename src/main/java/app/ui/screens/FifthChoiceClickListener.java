/*
 * Applies a choice from ChoiceDialogs.BedroomFilterAdapter. A click shows the item's value in
 * owner.bedroomView and stores the item in owner.bhk and its index in owner.position, then
 * refreshes the adapter and closes the dialog.
 */
package app.ui.screens;

import android.view.View;

public class FifthChoiceClickListener implements View.OnClickListener {

    public final ChoiceDialogs.BedroomFilterAdapter holder;
    public final int position;

    public FifthChoiceClickListener(ChoiceDialogs.BedroomFilterAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        holder.owner.bedroomView.setText(holder.items.get(position).getValue());

        holder.owner.bhk = holder.items.get(position);
        holder.owner.position = position;
        holder.notifyDataSetChanged();
        holder.dialog.dismiss();


    }
}
