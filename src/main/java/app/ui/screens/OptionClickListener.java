/*
 * Click handler for one option in the more-filter adapter. It shows the option's value in
 * moreView, stores the option as possessionStatus, refreshes the rows and dismisses the dialog.
 */
package app.ui.screens;

import android.view.View;

import com.android.assetplus.data_model.JsonKeyVal;

public class OptionClickListener implements View.OnClickListener {
    public final ChoiceDialogs.MoreFilterAdapter holder;
    public final JsonKeyVal value;
    public OptionClickListener(ChoiceDialogs.MoreFilterAdapter holder, JsonKeyVal value) { this.holder = holder; this.value = value; }
    @Override
    public void onClick(View v) {
        holder.choiceDialogs.moreView.setText(value.getValue());
        holder.choiceDialogs.possessionStatus = value;
        holder.notifyDataSetChanged();
        holder.dialog.dismiss();
    }
}
