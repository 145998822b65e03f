package app.ui.screens;

import android.view.View;

/**
 * Handles the photo dialog's camera choice in three steps. Without the camera permission it asks
 * for it; without storage permission it asks for that; only with both does the camera screen open
 * and the dialog close.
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
