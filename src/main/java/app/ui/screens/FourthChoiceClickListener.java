/*
 * Applies a choice from ChoiceDialogs.BathroomFilterAdapter. A click copies the item's value into
 * owner.bathroomView, stores the item as owner.bathrooms, redraws the adapter's rows and then
 * closes the dialog.
 */
package app.ui.screens;

import android.view.View;

public class FourthChoiceClickListener implements View.OnClickListener {

    public final ChoiceDialogs.BathroomFilterAdapter holder;
    public final int position;

    public FourthChoiceClickListener(ChoiceDialogs.BathroomFilterAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        holder.owner.bathroomView.setText(holder.items.get(position).getValue());

        holder.owner.bathrooms = holder.items.get(position);
        holder.notifyDataSetChanged();
        holder.dialog.dismiss();


    }
}
