/*
 * Forwards a click to whichever bid-management arrow is visible, running that arrow's own click
 * listener; if both are visible, each is clicked, bidManagementArrow first.
 */
package app.ui.screens;

import android.view.View;

public class SecondaryButtonsClickListener implements View.OnClickListener {
    public final SideMenuFragment owner;

    public SecondaryButtonsClickListener(SideMenuFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.bidManagementArrow.getVisibility() == View.VISIBLE) {
            owner.bidManagementArrow.callOnClick();
        }
        if (owner.bidManagementUpArrow.getVisibility() == View.VISIBLE) {
            owner.bidManagementUpArrow.callOnClick();
        }
    }
}
