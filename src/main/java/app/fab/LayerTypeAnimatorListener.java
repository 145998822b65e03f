/*
 * Gives a view a hardware layer while an animation runs and removes it when the animation ends, so
 * the view can be redrawn from a cached layer during the animation. The expandListener argument is
 * not stored.
 */
package app.fab;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.android.assetplus.utils.floatingactionbutton.FloatingActionsMenu;

public class LayerTypeAnimatorListener extends AnimatorListenerAdapter {
    public final View view;

    public LayerTypeAnimatorListener(FloatingActionsMenu.ExpandListener expandListener,
                                     View view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.setLayerType(View.LAYER_TYPE_NONE, null);
    }

    @Override
    public void onAnimationStart(Animator animation) {
        view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }
}
