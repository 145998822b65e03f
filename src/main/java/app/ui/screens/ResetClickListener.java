/*
 * On click, jumps the bid screen's time slot list back to its first item without animating the
 * scroll.
 */
package app.ui.screens;

import android.view.View;

import app.core.main.screens.BidDetailFragment;

public class ResetClickListener implements View.OnClickListener {
    public final BidDetailFragment screen;

    public ResetClickListener(BidDetailFragment screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        // Position 0 is passed, the first time slot.
        screen.timeRecycler.scrollToPosition(0);
    }
}
