/*
 * Pops the top entry of the owning fragment's activity fragment back stack when the attached view
 * is clicked.
 */
package app.ui.screens;

import android.view.View;

public class BackStackClickListener implements View.OnClickListener {
    public final MediaPickerFragment owner;

    public BackStackClickListener(MediaPickerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.getActivity().getSupportFragmentManager().popBackStack();
    }
}
