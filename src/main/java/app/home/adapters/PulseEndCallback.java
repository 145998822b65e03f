/*
 * Runs when a row's pulse ends: it looks up the property ID at the listener's position in its
 * adapter's list and passes that ID to openProperty.
 */
package app.home.adapters;

import android.animation.Animator;

import com.daimajia.androidanimations.library.YoYo;

public class PulseEndCallback implements YoYo.AnimatorCallback {
    public final PropertyClickListener listener;

    public PulseEndCallback(PropertyClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void call(Animator animator) {
        listener.adapter.openProperty(
                listener.adapter.items.get(listener.position).getPropertyId());
    }
}
