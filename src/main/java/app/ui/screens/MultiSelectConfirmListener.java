/*
 * On confirm, joins the names of every residential item whose status is "1" into a comma-separated
 * string. It stores that string in the owner's separator field, shows it in residentialTypesView,
 * and closes the dialog.
 */
package app.ui.screens;

import android.app.Dialog;
import android.view.View;

/**
 * Confirm button for the multi-select dialog. It writes the selected item names back to
 * BuilderProfileFragment2.
 */
public class MultiSelectConfirmListener implements View.OnClickListener{

	public final BuilderProfileFragment2 owner;
	public final Dialog dialog;

	public MultiSelectConfirmListener(BuilderProfileFragment2 owner, Dialog dialog){
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		StringBuilder item_names = new StringBuilder();
		for (int i = 0; i<owner.residentialAdapter.residentialList.size();i++){
			if(owner.residentialAdapter.residentialList.get(i).getStatus().equalsIgnoreCase("1"))
			{
				item_names.append(owner.residentialAdapter.residentialList.get(i).getName());
				item_names.append(",");
			}
		}
		// Drops the trailing comma, so "Villa,Plot," becomes "Villa,Plot". With nothing selected,
		// deleting at index -1 throws, so separator and the view keep their old text.
		try{
			item_names.deleteCharAt(item_names.length()-1);
			owner.separator = item_names.toString();
			owner.residentialTypesView.setText(owner.separator);
		}catch (Exception e) {
			e.printStackTrace();
		}

		dialog.dismiss();
	}
}
