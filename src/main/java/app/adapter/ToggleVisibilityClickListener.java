/*
 * Expands a saved-search row. It hides the read-more title, the more title and the divider, and
 * shows the small read-more layout, the read-more layout and the more layout. It only sets
 * visibility, so tapping again changes nothing.
 */
package app.adapter;

import android.view.View;

public class ToggleVisibilityClickListener implements View.OnClickListener {
    public final SavedSearchAdapter.SavedSearchViewHolder holder;

    public ToggleVisibilityClickListener(SavedSearchAdapter adapter, SavedSearchAdapter.SavedSearchViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.readMoreTitle.setVisibility(View.GONE);
        holder.moreTitle.setVisibility(View.GONE);
        holder.readMoreDivider.setVisibility(View.GONE);
        holder.readMoreLayoutSmall.setVisibility(View.VISIBLE);
        holder.readMoreLayout.setVisibility(View.VISIBLE);
        holder.moreLayout.setVisibility(View.VISIBLE);
    }
}
