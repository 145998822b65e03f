/*
 * Wraps its child views in a FrameLayout and draws a stroked rectangle around them whose opacity
 * fades out. start() records the start time and posts ticker, which each frame sets outlineAlpha
 * from an eased curve and invalidates, so dispatchDraw repaints the outline with that alpha over
 * the children; after 500 ms the alpha is forced to 0 and running is cleared.
 */
package app.ui.outline;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

import com.android.assetplus.utils.jazzy_pager.JazzyViewPager;
import com.bsetec.assetplus.R;

public class OutlineView extends FrameLayout implements Animatable {

    public boolean running = false;

    public Paint outlinePaint;



    // Animation
    public float outlineAlpha = 1.f;




    public long startTime;
    private static final int ANIMATION_DURATION = 500;
    /**
     * easeOutCubic maps 0 to 0 and 1 to 1, rising fast at first: input 0.25 gives f = -0.75 and
     * -0.421875 + 1 = 0.578125.
     */
    public final Interpolator interpolator = new Interpolator() {
        // easeOutCubic
        @Override
        public float getInterpolation(final float input) {
            final float f = input - 1.0f;
            return f * f * f + 1.0f;
        }
    };
    public final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            final long currentTime = AnimationUtils.currentAnimationTimeMillis();
            final long elapsedTime = currentTime - startTime;
            // Once 500 ms have passed the alpha is pinned to exactly 0 and the ticker is not
            // reposted.
            if (elapsedTime >= ANIMATION_DURATION) {
                outlineAlpha = 0f;
                invalidate();
                stop();
                return;
            }
            // reverse the interpolation so the outline fades out
            outlineAlpha = interpolator.getInterpolation(1.0f - (float) elapsedTime / ANIMATION_DURATION);
            invalidate();
            // Reposting every 16 ms runs about 62 times a second; at 250 ms elapsed the input is
            // 0.5 and outlineAlpha becomes 0.875.
            postDelayed(this, /* frame rate */ 16);
        }
    };
    // Interface for animation
    public void setOutlineAlpha(final float alpha) {
        // Only stores the value; it shows on the next draw, so a caller wanting it at once must
        // invalidate.
        outlineAlpha = alpha;
    }
    @Override
    public void start() {
        // A second start() while running is ignored, so the start time is not reset and no second
        // ticker is posted.
        if (running) {
            return;
        }
        running = true;
        startTime = AnimationUtils.currentAnimationTimeMillis();
        post(ticker);
    }
    @Override
    public void stop() {
        if (!running) {
            return;
        }
        running = false;
    }
    @Override
    public boolean isRunning() {
        return running;
    }
    public OutlineView(final Context context) {
        super(context);
        outlinePaint = new Paint();
        outlinePaint.setAntiAlias(true);
        // dpToPx converts dp to pixels for these resources; the stroke width, padding and margin
        // all pass through it.
        outlinePaint.setStrokeWidth(JazzyViewPager.dpToPx(getResources(), 2));
        outlinePaint.setColor(getResources().getColor(R.color.black));
        outlinePaint.setStyle(Paint.Style.STROKE);

        // Padding of 10 dp keeps children clear of the outline, which is drawn 5 dp in from the
        // edges.
        final int padding = JazzyViewPager.dpToPx(getResources(), 10);
        setPadding(padding, padding, padding, padding);
    }
    @Override
    public void dispatchDraw(final Canvas canvas) {
        super.dispatchDraw(canvas);

        final int margin = JazzyViewPager.dpToPx(getResources(), 5);

        // The colour is re-read from JazzyViewPager.outlineColor on every draw, so the constructor's black
        // is replaced on the first frame.
        if (outlinePaint.getColor() != JazzyViewPager.outlineColor) {
            outlinePaint.setColor(JazzyViewPager.outlineColor);
        }

        // Alpha 1 gives 255, and 0.875 gives 223 after the int cast truncates 223.125.
        outlinePaint.setAlpha((int) (255 * outlineAlpha));
        canvas.drawRect(new Rect(margin, margin, getMeasuredWidth() - margin, getMeasuredHeight() - margin), outlinePaint);
    }
}
