/*
 * Opens the next screen from the owner's dialog only when both camera and write-storage permission
 * are held. Otherwise it requests the first missing one, camera before storage, and leaves the
 * dialog open; this listener does not resume after a grant.
 */
package app.ui.screens;

import android.view.View;

public class FilterToggleClickListener implements View.OnClickListener {
    public final AgentProfileFragment owner;

    public FilterToggleClickListener(AgentProfileFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.permissionHelper.hasCameraPermission()) {
            if (owner.permissionHelper.hasWriteStorageAccess())
            {
                owner.openNextFragment();
                owner.dialog.dismiss();
            } else
            {
                owner.permissionHelper.requestWriteStoragePermission();
            }
        } else
        {
            owner.permissionHelper.requestCameraPermission();
        }
    }
}
