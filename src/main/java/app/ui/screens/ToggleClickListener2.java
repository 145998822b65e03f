/*
 * Image-picker dialog click: with read-storage permission it opens the picker and then closes the
 * dialog; without it, it closes the dialog first and requests the permission.
 */
package app.ui.screens;

import android.view.View;

public class ToggleClickListener2 implements View.OnClickListener {
    public final ProfileFragment owner;
    public ToggleClickListener2(ProfileFragment owner) { this.owner = owner; }
    @Override
    public void onClick(View v) {
        // The dialog closes on both paths, so a permission request never leaves it open behind the
        // system prompt.
        if (owner.permissionHelper.hasReadStoragePermission()) {
            owner.openImagePicker();
            owner.imagePickerDialog.dismiss();
        } else {
            owner.imagePickerDialog.dismiss();
            owner.permissionHelper.requestReadStoragePermission();
        }
    }
}
