/*
 * Opens the property detail screen for the seller item at the position fixed at construction,
 * looking up that item's property ID in the adapter's list.
 */
package app.adapter;

import android.view.View;

public class SellerClickListener implements View.OnClickListener {

    public final int position;
    public final SellerAdapter adapter;

    public SellerClickListener(SellerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;

    }

    @Override
    public void onClick(View v) {
        adapter.showPropertyDetail(adapter.sellers.get(position).getSellerproprty_id());
    }
}
