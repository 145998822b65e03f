package app.adapter;

import android.animation.Animator;

import com.daimajia.androidanimations.library.YoYo;

import app.ui.screens.AgentProfileFragment2;

/**
 * Opens the profile for an agents row once the click pulse ends, using getUserId as the id.
 */
public class AgentProfileAnimationCallback implements YoYo.AnimatorCallback {
    public final AgentProfileClickListener listener;

    public AgentProfileAnimationCallback(AgentProfileClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void call(Animator animator) {
        AgentProfileFragment2 profileFragment = new AgentProfileFragment2();
        // The position is read when the animation ends, so the list must still hold that index.
        String agentId = String.valueOf(listener.adapter.agents.get(listener.position).getUserId());
        listener.adapter.pushFragment(profileFragment, agentId);
    }
}
