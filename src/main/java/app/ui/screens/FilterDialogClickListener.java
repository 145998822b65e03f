/*
 * On click, closes the fragment's image picker dialog and then requests camera permission, opens
 * the profile fragment, or opens app settings, depending on permission and rationale state.
 */
package app.ui.screens;

import android.view.View;

public class FilterDialogClickListener implements View.OnClickListener {

	public final ProfileFragment fragment;

	public FilterDialogClickListener(ProfileFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (!fragment.permissionHelper.hasCameraPermission()) { // Request to system if permissions haven't been granted to this app
			fragment.imagePickerDialog.dismiss();
			fragment.permissionHelper.requestCameraPermission();
		} else {
			// Reached only when camera permission is already held.
			if (fragment.permissionHelper.shouldShowRationale()) {
				fragment.openProfileFragment();
				fragment.imagePickerDialog.dismiss();
			} else {
				fragment.imagePickerDialog.dismiss();
				fragment.permissionHelper.openAppSettings();
			}
		}
	}
}
