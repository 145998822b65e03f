/*
 * updateBackground builds the button's look. A state list shows a pressedColor circle while the
 * button is pressed and a normalColor circle otherwise. When strokeVisible is set, a ring one
 * density unit wide is layered over the circles, and the icon is set as the image. The attribute
 * constructor reads the colours, stroke, icon and title from XML and then builds the background.
 * The one-argument constructor only sets the colours.
 */
package com.android.assetplus.utils.floatingactionbutton;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.widget.ImageButton;

import com.bsetec.assetplus.R;

import app.fab.GradientShaderFactory;

/**
 * Round button of a FloatingActionsMenu: its icon on a circle of the normal colour (the pressed
 * colour while pressed), with a ring shaded light at the top and dark at the bottom when the
 * stroke is visible. The title names the button.
 */
public class FloatingActionButton extends ImageButton {
    public int normalColor;
    public int pressedColor;
    public boolean strokeVisible = true;
    public Drawable icon;
    public String title;

    public FloatingActionButton(Context context) {
        super(context);
        normalColor = getResources().getColor(R.color.colorAccent);
        // No background or image is set here, so updateBackground must be called before the button
        // draws its circle.
        pressedColor = normalColor;
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray values = context.obtainStyledAttributes(attrs, R.styleable.FloatingActionButton);
        normalColor = values.getColor(R.styleable.FloatingActionButton_fab_colorNormal, getResources().getColor(R.color.colorAccent));
        // The pressed colour falls back to the normal colour, so without fab_colorPressed the
        // button looks the same when pressed.
        pressedColor = values.getColor(R.styleable.FloatingActionButton_fab_colorPressed, normalColor);
        strokeVisible = values.getBoolean(R.styleable.FloatingActionButton_fab_strokeVisible, true);
        icon = values.getDrawable(R.styleable.FloatingActionButton_fab_icon);
        title = values.getString(R.styleable.FloatingActionButton_fab_title);
        // The TypedArray is recycled only after every attribute has been read; it must not be read
        // after recycling.
        values.recycle();
        setContentDescription(title);
        updateBackground();
    }

    public void updateBackground() {
        StateListDrawable fill = new StateListDrawable();
        fill.addState(new int[] {android.R.attr.state_pressed}, createCircle(pressedColor));
        // The empty state set matches every state, so it has to come after the pressed entry.
        // StateListDrawable uses the first entry that matches, so in the reverse order the pressed
        // circle would never show.
        fill.addState(new int[0], createCircle(normalColor));
        ShapeDrawable ring = new ShapeDrawable(new OvalShape());
        ring.getPaint().setStyle(Paint.Style.STROKE);
        // The stroke is one density unit wide, for example 3 px at a density of 3.0.
        ring.getPaint().setStrokeWidth(getResources().getDisplayMetrics().density);
        ring.setShaderFactory(new GradientShaderFactory(this, Color.argb(80, 255, 255, 255), Color.argb(30, 255, 255, 255),
                Color.TRANSPARENT, Color.argb(30, 0, 0, 0), Color.argb(80, 0, 0, 0)));
        setBackground(strokeVisible ? new LayerDrawable(new Drawable[] {fill, ring}) : fill);
        setImageDrawable(getIconDrawable());
    }

    public Drawable getIconDrawable() {
        return icon;
    }

    public final ShapeDrawable createCircle(int color) {
        ShapeDrawable circle = new ShapeDrawable(new OvalShape());
        circle.getPaint().setColor(color);
        // The circle is 56 dp in whole pixels, truncated by the int cast. At a density of 1.33
        // this is 74.48, which becomes 74.
        int size = (int) (56 * getResources().getDisplayMetrics().density);
        circle.setIntrinsicWidth(size);
        circle.setIntrinsicHeight(size);
        return circle;
    }
}
