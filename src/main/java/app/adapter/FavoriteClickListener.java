/*
 * Keeps one seller row's saved flag, the server and the heart icon in step on each tap. The flag
 * is read from and written back to the adapter's shared sellers list, then adapter.saveHome sends
 * the change, and the icon on the bound holder is swapped.
 */
package app.adapter;

import android.view.View;

import com.bsetec.assetplus.R;

/**
 * Heart button handler for one seller row: flips the saved flag, sends "1" to save or "2" to
 * unsave, and swaps the icon.
 */
public class FavoriteClickListener implements View.OnClickListener {
    public final SellerAdapter adapter;
    public final int position;
    public final SellerAdapter.SellerViewHolder holder;

    public FavoriteClickListener(SellerAdapter adapter, int position, SellerAdapter.SellerViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // Only an exact "0" counts as unsaved, and any other non-null value takes the unsave
        // branch. The flag changes locally before the request, so the icon does not wait for the
        // server.
        if (adapter.sellers.get(position).getSelleris_saved().equals("0")) {
            adapter.sellers.get(position).setSelleris_saved("1");
            adapter.saveHome(adapter.sellers.get(position).getSellerproprty_id(), "1");
            holder.saveHomeButton.setText(SellerAdapter.context.getResources().getString(R.string.fa_heart_filled));
        } else {
            adapter.sellers.get(position).setSelleris_saved("0");
            adapter.saveHome(adapter.sellers.get(position).getSellerproprty_id(), "2");
            holder.saveHomeButton.setText(SellerAdapter.context.getResources().getString(R.string.fa_heart_outline));
        }
    }
}
