/*
 * On click, calls AppUtils.share with the saved-search adapter's context, three empty strings and
 * the tag data_adapter.
 */
package app.adapter;

import android.view.View;

import app.anim.model.PulseClickListener;
import app.calendar.support.AppUtils;

public class DataAdapterClickListener extends PulseClickListener {
    public final SavedSearchAdapter adapter;

    public DataAdapterClickListener(SavedSearchAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onViewClicked(View view) {
        AppUtils.share(adapter.context,"","","","data_adapter");
    }
}
