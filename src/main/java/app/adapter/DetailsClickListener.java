package app.adapter;

import android.view.View;

import app.calendar.support.AppUtils;

/**
 * Opens a screen using the owning adapter's context.
 */
public class DetailsClickListener implements View.OnClickListener {

    public final BidsAdapter2.BidsViewHolder viewHolder;

    public DetailsClickListener(BidsAdapter2.BidsViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        // The empty strings and the "data_adapter" tag are passed to share as they are.
        AppUtils.getInstance().share(viewHolder.getAdapter().context,"","","","data_adapter");
    }
}
