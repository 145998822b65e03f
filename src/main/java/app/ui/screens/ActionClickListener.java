package app.ui.screens;

import android.view.View;

/**
 * The gallery opens and the photo dialog closes only when storage may be read; otherwise that
 * permission is asked for.
 */
public class ActionClickListener implements View.OnClickListener {

    public final BuilderProfileFragment2 controller;

    public ActionClickListener(BuilderProfileFragment2 controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        if (controller.permissionHelper.hasReadStoragePermission()) {
            controller.openGallery();
            controller.photoDialog.dismiss();
        } else
            controller.permissionHelper.requestReadStoragePermission();

    }
}
