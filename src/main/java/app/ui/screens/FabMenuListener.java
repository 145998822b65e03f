package app.ui.screens;

import com.android.assetplus.utils.floatingactionbutton.FloatingActionsMenu;

/**
 * Holds the host for floating menu callbacks.
 */
public class FabMenuListener implements FloatingActionsMenu.OnFloatingActionsMenuUpdateListener {
    public final AlphaToggleHost owner;
    public FabMenuListener(AlphaToggleHost owner) { this.owner = owner; }
}
