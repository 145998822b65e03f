/*
 * Plays a 200 ms pulse on the tapped Send Request label and passes this listener's adapter, holder
 * and position to SendRequestAnimationCallback, which acts when the pulse ends. That callback
 * reads these final fields directly.
 */
package app.adapter;

import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public class SendRequestClickListener implements View.OnClickListener {
    public final AgentListAdapter2 adapter;
    public final AgentListAdapter2.AgentViewHolder holder;
    public final int position;
    public SendRequestClickListener(AgentListAdapter2 adapter,
                                    AgentListAdapter2.AgentViewHolder holder, int
                                            position){
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;

    }
    @Override
    public void onClick(View view) {
        YoYo.with(Techniques.Pulse)
                .duration(200)
                .onEnd(new SendRequestAnimationCallback(
                        this))
                .playOn(view);
    }
}
