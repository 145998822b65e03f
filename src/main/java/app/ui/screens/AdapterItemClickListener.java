/*
 * Click handler for one row of a bathroom option list: it shows that row's item value in the
 * owner's bathroom field, stores the item as bathroomKey, refreshes the list and closes the
 * dialog.
 */
package app.ui.screens;

import android.view.View;

public class AdapterItemClickListener implements View.OnClickListener {
    public final OptionDialogs.BathRoomAdapter adapter;
    public final int position;

    public AdapterItemClickListener(OptionDialogs.BathRoomAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.optionDialogs.bathroomView.setText(adapter.items.get(position).getValue());
        adapter.optionDialogs.bathroomKey = adapter.items.get(position);
        adapter.notifyDataSetChanged();
        adapter.dialog.dismiss();
    }
}
