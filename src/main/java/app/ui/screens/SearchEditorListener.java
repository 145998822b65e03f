/*
 * Handles the search field's editor action for FeaturedPropertyFragment by reading and changing
 * that fragment's fields directly and asking it to load page 1 for the typed text.
 */
package app.ui.screens;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import app.calendar.support.AppUtils;

public class SearchEditorListener implements TextView.OnEditorActionListener {
    public final FeaturedPropertyFragment fragment;

    public SearchEditorListener(FeaturedPropertyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // getText() returns an Editable, not a String, so it is converted to a String before
        // comparing it with empty input.
        if (fragment.searchEdit.getText().toString().equals("")) {
            FeaturedPropertyFragment.progressLayout.setVisibility(View.GONE);
            AppUtils.hideKeyboard(fragment.searchEdit);
            fragment.loadProperties(fragment.searchEdit.getText().toString(), 1);
        } else {
            fragment.searching = true;
            fragment.searchPageNo = 1;
            fragment.recyclerView.setVisibility(View.VISIBLE);
            // Rows are cleared and searchPageNo reset before the load, so results for the new
            // query start from page 1 on an empty list.
            fragment.adapter.clear();
            fragment.loadProperties(fragment.searchEdit.getText().toString(), 1);
            AppUtils.hideKeyboard(fragment.getActivity());
        }
        // Returning true consumes every editor action, whatever actionId or key event triggered
        // it.
        return true;
    }
}
