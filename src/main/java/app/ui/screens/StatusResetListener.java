/*
 * When the reset control is clicked, resets the operating-since filter on AgentProfileFragment and
 * closes its filter dialog.
 */
package app.ui.screens;

import android.app.Dialog;
import android.view.View;

public class StatusResetListener implements View.OnClickListener {
    public final AgentProfileFragment fragment;
    public final Dialog filterDialog;

    public StatusResetListener(AgentProfileFragment fragment,
            Dialog filterDialog) {
        this.fragment=fragment;
        this.filterDialog=filterDialog;
    }

    @Override
    public void onClick(View view) {
        fragment.operatingSince.setText("Operating Since");


        // Every entry's status becomes "0" whatever it was before. An empty list leaves only the
        // label reset.
        for (int i = 0; i < fragment.operatingSinceList.size(); i++) {
            fragment.operatingSinceList.get(i).setStatus("0");
        }
        filterDialog.dismiss();
    }
}
