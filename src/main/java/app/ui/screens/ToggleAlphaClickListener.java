/*
 * Toggles the host's actions menu and sets the property layout's alpha to match the menu's new
 * state.
 */
package app.ui.screens;

import android.view.View;

public class ToggleAlphaClickListener implements View.OnClickListener {
    public final PropertyDetailFragment host;

    public ToggleAlphaClickListener(PropertyDetailFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // The state is read before the toggle, so an expanded menu is about to close and gets full
        // opacity, while a collapsed one is about to open and dims the layout to 0.7.
        if (host.actionsMenu.isExpanded()) {
            host.hidePropertyLayout.setAlpha(1.0f);
        } else {
            host.hidePropertyLayout.setAlpha(0.7f);
        }
        host.actionsMenu.toggle();
    }
}
