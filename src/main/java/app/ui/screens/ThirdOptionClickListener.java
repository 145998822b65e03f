/*
 * Applies a chosen property option. On click it copies the item at the stored position into
 * propertyView's text and the fragment's propertyFor. It then refreshes the adapter so the rows
 * redraw, and closes the dialog.
 */
package app.ui.screens;

import android.view.View;

public class ThirdOptionClickListener implements View.OnClickListener {
    public final ChoiceDialogs.PropertyFilterAdapter holder;
    public final int position;

    public ThirdOptionClickListener(ChoiceDialogs.PropertyFilterAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        holder.fragment.propertyView.setText(holder.items.get(position).getValue());
        holder.fragment.propertyFor=holder.items.get(position);
        holder.notifyDataSetChanged();
        holder.dialog.dismiss();
    }
}
