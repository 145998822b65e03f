/*
 * Builds the floating menu's main-button icon so it spins with the menu. The background takes its
 * colours from the menu, and the icon is wrapped in a rotating drawable. That drawable's expand
 * and collapse animators are added to the menu's own animation sets.
 */
package app.fab;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.animation.OvershootInterpolator;

import com.android.assetplus.utils.floatingactionbutton.FloatingActionsMenu;

public class AnimatedMenuIcon extends MenuIconWrapper {
    public final FloatingActionsMenu menu;

    public AnimatedMenuIcon(FloatingActionsMenu menu, Context context) {
        super(context);
        this.menu = menu;
    }

    /**
     * Copies the menu's add-button colours and stroke flag into the inherited fields first, so the
     * superclass call that follows sees the menu's values.
     */
    @Override
    public void updateBackground() {
        this.iconColor = menu.addButtonIconColor;
        this.normalColor = menu.addButtonNormalColor;
        this.pressedColor = menu.addButtonPressedColor;
        this.strokeVisible = menu.addButtonStrokeVisible;
        super.updateBackground();
    }

    @Override
    public Drawable getIconDrawable() {
        final FloatingActionsMenu.RotatingIconDrawable iconDrawable = new FloatingActionsMenu.RotatingIconDrawable(
                super.getIconDrawable());
        // Each call replaces menu.rotatingDrawable and adds another pair of animators to the
        // menu's sets.
        menu.rotatingDrawable = iconDrawable;

        final OvershootInterpolator interpolator = new OvershootInterpolator();

        // 45f + 90f is 135 degrees: expand turns the icon from 0 to 135 and collapse turns it
        // back. The overshoot interpolator passes the end angle briefly before settling.
        final ObjectAnimator collapseAnimator = ObjectAnimator.ofFloat(
                iconDrawable, "rotation", 45f + 90f, 0f);
        final ObjectAnimator expandAnimator = ObjectAnimator.ofFloat(
                iconDrawable, "rotation", 0f, 45f + 90f);

        collapseAnimator.setInterpolator(interpolator);
        expandAnimator.setInterpolator(interpolator);

        menu.expandAnimation.play(expandAnimator);
        menu.collapseAnimation.play(collapseAnimator);

        return iconDrawable;
    }
}
