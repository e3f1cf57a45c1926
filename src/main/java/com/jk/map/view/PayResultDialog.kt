/*
 * Shows a centered, full-width payment result dialog. Its cancel button only dismisses.
 * setOnclickListener attaches one handler to both custom_btn and ok_btn, and its null checks let
 * it work with layouts lacking either view. Nothing here dismisses after those two buttons, so
 * that handler decides what follows.
 */
package com.jk.map.view

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup

import com.jk.map.R
import kotlinx.android.synthetic.main.dialog_pay_result.*

/**
 * 支付结果弹窗
 *
 */
class PayResultDialog @JvmOverloads constructor(mContext: Context, themeResId: Int = 0) : Dialog(mContext, R.style.dialog) {

    init {
        setContentView(R.layout.dialog_pay_result)
        window!!.setGravity(Gravity.CENTER)
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        cancel_btn.setOnClickListener {
            dismiss()
        }

    }

    fun setOnclickListener(listener: View.OnClickListener) {
        if (custom_btn != null) {
            custom_btn.setOnClickListener(listener)
        }
        if (ok_btn != null) {
            ok_btn.setOnClickListener(listener)
        }
    }
}
