/*
 * Shows a full-screen VIP offer dialog whose content depends on AppApplication.vestState and a
 * stored login flag. The init block inflates the layout, then sets the button text, the tips and
 * the flipper's visibility before wiring both buttons to onClick. onClick passes the tap to the
 * listener registered through setOnItemClickListener, so that listener should be set before the
 * user can tap. The dialog is then dismissed in either case.
 */
package com.jk.map.view

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup

import com.jk.map.AppApplication
import com.jk.map.R
import com.jk.map.utils.Storage
import kotlinx.android.synthetic.main.pop_vip_open.*

/**
 * 开通VIP弹窗
 *
 */
class OpenVipDialog @JvmOverloads constructor(mContext: Context, themeResId: Int = 0) : Dialog(mContext, R.style.dialog), View.OnClickListener {

    interface OnItemClickListener {
        fun onCancel()
        fun onOpenVip()
    }

    private lateinit var onItemClickListener: OnItemClickListener
    var loginState = false
    fun setOnItemClickListener(listener: OnItemClickListener) {
        onItemClickListener = listener
    }

    init {
        setContentView(R.layout.pop_vip_open)
        // The flag is read only once, at construction, so a login that happens while the dialog is
        // open does not change what it shows.
        loginState = Storage.getBoolean(context, "login_status")
        if (AppApplication.vestState == 1 || AppApplication.vestState == 2) {
            img_Open.setText("开通会员看世界")
        } else {
            if (loginState) {
                pop_vip_tips.visibility = View.VISIBLE
                img_Open.setText("立即开通")
            } else {
                pop_vip_tips.visibility = View.GONE
            }
        }
        window!!.setGravity(Gravity.CENTER)
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        img_close.setOnClickListener(this)
        img_Open.setOnClickListener(this)
        // For vestState 1 or 2 the flipper is both shown and started; any other value hides it
        // without starting it.
        if(AppApplication.vestState == 1 || AppApplication.vestState==2){
            flipper_layout.visibility = View.VISIBLE
            flipper_layout.startFlipping()
        }else{
            flipper_layout.visibility = View.GONE
        }

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_Open -> {
                if(onItemClickListener!=null){
                    onItemClickListener?.onOpenVip()
                }
                dismiss()
            }
            R.id.img_close -> {
                if(onItemClickListener!=null){
                    onItemClickListener?.onCancel()
                }
                dismiss()
            }
        }
    }
}
