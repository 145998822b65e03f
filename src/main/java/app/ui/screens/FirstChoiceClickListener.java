/*
 * Applies a choice from OptionDialogs.PropertyAdapter. A click shows the item's value in
 * owner.propertyView, stores the item as owner.propertyKey, redraws the adapter's rows and closes
 * the dialog.
 */
package app.ui.screens;

import android.view.View;

public class FirstChoiceClickListener implements View.OnClickListener {

    public final OptionDialogs.PropertyAdapter holder;
    public final int position;

    public FirstChoiceClickListener(OptionDialogs.PropertyAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        holder.owner.propertyView.setText(holder.items.get(position).getValue());

        holder.owner.propertyKey = holder.items.get(position);
        holder.notifyDataSetChanged();
        holder.dialog.dismiss();
    }
}
