package com.jk.map.utils

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/**
 * Views shared by the list pages.
 */
object CommViewUtil {

    /**
     * Footer for the tab lists: an end-of-list line that also keeps the last row clear of the
     * bottom navigation.
     */
    @JvmStatic
    fun createFooterView(ctx: Context): View {
        val density = ctx.resources.displayMetrics.density
        val footer = TextView(ctx)
        footer.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, (60 * density + 0.5f).toInt())
        footer.gravity = Gravity.CENTER
        footer.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        footer.setTextColor(Color.parseColor("#999999"))
        footer.text = "—— 已经到底了 ——"
        return footer
    }
}
