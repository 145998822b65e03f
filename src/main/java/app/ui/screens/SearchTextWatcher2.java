/*
 * Text watcher on FeaturedPropertyFragment's search box that acts only when the text becomes
 * empty. It then clears the adapter, toggles the static empty message and requests page 1 with an
 * empty query.
 */
package app.ui.screens;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

// Reloads the featured properties when the search text is cleared
public class SearchTextWatcher2 implements TextWatcher {
    public final FeaturedPropertyFragment searchFragment;

    public SearchTextWatcher2(FeaturedPropertyFragment fragment) {
        this.searchFragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable editable) {
        if (editable.toString().length() == 0) {
            searchFragment.adapter.clear();
            // featuredList is checked before the reload is requested, so the message reflects the
            // list as it stood when the text was cleared.
            if (searchFragment.featuredList.size() == 0) {
                FeaturedPropertyFragment.emptyText.setVisibility(View.VISIBLE);
            } else {
                FeaturedPropertyFragment.emptyText.setVisibility(View.GONE);
            }
            searchFragment.loadProperties("", 1);
        }
    }
}
