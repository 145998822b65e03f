package app.ui.screens;

import android.view.View;

public class ScrollToLastListener implements View.OnClickListener {
    public final AddBiddingFragment host;

    public ScrollToLastListener(AddBiddingFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        // Scrolls to the last adapter position; with an empty adapter this passes -1.
        host.scroller.f(host.adapter.getItemCount()-1);
    }
}
