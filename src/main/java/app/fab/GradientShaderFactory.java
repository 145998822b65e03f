/*
 * Supplies a shader that paints a shape with a top-to-bottom five-colour gradient, rebuilt for
 * each size the shape is resized to. The button argument is not kept.
 */
package app.fab;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;

import com.android.assetplus.utils.floatingactionbutton.FloatingActionButton;

public class GradientShaderFactory extends ShapeDrawable.ShaderFactory {

    public final int firstColor;
    public final int secondColor;
    public final int thirdColor;
    public final int fourthColor;
    public final int fifthColor;

    public GradientShaderFactory(FloatingActionButton button, int firstColor, int secondColor, int thirdColor, int fourthColor, int fifthColor) {
        this.firstColor = firstColor;
        this.secondColor = secondColor;
        this.thirdColor = thirdColor;
        this.fourthColor = fourthColor;
        this.fifthColor = fifthColor;
    }

    @Override
    public Shader resize(int width, int height) {
        // The gradient runs down the centre column from y 0 to height, with stops at 0, 20, 50, 80
        // and 100 percent. For height 100 the colours fall at y 0, 20, 50, 80 and 100, and CLAMP
        // extends the end colours beyond that range.
        return new LinearGradient(width / 2, 0, width / 2, height, new int[] {
                firstColor, secondColor, thirdColor, fourthColor, fifthColor}, new float[] {0, .2f, .5f, .8f, 1}, Shader.TileMode.CLAMP);
    }
}
