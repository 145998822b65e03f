/*
 * Click handler for a dialog in AgentProfileFragment. When read-storage permission is missing, it
 * only requests it and leaves the dialog open, so the user can tap again after granting.
 */
package app.ui.screens;

import android.view.View;

// Picks an image from the gallery when allowed, otherwise asks again
public  class DialogDismissClickListener implements View.OnClickListener {

    public final AgentProfileFragment fragment;

    public DialogDismissClickListener(AgentProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        if (fragment.permissionHelper.hasReadStoragePermission()) {
            fragment.pickImageFromGallery();
            fragment.dialog.dismiss();
        } else {
            fragment.permissionHelper.requestReadStoragePermission();
        }
    }
}
