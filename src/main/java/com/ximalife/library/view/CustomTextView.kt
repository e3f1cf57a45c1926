package com.ximalife.library.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A TextView whose background is a rounded rectangle: setSolidColor sets its fill and
 * setStrokeColorAndWidth its 1dp border (colours are colour ints). Until one of them is called
 * the background from the layout is kept.
 */
class CustomTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var shape: GradientDrawable? = null
    /**
     * Both colours start as 0 (transparent). After only setSolidColor the border is transparent;
     * after only setStrokeColorAndWidth the fill is.
     */
    private var solidColor = 0
    private var strokeColor = 0
    /**
     * 1dp rounded to whole px: density 1.5 gives 2px, density 3.0 gives 3px.
     */
    private val strokeWidth = (resources.displayMetrics.density + 0.5f).toInt()
    /**
     * 6dp corner radius, e.g. 18px at density 3.0.
     */
    private var radius = 6 * resources.displayMetrics.density

    fun setSolidColor(color: Int) {
        solidColor = color
        applyShape()
    }

    fun setStrokeColorAndWidth(color: Int) {
        strokeColor = color
        applyShape()
    }

    private fun applyShape() {
        // One drawable is created on first use and reused. Every call reapplies all properties, so
        // the colour set last on either side stays.
        val drawable = shape ?: GradientDrawable().also { shape = it }
        drawable.shape = GradientDrawable.RECTANGLE
        drawable.cornerRadius = radius
        drawable.setColor(solidColor)
        drawable.setStroke(strokeWidth, strokeColor)
        // From the first call on, this replaces the background from the layout.
        background = drawable
        invalidate()
    }
}
