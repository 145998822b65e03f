package app.ui.screens;

import android.view.View;

/**
 * The filter is applied and the dialog closed only when the helper reports it ready; otherwise the
 * helper is asked to prompt for the filter.
 */
public class ActionClickListener implements View.OnClickListener {

    public final FilterPanelFragment controller;

    public ActionClickListener(FilterPanelFragment controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        if (controller.toggleHelper.isFilterReady()) {
            controller.applyFilter();
            controller.filterDialog.dismiss();
        } else
            controller.toggleHelper.requestFilter();

    }
}
