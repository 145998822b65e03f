package app.ui.screens;

import android.view.View;

/**
 * Footer click handler that asks the paging listener for the adapter's last item.
 */
public class LastItemClickListener implements View.OnClickListener {

    public final AddBiddingFragment fragment;

    public LastItemClickListener(AddBiddingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // If the adapter is empty, the index passed is -1.
        fragment.pagingListener.f(fragment.bidsAdapter.getItemCount() - 1);
    }
}
