/*
 * Runs when the pulse on a Send Request label ends and sends the request for that row's agent.
 */
package app.adapter;

import android.animation.Animator;

import com.daimajia.androidanimations.library.YoYo;

public class SendRequestAnimationCallback implements YoYo.AnimatorCallback {
    public final SendRequestClickListener clickListener;
    public SendRequestAnimationCallback(SendRequestClickListener clickListener){
        this.clickListener =clickListener;
    }
    @Override
    public void call(Animator animator) {
        // The label text is the guard: only a row still showing Send Request changes, so repeated
        // taps send at most one request per bound row.
        if (clickListener.holder.requestSent.getText().toString().equals("Send Request")) {
            clickListener.holder.requestSent.setText("Request Sent");
            clickListener.adapter.agents.get(clickListener.position).setContactStatus(1);
            clickListener.adapter.sendRequest(clickListener.adapter.agents.get(clickListener.position).getAgentId());
        }
    }
}
