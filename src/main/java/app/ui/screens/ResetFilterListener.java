/*
 * On click, puts the host's pendingValue back into the city label and closes the dialog; unlike
 * the city filter reset, it leaves the cities' statuses untouched.
 */
package app.ui.screens;

import android.app.Dialog;
import android.view.View;

public class ResetFilterListener implements View.OnClickListener {
    public final BuilderProfileFragment2 host;
    public final Dialog dialog;

    public ResetFilterListener(BuilderProfileFragment2 host, Dialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        host.cityView.setText(host.pendingValue);
        dialog.dismiss();
    }
}
