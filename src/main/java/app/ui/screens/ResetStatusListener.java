/*
 * Resets the status of every entry in the owner's residentialTypes to "0", then dismisses the
 * dialog.
 */
package app.ui.screens;

import android.app.Dialog;
import android.view.View;

public class ResetStatusListener implements View.OnClickListener {
    public final BuilderProfileFragment2 owner;
    public final Dialog dialog;
    public ResetStatusListener(BuilderProfileFragment2 owner, Dialog dialog) { this.owner = owner; this.dialog = dialog; }

    @Override
    public void onClick(View v) {
        // On an empty list the loop does nothing and the dialog still closes.
        for (int i = 0; i < owner.residentialTypes.size(); i++) {
            owner.residentialTypes.get(i).setStatus("0");
        }
        dialog.dismiss();
    }
}
