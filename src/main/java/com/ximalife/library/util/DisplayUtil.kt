package com.ximalife.library.util

import android.content.Context
import android.content.res.Resources

/**
 * dp / px conversion with the system display density (no Context needed) and screen size.
 */
object DisplayUtil {

    @JvmStatic
    fun dip2px(dpValue: Float): Int {
        val scale = Resources.getSystem().displayMetrics.density
        // Adding 0.5 rounds positive values to the nearest pixel. For example, 10 dp at density
        // 2.75 is 27.5, which becomes 28 px. Negative values truncate toward zero.
        return (dpValue * scale + 0.5f).toInt()
    }

    @JvmStatic
    fun px2dip(pxValue: Int): Int {
        val scale = Resources.getSystem().displayMetrics.density
        // For example, 27 px at density 2.75 is 9.82, which rounds to 10 dp.
        return (pxValue / scale + 0.5f).toInt()
    }

    /** Screen width in px (the system display when there is no Context). */
    @JvmStatic
    fun getScreenWidth(context: Context?): Int {
        // With a Context, the metrics of that context's resources are used.
        val resources = context?.resources ?: Resources.getSystem()
        return resources.displayMetrics.widthPixels
    }

    @JvmStatic
    fun getScreenHeight(context: Context?): Int {
        val resources = context?.resources ?: Resources.getSystem()
        return resources.displayMetrics.heightPixels
    }
}
