package app.adapter;

import android.animation.Animator;

import com.daimajia.androidanimations.library.YoYo;

import app.ui.screens.AgentProfileFragment2;

/**
 * Opens the profile for a searchAgents row once the pulse ends, using getId rather than a user id.
 */
public class AgentSearchAnimationCallback implements YoYo.AnimatorCallback {
    public final AgentSearchClickListener listener;
    /**
     * Read when the row is tapped, so results that change during the pulse do not open another
     * agent.
     */
    public final String agentId;

    public AgentSearchAnimationCallback(AgentSearchClickListener listener) {
        this.listener = listener;
        this.agentId = String.valueOf(listener.adapter.searchAgents.get(listener.position).getId());
    }

    @Override
    public void call(Animator animator) {
        AgentProfileFragment2 profileFragment = new AgentProfileFragment2();
        listener.adapter.replaceFragment(profileFragment, agentId);
    }
}
