/*
 * Applies the pending text of BuilderProfileFragment2 and closes its dialog: a click copies the
 * fragment's pendingText into stateView, then dismisses the dialog given at construction.
 */
package app.ui.screens;

import android.app.Dialog;
import android.view.View;

public class ResetTextClickListener implements View.OnClickListener {
    public final BuilderProfileFragment2 fragment;
    public final Dialog dialog;

    public ResetTextClickListener(BuilderProfileFragment2 fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        fragment.stateView.setText(fragment.pendingText);
        dialog.dismiss();
    }
}
