/*
 * Scrolls BidDetailFragment's time list to its last item when tapped.
 */
package app.ui.screens;

import android.view.View;

import app.core.main.screens.BidDetailFragment;

public class ScrollToLastListener implements View.OnClickListener {
    public final BidDetailFragment host;

    public ScrollToLastListener(BidDetailFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        // With 8 items this scrolls to position 7.
        host.timeRecycler.scrollToPosition(host.timeAdapter.getItemCount()-1);
    }
}
