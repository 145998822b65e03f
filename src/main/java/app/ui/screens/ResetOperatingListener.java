/*
 * On click, resets the operating-since filter: the label goes back to "Operating Since", every
 * year entry's status becomes "0", and the dialog closes.
 */
package app.ui.screens;

import android.app.Dialog;
import android.view.View;

public class ResetOperatingListener implements View.OnClickListener {
    public final BuilderProfileFragment2 host;
    public final Dialog dialog;

    public ResetOperatingListener(BuilderProfileFragment2 host, Dialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        host.operatingSinceView.setText("Operating Since");
        // The loop visits each entry, so no year stays marked as selected.
        for (int i = 0; i < host.operatingSinceYears.size(); ++i) {
            host.operatingSinceYears.get(i).setStatus("0");
        }
        dialog.dismiss();
    }
}
