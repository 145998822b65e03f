/*
 * Opens the detail screen for the rental at a fixed position; the rental is read from the
 * adapter's list at click time, not at bind time.
 */
package app.adapter;

import android.view.View;

public class HomeDetailClickListener implements View.OnClickListener {
    public final RentalAdapter adapter;
    public final int position;

    public HomeDetailClickListener(RentalAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.openPropertyDetail(adapter.rentals.get(position).getProprty_id());
    }
}
