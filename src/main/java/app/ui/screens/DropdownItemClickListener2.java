package app.ui.screens;

import android.view.View;

/**
 * Click on one bedroom option in the dropdown dialog.
 */
public class DropdownItemClickListener2 implements View.OnClickListener {
    public final OptionDialogs.BedRoomAdapter owner;
    public final int position;
    public DropdownItemClickListener2(OptionDialogs.BedRoomAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }


    /**
     * Sets the text and key before dismissing so the choice sticks when the dialog closes.
     */
    @Override
    public void onClick(View v) {

        // set selected value to dropdown field
        owner.saveSearchFragment.bedroomView.setText(owner.items.get(position).getValue());
        // remember the selected item
        owner.saveSearchFragment.bhkKey = owner.items.get(position);
        // refresh the adapter
        owner.notifyDataSetChanged();
        // close the dialog
        owner.dialog.dismiss();

    }
}
