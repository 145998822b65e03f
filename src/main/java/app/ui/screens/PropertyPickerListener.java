/*
 * Handles a tap on an option in OptionDialogs.MoreAdapter: shows its value in moreView, stores it
 * as possessionKey, refreshes the list and closes the dialog.
 */
package app.ui.screens;

import android.view.View;

import com.android.assetplus.data_model.JsonKeyVal;

public class PropertyPickerListener implements View.OnClickListener {
    public final OptionDialogs.MoreAdapter holder;
    /**
     * Holds the option itself rather than a position, so it does not depend on the adapter's list
     * order at tap time.
     */
    public final JsonKeyVal item;

    public PropertyPickerListener(OptionDialogs.MoreAdapter holder, JsonKeyVal item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        holder.saveSearchFragment.moreView.setText(item.getValue());
        holder.saveSearchFragment.possessionKey = item;
        holder.notifyDataSetChanged();
        holder.dialog.dismiss();
    }
}
