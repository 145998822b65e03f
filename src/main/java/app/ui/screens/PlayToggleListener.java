/*
 * Toggles HomeFragment's static actions menu after setting hideLayout to full opacity if the menu
 * was open, or to 0.7 if it was closed.
 */
package app.ui.screens;

import android.view.View;

public class PlayToggleListener implements View.OnClickListener {

    public PlayToggleListener(HomeFragment fragment) {
    }

    @Override
    public void onClick(View v) {
        if (HomeFragment.multipleActionsMenu.isExpanded()) {
            HomeFragment.hideLayout.setAlpha(1.0f);
        } else {
            HomeFragment.hideLayout.setAlpha(0.7f);
        }
        HomeFragment.multipleActionsMenu.toggle();
    }
}
