// Stand-in for frogermcs' LikeAnimation CircleView (a sample, not published): a ring whose outer
// edge grows with the outer progress and whose inner edge follows with the inner progress.
package frogermcs.io.likeanimation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Property;
import android.view.View;

public class CircleView extends View {
    public static final Property<CircleView, Float> INNER_CIRCLE_RADIUS_PROGRESS = Property.of(CircleView.class, Float.class, "innerCircleRadiusProgress");
    public static final Property<CircleView, Float> OUTER_CIRCLE_RADIUS_PROGRESS = Property.of(CircleView.class, Float.class, "outerCircleRadiusProgress");

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float innerCircleRadiusProgress;
    public float outerCircleRadiusProgress;

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.rgb(0xFF, 0xC1, 0x07));
        paint.setStyle(Paint.Style.STROKE);
    }

    public float getInnerCircleRadiusProgress() {
        return innerCircleRadiusProgress;
    }

    public void setInnerCircleRadiusProgress(float progress) {
        innerCircleRadiusProgress = progress;
        invalidate();
    }

    public float getOuterCircleRadiusProgress() {
        return outerCircleRadiusProgress;
    }

    public void setOuterCircleRadiusProgress(float progress) {
        outerCircleRadiusProgress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        float outer = maxRadius * outerCircleRadiusProgress;
        float inner = maxRadius * innerCircleRadiusProgress;
        if (outer > inner) {
            paint.setStrokeWidth(outer - inner);
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, (outer + inner) / 2f, paint);
        }
    }
}
