/*
 * On click, clears the city filter: the label goes back to "City", every city's status is set to
 * "0", and the dialog closes.
 */
package app.ui.screens;

import android.app.Dialog;
import android.view.View;

public class CityFilterListener implements View.OnClickListener {
    public final BuilderProfileFragment2 host;
    public final Dialog dialog;

    public CityFilterListener(BuilderProfileFragment2 host, Dialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        host.cityView.setText("City");
        // Status "0" is written to each entry, so no city stays marked after the reset.
        for (int i = 0; i < host.cities.size(); i++) {
            host.cities.get(i).setStatus("0");
        }
        dialog.dismiss();
    }
}
