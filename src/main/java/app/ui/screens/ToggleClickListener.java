package app.ui.screens;

import android.view.View;

/**
 * Handles the toggle's confirm button in three steps. With nothing selected it prompts for a
 * selection; with an incomplete selection it prompts to finish; only a complete selection is
 * applied and closes the dialog.
 */
public class ToggleClickListener implements View.OnClickListener {

    public final BuilderProfileFragment2 controller;

    public ToggleClickListener(BuilderProfileFragment2 controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        if (!controller.permissionHelper.hasCameraPermission()) {
            controller.permissionHelper.requestCameraPermission();
        } else {
            if (controller.permissionHelper.hasWriteStoragePermission()) {
                controller.openImagePicker();
                controller.photoDialog.dismiss();
            } else {
                controller.permissionHelper.requestStoragePermissions();
            }
        }
    }
}
