/*
 * Closes the owning AgentProfileFragment on click by delegating to its closeFragment method.
 */
package app.ui.screens;

import android.view.View;

public class ForwardingClickListener implements View.OnClickListener {
    public final AgentProfileFragment owner;

    public ForwardingClickListener(AgentProfileFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.closeFragment();
    }
}
