/*
 * Builds its icon in code rather than loading one: getIconDrawable returns a plus shape, 16 dp
 * square and tinted from iconColor, each time it is asked.
 */
package app.fab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.Shape;

import com.android.assetplus.utils.floatingactionbutton.FloatingActionButton;

/**
 * The add button of a FloatingActionsMenu: a FloatingActionButton whose icon is a plus sign in the
 * icon colour.
 */
public class MenuIconWrapper extends FloatingActionButton {
    /**
     * Read when getIconDrawable runs, so a change reaches only drawables built after it.
     */
    public int iconColor = Color.WHITE;

    public MenuIconWrapper(Context context) {
        super(context);
    }

    @Override
    public Drawable getIconDrawable() {
        ShapeDrawable plus = new ShapeDrawable(new Shape() {
            @Override
            public void draw(Canvas canvas, Paint paint) {
                // getWidth here is the Shape's own float width, so the bar is a seventh of it; at
                // a width of 112 each bar is 16 thick, centred by splitting the spare space
                // evenly.
                float thickness = getWidth() / 7;
                canvas.drawRect(0, (getHeight() - thickness) / 2, getWidth(), (getHeight() + thickness) / 2, paint);
                canvas.drawRect((getWidth() - thickness) / 2, 0, (getWidth() + thickness) / 2, getHeight(), paint);
            }
        });
        plus.getPaint().setColor(iconColor);
        // 16 dp turned into pixels by the screen density; at density 2.0 the icon is 32 pixels
        // square, and the cast drops any fraction.
        int size = (int) (16 * getResources().getDisplayMetrics().density);
        plus.setIntrinsicWidth(size);
        plus.setIntrinsicHeight(size);
        return plus;
    }
}
