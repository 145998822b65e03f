/*
 * Scrolls BidDetailFragment's time list back to its first item when tapped; scrollToPosition jumps
 * there without animation.
 */
package app.ui.screens;

import android.view.View;

import app.core.main.screens.BidDetailFragment;

public class ScrollToTopListener implements View.OnClickListener {
    public final BidDetailFragment host;

    public ScrollToTopListener(BidDetailFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        host.timeRecycler.scrollToPosition(0);
    }
}
