package app.ui.screens;

import android.view.View;

/**
 * Row click handler for the bidding choices. It stores the chosen item on the adapter's outer
 * object, shows its value there and closes the dialog.
 */
public class ItemSelectListener implements View.OnClickListener {

	public final ChoiceDialogs.BiddingFilterAdapter holder;
	public final int position;

	/** Constructs a listener to update the specified adapter's selection.
	 * @param holder the adapter to modify
	 * @param position the index of the selected item
	 */
	public ItemSelectListener(ChoiceDialogs.BiddingFilterAdapter holder, int position){
		this.holder = holder;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
			holder.outer.biddingView.setText(holder.items.get(position).getValue());
			holder.outer.bidding = holder.items.get(position);
			// The adapter is refreshed before the dialog is dismissed, so the rows redraw against
			// the new selection.
			holder.notifyDataSetChanged();
			holder.dialog.dismiss();
	}

}
