package app.addproperty;

import android.app.Dialog;
import android.view.View;

/**
 * Asks for read storage access, then opens the device gallery for the given photo category.
 */
public class GalleryPickClickListener implements View.OnClickListener {
    public final PropertyAvailabilityFragment fragment;
    public final String imageType;
    public final Dialog dialog;

    public GalleryPickClickListener(PropertyAvailabilityFragment fragment, String imageType, Dialog dialog) {
        this.fragment = fragment;
        this.imageType = imageType;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Marks the photo picker as the pending action, so a granted read storage result resumes
        // it.
        fragment.pendingPermissionRequest = 2;

        // Picking from the gallery needs only read storage. Camera access is never asked for here.
        if (!fragment.permissionHelper.hasReadStoragePermission()) {
            fragment.permissionHelper.requestReadStoragePermission();
        }
        else {
            // While a permission is asked, the dialog stays open, so the user can tap again after
            // answering.
            dialog.dismiss();
            fragment.openPhotoPicker(imageType, "photo");
        }
    }
}
