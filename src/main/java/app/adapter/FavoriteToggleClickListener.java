/*
 * Handles taps on a buyer row's save button: it pulses the view for 200 ms and flips the buyer's
 * saved flag when the animation ends. A flag of "0" becomes "1", saveHome is called with "1" and
 * the filled heart is shown. Any other value becomes "0", saveHome is called with "2" and the
 * outline heart is shown.
 */
package app.adapter;

import android.animation.Animator;
import android.view.View;

import com.bsetec.assetplus.R;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public class FavoriteToggleClickListener implements View.OnClickListener {

    private final BuyerPropertyAdapter adapter;
    private final int position;
    private final BuyerPropertyAdapter.BuyerViewHolder holder;

    public FavoriteToggleClickListener(BuyerPropertyAdapter adapter, int position, BuyerPropertyAdapter.BuyerViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        YoYo.with(Techniques.Pulse)
                .duration(200)
                .onEnd(new YoYo.AnimatorCallback() {
                    @Override
                    public void call(Animator animator) {

                        if (adapter.buyers.get(position).getBuyis_saved().equals("0")) {
                            adapter.buyers.get(position).setBuyis_saved("1");
                            adapter.saveHome(adapter.buyers.get(position).getBuyproprty_id(), "1");
                            holder.saveButton.setText(adapter.appContext.getResources().getString(R.string.fa_heart_filled));
                        } else {
                            adapter.buyers.get(position).setBuyis_saved("0");
                            holder.saveButton.setText(adapter.appContext.getResources().getString(R.string.fa_heart_outline));
                            adapter.saveHome(adapter.buyers.get(position).getBuyproprty_id(), "2");
                        }
                    }
                })
                .playOn(v);
    }
}
