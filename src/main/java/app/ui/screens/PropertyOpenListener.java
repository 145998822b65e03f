/*
 * Opens property details for the tapped row, passing that row's property id from localityItems to
 * the fragment's showPropertyDetail.
 */
package app.ui.screens;

import android.view.View;

public class PropertyOpenListener implements View.OnClickListener {
    public final BuilderProfileFragment.LocalityAdapter holder;
    public final int position;

    public PropertyOpenListener(BuilderProfileFragment.LocalityAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // position is captured at construction and must still index localityItems when tapped.
        holder.builderProfileFragment.showPropertyDetail(holder.localityItems.get(position).getProperty_id());
    }
}
