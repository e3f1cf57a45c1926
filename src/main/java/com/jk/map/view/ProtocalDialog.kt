/*
 * Shows a bottom-anchored, full-width consent dialog whose text links to the privacy policy and
 * the user agreement. The init block builds the span text and makes it tappable. It then wires
 * cancel to a plain dismiss, and ok to onOk followed by dismiss.
 */
package com.jk.map.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.ViewGroup

import com.jk.map.R
import com.jk.map.utils.MyTextUtils
import kotlinx.android.synthetic.main.activity_protocol.*

class ProtocalDialog @JvmOverloads constructor(private val mContext: Context, themeResId: Int = 0) : Dialog(mContext, R.style.dialog) {

    interface OnItemClickListener {
        fun onOk()
    }

    private lateinit var onItemClickListener: OnItemClickListener
    var state = false
    fun setOnItemClickListener(listener: OnItemClickListener) {
        onItemClickListener = listener
    }

    init {
        // The layout must be set first, because the synthetic view properties used below look up
        // their views in this content.
        setContentView(R.layout.activity_protocol)
        window!!.setGravity(Gravity.BOTTOM)
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        // Both setTxtSpan calls mark this same SpannableString, each with a different index and a
        // bracketed title taken from string resources.
        val ssb = SpannableString(mContext.resources.getString(R.string.login_tip))
        MyTextUtils().setTxtSpan(mContext, ssb, 0, "《${mContext.resources.getString(R.string.yinsizhengce)}》")
        MyTextUtils().setTxtSpan(mContext, ssb, 1, "《${mContext.resources.getString(R.string.yonghuxieyi)}》")

        protocol_tips.text = ssb; //设置协议文字为可点击状态
        // LinkMovementMethod is what lets the clickable spans receive taps, and the transparent
        // highlight hides the colour flash on a tap.
        protocol_tips.movementMethod = LinkMovementMethod.getInstance();
        protocol_tips.highlightColor = Color.TRANSPARENT

        cancel_btn.setOnClickListener {
            dismiss()
        }

        ok_btn.setOnClickListener {
            if (onItemClickListener != null) {
                onItemClickListener!!.onOk()
            }
            dismiss()
        }
    }


}
