/*
 * After inflation, onFinishInflate hides and disables each button from the layout. It gives each
 * one a fade-in and a fade-out inside the two shared animator sets, then appends the add button
 * last. expand and collapse flip the expanded flag and the touch delegate, cancel the opposite set
 * and start their own. ExpandListener then enables or disables the buttons from that flag.
 * onLayout maps every child except the last, the add button, to a full-width tap strip.
 */
package com.android.assetplus.utils.floatingactionbutton;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.TouchDelegate;
import android.view.View;
import android.widget.LinearLayout;

import com.bsetec.assetplus.R;

import app.fab.AnimatedMenuIcon;
import app.fab.ExpandedTouchDelegate;
import app.fab.LayerTypeAnimatorListener;

/**
 * A column of the action buttons written inside it in the layout, over an add button. Expanding
 * fades the buttons in and turns the plus sign into a cross; collapsing fades them out, and
 * collapsed buttons take no taps. The add button does what the listener given to
 * setAddButtonClickListener does.
 */
public class FloatingActionsMenu extends LinearLayout {
    /**
     * The duration is in milliseconds. setDuration on an AnimatorSet applies it to every animation
     * played in that set.
     */
    public static final int ANIMATION_DURATION = 300;

    public int addButtonIconColor;
    public int addButtonNormalColor;
    public int addButtonPressedColor;
    public boolean addButtonStrokeVisible;
    public final AnimatorSet expandAnimation = new AnimatorSet().setDuration(ANIMATION_DURATION);
    public final AnimatorSet collapseAnimation = new AnimatorSet().setDuration(ANIMATION_DURATION);
    public RotatingIconDrawable rotatingDrawable;
    public final AnimatedMenuIcon addButton;
    public final ExpandedTouchDelegate touchDelegate = new ExpandedTouchDelegate(this);
    /**
     * expand, collapse, toggle and ExpandListener all read this flag. It starts false, which
     * matches the hidden buttons.
     */
    public boolean expanded;
    public OnFloatingActionsMenuUpdateListener updateListener;

    public FloatingActionsMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.END);
        TypedArray values = context.obtainStyledAttributes(attrs, R.styleable.FloatingActionsMenu);
        addButtonIconColor = values.getColor(R.styleable.FloatingActionsMenu_fab_addButtonPlusIconColor, Color.WHITE);
        addButtonNormalColor = values.getColor(R.styleable.FloatingActionsMenu_fab_addButtonColorNormal, getResources().getColor(R.color.colorAccent));
        addButtonPressedColor = values.getColor(R.styleable.FloatingActionsMenu_fab_addButtonColorPressed, addButtonNormalColor);
        addButtonStrokeVisible = values.getBoolean(R.styleable.FloatingActionsMenu_fab_addButtonStrokeVisible, true);
        values.recycle();
        // The add button is created here but only added as a child in onFinishInflate, after the
        // layout's buttons, so it ends up as the last child.
        addButton = new AnimatedMenuIcon(this, context);
        addButton.updateBackground();
        setTouchDelegate(touchDelegate);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // One listener serves both sets, so the enable pass runs at the start of either. By then,
        // expand or collapse has already flipped expanded.
        ExpandListener expandListener = new ExpandListener();
        expandAnimation.addListener(expandListener);
        collapseAnimation.addListener(expandListener);
        // This loop runs before addButton is added, so only the layout's buttons get fades. Adding
        // it first would hide and disable the add button as well.
        for (int i = 0; i < getChildCount(); i++) {
            View button = getChildAt(i);
            // Each button starts invisible and untappable, which matches the menu starting
            // collapsed.
            button.setAlpha(0f);
            button.setEnabled(false);
            ObjectAnimator fadeIn = ObjectAnimator.ofFloat(button, View.ALPHA, 0f, 1f);
            ObjectAnimator fadeOut = ObjectAnimator.ofFloat(button, View.ALPHA, 1f, 0f);
            fadeIn.addListener(new LayerTypeAnimatorListener(expandListener, button));
            fadeOut.addListener(new LayerTypeAnimatorListener(expandListener, button));
            // play with no before or after adds each fade unordered, so all the buttons fade
            // together.
            expandAnimation.play(fadeIn);
            collapseAnimation.play(fadeOut);
        }
        addView(addButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** While expanded, a tap anywhere across the menu's width at a button's height goes to that button. */
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The strips are rebuilt on every layout pass, so a moved or resized button never keeps a
        // stale rectangle.
        touchDelegate.delegates.clear();
        // getChildCount() - 1 skips the last child, the add button, which takes its own taps.
        for (int i = 0; i < getChildCount() - 1; i++) {
            View button = getChildAt(i);
            // For example, a button spanning y 40 to 96 in a menu 300 px wide gets Rect(0, 40,
            // 300, 96).
            touchDelegate.delegates.add(new TouchDelegate(new Rect(0, button.getTop(), getWidth(), button.getBottom()), button));
        }
    }

    public void setAddButtonClickListener(OnClickListener listener) {
        addButton.setOnClickListener(listener);
    }

    public void setOnFloatingActionsMenuUpdateListener(OnFloatingActionsMenuUpdateListener listener) {
        updateListener = listener;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void toggle() {
        if (expanded) {
            collapse();
        } else {
            expand();
        }
    }

    public void expand() {
        if (!expanded) {
            expanded = true;
            touchDelegate.enabled = true;
            // Cancelling a running collapse first stops the two sets from driving the same alpha
            // values at once.
            collapseAnimation.cancel();
            expandAnimation.start();
            // The listener hears of a change only when the state actually flips; calling expand
            // again while expanded does nothing.
            if (updateListener != null) {
                updateListener.onMenuExpanded();
            }
        }
    }

    public void collapse() {
        if (expanded) {
            expanded = false;
            touchDelegate.enabled = false;
            expandAnimation.cancel();
            collapseAnimation.start();
            if (updateListener != null) {
                updateListener.onMenuCollapsed();
            }
        }
    }

    /** Told when the menu expands or collapses. */
    public interface OnFloatingActionsMenuUpdateListener {
        default void onMenuExpanded() {
        }

        default void onMenuCollapsed() {
        }
    }

    /** As an expand or a collapse starts, lets the buttons take taps only while the menu is expanded. */
    public class ExpandListener extends AnimatorListenerAdapter {
        @Override
        public void onAnimationStart(Animator animation) {
            // The last child, the add button, is skipped, so it stays enabled in both states.
            for (int i = 0; i < getChildCount() - 1; i++) {
                getChildAt(i).setEnabled(expanded);
            }
        }
    }

    /** The add button's icon, drawn turned by its rotation. */
    public static class RotatingIconDrawable extends LayerDrawable {
        public float rotation;

        public RotatingIconDrawable(Drawable drawable) {
            super(new Drawable[] {drawable});
        }

        public void setRotation(float rotation) {
            this.rotation = rotation;
            invalidateSelf();
        }

        @Override
        public void draw(Canvas canvas) {
            canvas.save();
            // Turning about the centre of the bounds keeps the icon in place; for example, a
            // 45-degree turn makes a plus into a cross. save and restore keep the turn out of
            // later drawing.
            canvas.rotate(rotation, getBounds().centerX(), getBounds().centerY());
            super.draw(canvas);
            canvas.restore();
        }
    }
}
