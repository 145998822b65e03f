package app.ui.screens;

import android.view.View;

/**
 * Handles the toggle's confirm button in three steps. With nothing selected it prompts for a
 * selection; with an incomplete selection it prompts to finish; only a complete selection is
 * applied and closes the dialog.
 */
public class ToggleClickListener implements View.OnClickListener {

    public final FilterPanelFragment controller;

    public ToggleClickListener(FilterPanelFragment controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        if (!controller.toggleHelper.hasSelection()) {
            controller.toggleHelper.requestSelection();
        } else {
            if (controller.toggleHelper.isSelectionComplete()) {
                controller.applySelection();
                controller.filterDialog.dismiss();
            } else {
                controller.toggleHelper.requestCompletion();
            }
        }
    }
}
