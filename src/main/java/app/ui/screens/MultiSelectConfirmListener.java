package app.ui.screens;

import android.app.Dialog;
import android.view.View;

/**
 * Confirm button for the multi-select dialog. It writes the selected item names back to
 * FilterPanelFragment.
 */
public class MultiSelectConfirmListener implements View.OnClickListener{

	public final FilterPanelFragment owner;
	public final Dialog dialog;

	public MultiSelectConfirmListener(FilterPanelFragment owner, Dialog dialog){
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		StringBuilder item_names = new StringBuilder();
		// An item counts as selected when its status equals "1", compared without regard to case.
		for (int i = 0; i<owner.optionAdapter.items.size();i++){
			if(owner.optionAdapter.items.get(i).getStatus().equalsIgnoreCase("1"))
			{
				item_names.append(owner.optionAdapter.items.get(i).getName());
				item_names.append(",");
			}
		}
		try{
			// Drops the trailing comma. With no selection the builder is empty, the delete throws,
			// the catch absorbs it, and the previous selection stays in place.
			item_names.deleteCharAt(item_names.length()-1);
			owner.selectedNames = item_names.toString();
			owner.selectedText.setText(owner.selectedNames);
		}catch (Exception e) {
			e.printStackTrace();
		}

		// The dialog closes whether or not anything was selected.
		dialog.dismiss();
	}
}
