/*
 * On a row click, plays a 200 ms pulse on the clicked view and, once the pulse ends, asks the
 * adapter to open the detail screen for the bean bound to that row.
 */
package app.adapter;

import android.animation.Animator;
import android.view.View;

import com.android.assetplus.data_model.Buy_Rent.BuyRentBean;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

class ItemClickListener implements View.OnClickListener {
    final BuyRentAdapter adapter;
    final BuyRentBean bean;

    public ItemClickListener(BuyRentAdapter adapter, BuyRentBean bean) {

        this.adapter=adapter;
        this.bean=bean;
    }

    @Override
    public void onClick(View v) {
        YoYo.with(Techniques.Pulse)
                .duration(200)
                .onEnd(new YoYo.AnimatorCallback() {

                    @Override
                    public void call(Animator animator) {
                        // Runs in onEnd, so the fragment transaction starts only after the pulse
                        // has finished on the row.
                        adapter. openPropertyDetail(bean.getPropertyId());
                    }
                }).playOn(v);
    }
}
