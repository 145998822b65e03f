/*
 * Forwards a click to whichever lead-management arrow is visible, running that arrow's own click
 * listener; if both are visible, each is clicked, leadManagementArrow first.
 */
package app.ui.screens;

import android.view.View;

public class PrimaryButtonsClickListener implements View.OnClickListener {
    public final SideMenuFragment owner;

    public PrimaryButtonsClickListener(SideMenuFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.leadManagementArrow.getVisibility() == View.VISIBLE) {
            owner.leadManagementArrow.callOnClick();
        }
        if (owner.leadManagementUpArrow.getVisibility() == View.VISIBLE) {
            owner.leadManagementUpArrow.callOnClick();
        }
    }
}
