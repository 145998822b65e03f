/*
 * Click handler that creates a ServiceAreaFragment and passes it, with the owning OptionDialogs,
 * to OptionDialogs.replaceWithFragment.
 */
package app.ui.screens;

import android.view.View;

public class OpenPageClickListener implements View.OnClickListener {
    public final OptionDialogs owner;

    public OpenPageClickListener(OptionDialogs dialogs) {
        this.owner = dialogs;
    }

    @Override
    public void onClick(View v) {
        ServiceAreaFragment serviceAreaFragment = new ServiceAreaFragment();
        OptionDialogs.replaceWithFragment(owner, serviceAreaFragment);
    }
}
