package app.addproperty;

import android.app.Dialog;
import android.view.View;

/**
 * Asks for camera and storage access one at a time, then opens the camera for the given photo
 * category.
 */
public class CameraPickClickListener implements View.OnClickListener {
    public final PropertyAvailabilityFragment fragment;
    public final String imageType;
    public final Dialog dialog;

    public CameraPickClickListener(PropertyAvailabilityFragment fragment, String imageType, Dialog dialog) {
        this.fragment = fragment;
        this.imageType = imageType;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Marks the photo camera as the pending action, so a granted permission resumes it.
        fragment.pendingPermissionRequest = 1;

        // Camera access is asked first and storage only once camera access is held, so the last
        // branch is reached only with both.
        if (!fragment.permissionHelper.hasCameraPermission()) {
            fragment.permissionHelper.requestCameraPermission();
        }
        else if (!fragment.permissionHelper.hasWriteStoragePermission()) {
            fragment.permissionHelper.requestStoragePermissions();
        }
        else {
            // The dialog stays open while a permission is being asked. It closes only when the
            // action goes ahead.
            dialog.dismiss();
            fragment.openLocationMap(imageType);
        }
    }
}
