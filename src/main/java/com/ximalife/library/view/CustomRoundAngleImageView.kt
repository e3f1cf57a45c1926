/*
 * Clips the ImageView's normal drawing to a rounded rectangle that covers the whole view. clipPath
 * and rect are kept as fields and reset on each draw, so onDraw allocates nothing.
 */
package com.ximalife.library.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * An ImageView clipped to rounded corners; setRadius takes the corner radius in px
 * (default 5dp).
 */
class CustomRoundAngleImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * 5dp in px. For example, at density 2.0 this is 10px.
     */
    private var radius: Float = 5 * resources.displayMetrics.density
    private val clipPath = Path()
    private val rect = RectF()

    fun setRadius(radius: Int) {
        this.radius = radius.toFloat()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // With a radius of zero or below, or before layout gives the view a size, drawing falls
        // through unclipped.
        if (radius > 0 && width > 0 && height > 0) {
            clipPath.reset()
            rect.set(0f, 0f, width.toFloat(), height.toFloat())
            clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW)
            // Saving first lets restoreToCount remove the clip, so later drawing on the same
            // canvas is not clipped.
            val save = canvas.save()
            canvas.clipPath(clipPath)
            super.onDraw(canvas)
            canvas.restoreToCount(save)
        } else {
            super.onDraw(canvas)
        }
    }
}
