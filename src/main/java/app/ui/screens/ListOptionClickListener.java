/*
 * Applies a chosen price-from option. On click it copies the item at the stored position into the
 * fragment's label and priceFrom field, refreshes the adapter and closes the dialog.
 */
package app.ui.screens;

import android.view.View;

public class ListOptionClickListener implements View.OnClickListener {
    public final ChoiceDialogs.PriceFromFilterAdapter holder;
    public final int position;

    public ListOptionClickListener(ChoiceDialogs.PriceFromFilterAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        // With no items list, the click does nothing and the dialog stays open.
        if(holder.items!=null){
            holder.fragment.priceFromView.setText(holder.items.get(position).getValue());
            holder.fragment.priceFrom=holder.items.get(position);
            holder.notifyDataSetChanged();
            holder.dialog.dismiss();
        }

    }
}
