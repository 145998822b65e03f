/*
 * Click handler that copies the fragment's selectedOperatingSince text into its operatingSince
 * view, then dismisses the dialog it was built with.
 */
package app.ui.screens;

import android.app.Dialog;
import android.view.View;

public class ApplyFilterListener implements View.OnClickListener {
    public final AgentProfileFragment fragment;
    public final Dialog dialog;

    public ApplyFilterListener(AgentProfileFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        fragment.operatingSince.setText(fragment.selectedOperatingSince);
        dialog.dismiss();

    }
}
