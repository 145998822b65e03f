/*
 * Click handler for a top-city row: it pulses the tapped view for 200 ms and, when the pulse ends,
 * passes itself to CityPulseEndCallback, which reads the adapter, position and image URL stored
 * here.
 */
package app.home.adapters;

import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public class CityClickListener implements View.OnClickListener {
    public final TopCitiesAdapter adapter;
    public final int position;
    public final String imageUrl;

    public CityClickListener(TopCitiesAdapter adapter, int position, String imageUrl) {
        this.adapter = adapter;
        this.position = position;
        this.imageUrl = imageUrl;
    }

    @Override
    public void onClick(View v) {
        YoYo.with(Techniques.Pulse).duration(200)
                .onEnd(new CityPulseEndCallback(this))
                .playOn(v);
    }
}
