/*
 * Plays a 200 ms YoYo pulse on the tapped view and calls onViewClicked, which each subclass
 * supplies, only when that animation ends. The real click work therefore runs after the pulse, not
 * at the tap.
 */
package app.anim.model;

import android.animation.Animator;
import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

// pulse animation on view press
public abstract class PulseClickListener implements View.OnClickListener {

    @Override
    public void onClick(final View view) {
        YoYo.with(Techniques.Pulse)
                .duration(200)
                .onEnd(new YoYo.AnimatorCallback() {
                    @Override
                    public void call(Animator animator) {
                        onViewClicked(view);
                    }
                })
                .playOn(view);
    }

    public abstract void onViewClicked(View view);
}
