/*
 * On a tap, checks read-storage permission. If it is missing, it is requested under code 5 and the
 * tap ends; otherwise the dialog closes and the fragment opens a video picker for videoId.
 */
package app.addproperty;

import android.app.Dialog;
import android.view.View;

public class VideoShareClickListener implements View.OnClickListener {
    public final PropertyAvailabilityFragment fragment;
    public final Dialog dialog;
    public final String videoId;

    public VideoShareClickListener(PropertyAvailabilityFragment fragment, Dialog dialog, String videoId) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.videoId = videoId;
    }

    @Override
    public void onClick(View view) {
        // Set to 4 before the check, so the field holds 4 on both the request path and the picker
        // path.
        fragment.pendingPermissionRequest = 4;

        if (!fragment.permissionHelper.hasReadStoragePermission()) {
            fragment.permissionHelper.requestReadStoragePermission();
        }
        else {
            dialog.dismiss();
            fragment.openVideoPicker(videoId, "videos");
        }
    }
}
