/*
 * Shows a full-screen VIP upsell dialog whose pay and close controls change with
 * AppApplication.vestState. Exactly one of img_go_pay and img_go_pay1 is made visible. When
 * vestState is not 1, exactly one of tv_close and img_close is also shown. Each pay view calls
 * onPaly and each close view calls onClose. Dismissal happens only inside the listener branch, so
 * the listener set through setOnItemClickListener drives both the action and the closing of the
 * dialog.
 */
package com.jk.map.view

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup

import com.jk.map.AppApplication
import com.jk.map.R
import kotlinx.android.synthetic.main.pop_vip_close.*

/**
 * VIP弹窗 视图
 *
 */
class VipClosePopDialog @JvmOverloads constructor(mContext: Context, themeResId: Int = 0) : Dialog(mContext, R.style.dialog) {
    interface OnItemClickListener {
        fun onPaly()
        fun onClose()
    }

    private lateinit var onItemClickListener: OnItemClickListener

    fun setOnItemClickListener(listener: OnItemClickListener) {
        onItemClickListener = listener
    }

    init {
        setContentView(R.layout.pop_vip_close)
        window!!.setGravity(Gravity.CENTER)
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // vestState 1 shows img_go_pay1 and leaves both close views at their layout visibility.
        // vestState 2 swaps the close icon for the text close, and any other value shows
        // img_go_pay with img_close.
        if(AppApplication.vestState == 1) {
            img_go_pay.visibility = View.GONE
            img_go_pay1.visibility = View.VISIBLE
        }else{
            img_go_pay1.visibility = View.GONE
            img_go_pay.visibility = View.VISIBLE
            if(AppApplication.vestState == 2){
                tv_close.visibility = View.VISIBLE
                img_close.visibility = View.GONE
            }else{
                tv_close.visibility = View.GONE
                img_close.visibility = View.VISIBLE
            }
        }

        // The two pay views have identical handlers, so whichever one is visible behaves the same
        // way.
        img_go_pay.setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View?) {
               if(onItemClickListener!=null){
                   onItemClickListener!!.onPaly()
                   dismiss()
               }
            }

        })

        img_go_pay1.setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View?) {
                if(onItemClickListener!=null){
                    onItemClickListener!!.onPaly()
                    dismiss()
                }
            }

        })

        img_close.setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View?) {
                if(onItemClickListener!=null){
                    onItemClickListener!!.onClose()
                    dismiss()
                }
            }
        })
        // tv_close mirrors img_close, so the text close and the icon close both report through
        // onClose.
        tv_close.setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View?) {
                if(onItemClickListener!=null){
                    onItemClickListener!!.onClose()
                    dismiss()
                }
            }
        })

    }
}
