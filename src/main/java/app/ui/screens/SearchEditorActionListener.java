/*
 * Runs the bids search when the keyboard action is pressed in the search field. An empty field
 * hides the spinner and keyboard and requests page one with an empty key, leaving the mode flags
 * and rows as they were. Any other text switches the host into search mode, resets the search
 * counter and end flag, clears the rows and requests search page one.
 */
package app.ui.screens;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import app.calendar.support.AppUtils;

public class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final ManageBidsFragment host;

    public SearchEditorActionListener(ManageBidsFragment host) {
        this.host = host;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Compares the text as a String, so this branch runs only if the field is empty.
        if (host.searchEdit.getText().toString().equals("")) {
            host.progressLayout.setVisibility(View.GONE);
            AppUtils.hideKeyboard(host.searchEdit);
            // isSearching keeps its earlier value here, so showList handles the page under
            // whichever mode was already active.
            host.loadPage(1, host.searchEdit.getText().toString());
        } else {
            host.isSearching = true;
            host.hasMoreSearch = true;
            host.searchPageNo = 1;
            host.recyclerView.setVisibility(View.VISIBLE);
            host.adapter.clear();
            host.loadPage(1, host.searchEdit.getText().toString());
            AppUtils.hideKeyboard(host.getActivity());
        }
        // Returning true for every action marks the event as handled.
        return true;
    }
}
