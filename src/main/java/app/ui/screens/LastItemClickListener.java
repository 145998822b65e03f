/*
 * Click handler bound to a BidDetailFragment. It takes the time adapter's item count and scrolls
 * timeRecycler to count minus one, for example position 7 when eight slots exist.
 */
package app.ui.screens;

import android.view.View;

import app.core.main.screens.BidDetailFragment;

/**
 * Scrolls the time slot list to its last slot.
 */
public class LastItemClickListener implements View.OnClickListener {

    public final BidDetailFragment fragment;

    public LastItemClickListener(BidDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.timeRecycler.scrollToPosition(fragment.timeAdapter.getItemCount() - 1);
    }
}
