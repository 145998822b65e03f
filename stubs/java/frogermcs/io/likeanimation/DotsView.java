// Stand-in for frogermcs' LikeAnimation DotsView (a sample, not published): dots that fly out from
// the centre and shrink away as the progress goes from 0 to 1.
package frogermcs.io.likeanimation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Property;
import android.view.View;

public class DotsView extends View {
    public static final int DOTS_COUNT = 7;
    public static final Property<DotsView, Float> DOTS_PROGRESS = Property.of(DotsView.class, Float.class, "currentProgress");

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float currentProgress;

    public DotsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.rgb(0xFF, 0x57, 0x22));
    }

    public float getCurrentProgress() {
        return currentProgress;
    }

    public void setCurrentProgress(float progress) {
        currentProgress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (currentProgress <= 0 || currentProgress >= 1) {
            return;
        }
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        float dotRadius = maxRadius / 10f * (1 - currentProgress);
        for (int i = 0; i < DOTS_COUNT; i++) {
            double angle = 2 * Math.PI * i / DOTS_COUNT;
            canvas.drawCircle(getWidth() / 2f + (float) (Math.cos(angle) * maxRadius * currentProgress),
                    getHeight() / 2f + (float) (Math.sin(angle) * maxRadius * currentProgress), dotRadius, paint);
        }
    }
}
