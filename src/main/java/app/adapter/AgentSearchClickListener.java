/*
 * Plays a 200 ms pulse on a tapped search result. A new AgentSearchAnimationCallback, built at tap
 * time, reads the result's id then and opens that profile when the pulse ends.
 */
package app.adapter;

import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public class AgentSearchClickListener implements View.OnClickListener {
    public final AgentListAdapter adapter;
    public final int position;

    public AgentSearchClickListener(AgentListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        YoYo.with(Techniques.Pulse)
                .duration(200)
                .onEnd(new AgentSearchAnimationCallback(this))
                .playOn(v);
    }
}
