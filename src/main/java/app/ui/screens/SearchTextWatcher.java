/*
 * Watches the bids search box and acts only when it becomes empty. If a search was active, it
 * clears the adapter, updates the shared no-data label from the size of bids, reloads page 1 and
 * leaves search mode.
 */
package app.ui.screens;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

public class SearchTextWatcher implements TextWatcher {
    public final ManageBidsFragment owner;
    public SearchTextWatcher(ManageBidsFragment owner) { this.owner = owner; }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Non-empty text is ignored here, so typing alone never triggers a load.
        if (s.toString().length() == 0) {
            owner.hasMoreSearch = true;
            if (owner.isSearching) {
                owner.adapter.clear();
                // The label reads bids after the adapter has been cleared, so it reflects that
                // list's current size.
                if (owner.bids.size() == 0) {
                    ManageBidsFragment.noDataText.setVisibility(View.VISIBLE);
                } else {
                    ManageBidsFragment.noDataText.setVisibility(View.GONE);
                }
                // The box is empty here, so page 1 is requested with an empty search string.
                owner.loadPage(1, owner.searchEdit.getText()
                        .toString());
                owner.isSearching = false;
            }
        }
    }
}
