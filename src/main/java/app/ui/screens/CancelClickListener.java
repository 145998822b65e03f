/*
 * Click handler for the video screen's cancel button. It pops the back stack without passing
 * recordings to uploadVideos.
 */
package app.ui.screens;

import android.view.View;

public class CancelClickListener implements View.OnClickListener {
    public final CameraVideoFragment owner;

    public CancelClickListener(CameraVideoFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View v) {
        owner.getActivity().getSupportFragmentManager().popBackStack();
    }
}
