/*
 * Toggles one rental's saved flag: it flips the bean's is_saved between 0 and 1, swaps the heart
 * glyph, and asks the server to save (1) or unsave (2).
 */
package app.adapter;

import android.view.View;

import com.bsetec.assetplus.R;

public class SaveHomeClickListener implements View.OnClickListener {
    public final RentalAdapter adapter;
    public final int position;
    public final RentalAdapter.RentalViewHolder holder;

    public SaveHomeClickListener(RentalAdapter adapter, int position, RentalAdapter.RentalViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // Only the text 0 counts as unsaved; any other value takes the unsave branch. The bean and
        // the label change at click time, before any reply.
        if (adapter.rentals.get(position).getIs_saved().equals("0")) {
            adapter.rentals.get(position).setIs_saved("1");
            adapter.saveHome(adapter.rentals.get(position).getProprty_id(), "1");
            holder.saveButton.setText(RentalAdapter.context.getResources().getString(R.string.fa_heart_filled));

        } else {
            adapter.rentals.get(position).setIs_saved("0");
            holder.saveButton.setText(RentalAdapter.context.getResources().getString(R.string.fa_heart_outline));
            adapter.saveHome(adapter.rentals.get(position).getProprty_id(), "2");
        }
    }
}
