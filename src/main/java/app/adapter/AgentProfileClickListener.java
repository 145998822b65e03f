/*
 * Plays a 200 ms pulse on a tapped starting-list row. A new AgentProfileAnimationCallback, built
 * at tap time, reads the agent id then and opens that profile when the pulse ends.
 */
package app.adapter;

import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public class AgentProfileClickListener implements View.OnClickListener {
    public final AgentListAdapter adapter;
    public final int position;

    public AgentProfileClickListener(AgentListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        YoYo.with(Techniques.Pulse)
                .duration(200)
                .onEnd(new AgentProfileAnimationCallback(this))
                .playOn(v);

    }
}
