/*
 * Fills its whole bounds with the background colour, then draws a thin horizontal bar in the line
 * colour over it, centred vertically and inset from the left and right edges by the given amounts.
 */
package app.ui.line

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import com.bsetec.assetplus.R.dimen as Dimens

class LineDrawable(
    ctx: Context,
    lineColor: Int,
    backgroundColor: Int,
    @JvmField val startInset: Float,
    @JvmField val endInset: Float
) : Drawable() {

    @JvmField val linePaint = Paint()
    @JvmField val backgroundPaint = Paint()
    @JvmField val lineThickness: Float

    init {
        linePaint.color = lineColor
        backgroundPaint.color = backgroundColor
        // The thickness is read in pixels from the one_dp dimension resource, and the bar is drawn
        // at that thickness.
        lineThickness = ctx.resources.getDimension(Dimens.one_dp)
    }

    override fun draw(canvas: Canvas) {
        canvas.drawRect(
            bounds.left.toFloat(),
            bounds.top.toFloat(),
            bounds.right.toFloat(),
            bounds.bottom.toFloat(),
            backgroundPaint
        )
        // The background is painted first, so this bar sits on top of it. Half the thickness goes
        // on each side of centerY. For example, bounds top 0 and bottom 40 with thickness 2 give a
        // bar from y 19 to 21.
        canvas.drawRect(
            bounds.left.toFloat() + startInset,
            bounds.centerY().toFloat() - lineThickness / 2,
            bounds.right.toFloat() - endInset,
            bounds.centerY().toFloat() + lineThickness / 2,
            linePaint
        )
    }

    override fun setAlpha(alpha: Int) {
        // Not supported
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        // Not supported
    }

    @Suppress("OverridingDeprecatedMember")
    override fun getOpacity(): Int {
        // Always reports OPAQUE, because setAlpha and setColorFilter leave both paints unchanged.
        return PixelFormat.OPAQUE
    }

}
