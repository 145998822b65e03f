package app.adapter;

import android.animation.Animator;

import com.daimajia.androidanimations.library.YoYo;

import app.ui.screens.AgentProfileFragment2;

/**
 * Opens the profile for a searchAgents row once the pulse ends, using getId rather than a user id.
 */
public class AgentSearchAnimationCallback implements YoYo.AnimatorCallback {
    public final AgentSearchClickListener listener;

    public AgentSearchAnimationCallback(AgentSearchClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void call(Animator animator) {
        AgentProfileFragment2 profileFragment = new AgentProfileFragment2();
        // The position was captured at bind time and is read again when the animation ends.
        String agentId = String.valueOf(listener.adapter.searchAgents.get(listener.position).getId());
        listener.adapter.replaceFragment(profileFragment, agentId);
    }
}
