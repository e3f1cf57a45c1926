package com.ximalife.library.util

import android.content.Context

/**
 * Small conversions that use the given Context's density.
 */
object Util {

    @JvmStatic
    fun dp2px(context: Context, dp: Float): Int {
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 1dp at density
        // 1.5 gives 1.5 + 0.5 = 2.0, so 2px.
        return (dp * context.resources.displayMetrics.density + 0.5f).toInt()
    }
}
