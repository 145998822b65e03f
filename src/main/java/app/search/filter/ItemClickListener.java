/*
 * Handles a tap on one filter row: it dismisses the adapter's dialog, then passes the row's item
 * and index to the dialog's listener if one is set.
 */
package app.search.filter;

import android.view.View;

import com.android.assetplus.data_model.JsonKeyVal;

public class ItemClickListener implements View.OnClickListener {
    public final FilterDialog.FilterAdapter adapter;
    public final JsonKeyVal item;
    public final int index;

    public ItemClickListener(FilterDialog.FilterAdapter adapter, JsonKeyVal item, int index) {
        this.adapter = adapter;
        this.item = item;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        adapter.dialog.dismiss();
        FilterDialog.FilterListener listener = adapter.dialog.listener;
        // With no listener the dialog still closes, and the tap is otherwise dropped.
        if (listener != null)
            listener.onItemSelected(item, index);
    }
}
