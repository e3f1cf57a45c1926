package com.jk.map.utils

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.jk.map.StartActivityUtil
import com.jk.map.ui.common.activity.AppSerectActivity

/**
 * Turns a 《title》 inside a text into a link to the policy page.
 */
class MyTextUtils {

    /**
     * Makes every occurrence of target in text clickable; a click opens AppSerectActivity with
     * Bundle "BUNDLE" {type} (0 privacy policy, 1 user agreement). The TextView needs
     * LinkMovementMethod for the clicks to arrive.
     */
    fun setTxtSpan(ctx: Context, text: SpannableString, type: Int, target: String) {
        if (target.isEmpty()) return
        var start = text.indexOf(target)
        while (start >= 0) {
            text.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val bundle = Bundle()
                    bundle.putInt("type", type)
                    StartActivityUtil.startActivity(ctx, AppSerectActivity::class.java, bundle)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = LINK_COLOR
                    ds.isUnderlineText = false
                }
            }, start, start + target.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            start = text.indexOf(target, start + target.length)
        }
    }

    companion object {
        private val LINK_COLOR = Color.parseColor("#3A82F9")
    }
}
