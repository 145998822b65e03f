package app.ui.screens;

import android.view.View;

public class ResetClickListener implements View.OnClickListener {
    public final AddBiddingFragment screen;

    public ResetClickListener(AddBiddingFragment screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        // Page index 0 is passed, the first page of the pager.
        screen.contentPager.f(0);
    }
}
