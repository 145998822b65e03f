/*
 * On click, copies the owner's selectedOperatingSince into its operatingSinceView and dismisses
 * the dialog it was built with.
 */
package app.ui.screens;

import android.app.Dialog;
import android.view.View;

public class DefaultTextClickListener implements View.OnClickListener {
    public final BuilderProfileFragment2 owner;
    public final Dialog dialog;
    public DefaultTextClickListener(BuilderProfileFragment2 owner, Dialog dialog) { this.owner = owner; this.dialog = dialog; }

    @Override
    public void onClick(View v) {
        owner.operatingSinceView.setText(owner.selectedOperatingSince);
        dialog.dismiss();
    }
}
