/*
 * Plays a 200 ms pulse animation on a tapped buyer row. When the animation ends, it opens that
 * row's property detail through the BuyerPropertyAdapter it holds.
 */
package app.adapter;

import android.animation.Animator;
import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public class ItemPulseClickListener implements View.OnClickListener {
    public final BuyerPropertyAdapter holder;
    public final int position;

    public ItemPulseClickListener(BuyerPropertyAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        YoYo.with(Techniques.Pulse)
                .duration(200)
                .onEnd(new YoYo.AnimatorCallback(){
                    @Override
                    public void call(Animator animator){
                        // Runs only after the animation finishes. The buyer at position is looked
                        // up at that moment, and its property id is passed on.
                        holder.openPropertyDetail(holder.buyers.get(position).getBuyproprty_id());
                    }
                })
                .playOn(v);
    }
}
