package com.android.assetplus.utils.jazzy_pager;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;

/**
 * ViewPager that turns its pages with a transition effect, and keeps the page object of each
 * position so that the page's view can be found from its position.
 */
public class JazzyViewPager extends ViewPager {
    /** Colour of the outline an OutlineView draws around a page. */
    public static int outlineColor = Color.WHITE;

    /**
     * Entries are keyed by position; putting again for a position replaces the old object.
     */
    public final HashMap<Integer, Object> objects = new HashMap<>();

    public JazzyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTransitionEffect(TransitionEffect effect) {
        // Passing true makes the pager draw its pages in reverse order.
        setPageTransformer(true, effect);
    }

    public void setObjectForPosition(Object object, int position) {
        objects.put(position, object);
    }

    /** The page view that the adapter matches with the object kept for the position, or null. */
    public View findViewFromObject(int position) {
        Object object = objects.get(position);
        // The loop does not run when no object is kept for the position. Once one is, an adapter
        // must be set.
        for (int i = 0; object != null && i < getChildCount(); i++) {
            if (getAdapter().isViewFromObject(getChildAt(i), object)) {
                return getChildAt(i);
            }
        }
        return null;
    }

    public static int dpToPx(Resources resources, int dp) {
        // This converts dp to pixels and rounds: 8 dp at density 2.625 gives 21 px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics()));
    }

    public enum TransitionEffect implements PageTransformer {
        /** Pages turn as the outer faces of a cube. */
        CubeOut {
            @Override
            public void transformPage(View page, float position) {
                // The page on the left turns about its right edge and the one on the right about
                // its left edge, so both hinge on the seam between them.
                page.setPivotX(position < 0 ? page.getWidth() : 0);
                page.setPivotY(page.getHeight() * 0.5f);
                // Position runs from -1 to 1, giving -90 to 90 degrees; half a page across is 45
                // degrees.
                page.setRotationY(90f * position);
            }
        }
    }
}
