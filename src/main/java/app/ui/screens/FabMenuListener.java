/*
 * A floating-actions-menu update listener that keeps the PropertyDetailFragment passed to its
 * constructor.
 */
package app.ui.screens;

import com.android.assetplus.utils.floatingactionbutton.FloatingActionsMenu;

public class FabMenuListener implements FloatingActionsMenu.OnFloatingActionsMenuUpdateListener {
    public final PropertyDetailFragment owner;
    public FabMenuListener(PropertyDetailFragment owner) { this.owner = owner; }
}
