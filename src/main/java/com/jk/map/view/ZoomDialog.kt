/*
 * Shows a centered, full-width upgrade prompt. Its back button only dismisses, while the upgrade
 * view opens VipActivity and then dismisses.
 */
package com.jk.map.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup

import com.jk.map.R
import com.jk.map.StartActivityUtil
import com.jk.map.ui.me.activity.VipActivity
import kotlinx.android.synthetic.main.pop_zoom.*

class ZoomDialog @JvmOverloads constructor(mContext: Context, themeResId: Int = 0) : Dialog(mContext, R.style.dialog), View.OnClickListener {

    var state = false

    init {
        setContentView(R.layout.pop_zoom)
        window!!.setGravity(Gravity.CENTER)
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        back.setOnClickListener(this)
        ct_shenji.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.back -> {
                dismiss()
            }

            R.id.ct_shenji -> {
                // The launch goes through StartActivityUtil.checkLoginStateActivity with a bundle
                // carrying vip_page set to 1. The dialog closes as soon as that call returns,
                // wherever it navigated.
                val bundle = Bundle()
                bundle.putInt("vip_page", 1)
                StartActivityUtil.checkLoginStateActivity(
                    context,
                    VipActivity::class.java, bundle
                );
                dismiss()
            }
        }
    }


}
