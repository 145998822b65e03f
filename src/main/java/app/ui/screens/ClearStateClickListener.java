/*
 * Clears the state filter on BuilderProfileFragment2: the label goes back to "State", every entry
 * in states gets status "0", and the dialog closes.
 */
package app.ui.screens;

import android.app.Dialog;
import android.view.View;

public class ClearStateClickListener implements View.OnClickListener {
    public final BuilderProfileFragment2 owner;
    public final Dialog dialog;

    public ClearStateClickListener(BuilderProfileFragment2 owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        owner.stateView.setText("State");
        for (int i = 0; i < owner.states.size(); i++) {
            owner.states.get(i).setStatus("0");
        }
        dialog.dismiss();
    }
}
