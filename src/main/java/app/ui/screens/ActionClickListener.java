package app.ui.screens;

import android.view.View;

/**
 * The filter is applied and the dialog closed only when the helper reports it ready; otherwise the
 * helper is asked to prompt for the filter.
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
