/*
 * Asks for a server delete of one property, then removes that row from the adapter's own list,
 * redraws it and closes the dialog. It runs when "yes" is tapped in the dialog that
 * DeleteClickListener opens, and takes the adapter and row position from that listener.
 */
package app.adapter;

import android.app.Dialog;
import android.view.View;

import app.ui.screens.PropertyListFragment;

public class ConfirmDeleteListener implements View.OnClickListener {
    public final DeleteClickListener deleteListener;
    public final Dialog dialog;

    public ConfirmDeleteListener(DeleteClickListener deleteListener, Dialog dialog) {
        this.deleteListener = deleteListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The property id has to be read before the remove on the next line, because removing
        // shifts every later item down one place.
        deleteListener.adapter.deleteProperty(deleteListener.adapter.properties.get(deleteListener.position).getPropertyId());
        deleteListener.adapter.properties.remove(deleteListener.position);
        // The row is removed locally at once, whatever the server replies; a full refresh rebinds
        // every row, so each remaining row gets a listener with its new position.
        deleteListener.adapter.notifyDataSetChanged();
        // The static noDataText on PropertyListFragment must already be set, or this line throws.
        if (deleteListener.adapter.properties.size() == 0){
            PropertyListFragment.noDataText.setVisibility(View.VISIBLE);
        } else {
            PropertyListFragment.noDataText.setVisibility(View.GONE);
        }
        dialog.dismiss();
    }
}
