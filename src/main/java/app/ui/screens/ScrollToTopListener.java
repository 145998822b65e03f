package app.ui.screens;

import android.view.View;

public class ScrollToTopListener implements View.OnClickListener {
    public final AddBiddingFragment host;

    public ScrollToTopListener(AddBiddingFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        // Scrolls back to the first position.
        host.scroller.f(0);
    }
}
