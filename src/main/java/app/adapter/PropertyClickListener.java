package app.adapter;

import android.view.View;

import app.anim.model.PulseClickListener;

/**
 * Opens the detail screen for the property at the position captured when this listener was
 * created.
 */
public class PropertyClickListener extends PulseClickListener {

    public final BuyHomeAdapter adapter;
    public final int position;

    public PropertyClickListener(BuyHomeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }


    @Override
    public void onViewClicked(View v) {
        // The position is fixed at creation. If the list shifts before the row is rebound, this
        // reads a different item.
        adapter.openPropertyDetail(adapter.buyBeans.get(position).getPropertyId());
    }
}
