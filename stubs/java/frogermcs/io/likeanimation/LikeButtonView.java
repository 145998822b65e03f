// Stand-in for frogermcs' LikeAnimation LikeButtonView (a sample, not published): the frame of a
// row's star, circle and dots, with the interpolators, the on/off state and the running animation
// that the app's like listeners share.
package frogermcs.io.likeanimation;

import android.animation.AnimatorSet;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;

public class LikeButtonView extends FrameLayout {
    public static final DecelerateInterpolator DECELERATE_INTERPOLATOR = new DecelerateInterpolator();
    public static final AccelerateDecelerateInterpolator ACCELERATE_DECELERATE_INTERPOLATOR = new AccelerateDecelerateInterpolator();
    public static final OvershootInterpolator OVERSHOOT_INTERPOLATOR = new OvershootInterpolator(4);
    public static boolean isChecked;
    public static AnimatorSet animatorSet;

    public LikeButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
