/*
 * Handles a confirm tap by checking camera, write-storage and record-audio permissions in that
 * order through the fragment's permissionHelper. The first missing permission is requested and
 * nothing else happens on that tap.
 */
package app.addproperty;

import android.app.Dialog;
import android.view.View;

public class ConfirmClickListener implements View.OnClickListener {
    public final PropertyAvailabilityFragment fragment;
    public final Dialog dialog;

    public ConfirmClickListener(PropertyAvailabilityFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        fragment.pendingPermissionRequest = 3;

        // camera, storage and record audio access are all needed
        if (!fragment.permissionHelper.hasCameraPermission()) {
            fragment.permissionHelper.requestCameraPermission();
        }
        else if (!fragment.permissionHelper.hasWriteStoragePermission()) {
            // The check here is on write access only, but requestStoragePermissions asks for write
            // and read together.
            fragment.permissionHelper.requestStoragePermissions();
        }
        else if (!fragment.permissionHelper.hasRecordAudioPermission()) {
            // only audio access was not allowed
            fragment.permissionHelper.requestRecordAudioPermission();
        }
        else {
            // This branch runs only with all three permissions granted; the dialog closes before
            // openCamera is called.
            dialog.dismiss();
            fragment.openCamera();
        }
    }
}
