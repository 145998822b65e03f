package app.adapter;

import android.animation.Animator;

import com.daimajia.androidanimations.library.YoYo;

import app.ui.screens.AgentProfileFragment2;

/**
 * Opens the profile for an agents row once the click pulse ends, using getUserId as the id.
 */
public class AgentProfileAnimationCallback implements YoYo.AnimatorCallback {
    public final AgentProfileClickListener listener;
    /**
     * Read when the row is tapped, so a list that changes during the pulse does not open another
     * agent.
     */
    public final String agentId;

    public AgentProfileAnimationCallback(AgentProfileClickListener listener) {
        this.listener = listener;
        this.agentId = String.valueOf(listener.adapter.agents.get(listener.position).getUserId());
    }

    @Override
    public void call(Animator animator) {
        AgentProfileFragment2 profileFragment = new AgentProfileFragment2();
        listener.adapter.pushFragment(profileFragment, agentId);
    }
}
