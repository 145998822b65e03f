/*
 * Click handler for a construction row: it pulses the tapped view for 200 ms and, when the pulse
 * ends, PulseEndCallback opens the property at the stored position in the stored adapter.
 */
package app.home.adapters;

import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public class PropertyClickListener implements View.OnClickListener {
    public final NewConstructionAdapter2 adapter;
    public final int position;

    public PropertyClickListener(NewConstructionAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        YoYo.with(Techniques.Pulse).duration(200)
                .onEnd(new PulseEndCallback(this))
                .playOn(v);
    }
}
