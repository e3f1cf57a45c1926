/*
 * Shows a full-screen, centered hometown search prompt and reports which button was tapped to a
 * listener. The dialog handles clicks on the cancel and search views itself, calling onCloseBtn or
 * onOkBtn. The listener must be set beforehand, because its field is lateinit.
 */
package com.jk.map.view

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup

import com.jk.map.R

import kotlinx.android.synthetic.main.pop_hometown.*

/**
 * 故乡搜索
 */
class HometownDialog:Dialog,View.OnClickListener  {

    var state: Boolean = false


    private lateinit var onItemClickListener: OnItemClickListener


    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {

        this.onItemClickListener = onItemClickListener
    }

    interface OnItemClickListener {

        fun onOkBtn()

        fun onCloseBtn()
    }

    constructor(context: Context) : this(context, 0)

    constructor(mContext: Context, themeResId: Int) : super(mContext, R.style.dialog) {

        this.setContentView(R.layout.pop_hometown)

        window!!.setGravity(Gravity.CENTER)

        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)

        cancel_btn.setOnClickListener(this)
        search.setOnClickListener(this)
    }

    override fun onClick(v: View?) {

        when(v?.id){

            R.id.cancel_btn->{

                // Cancel notifies the listener first and then closes, and the dismiss call sits
                // outside the listener check.
                if (onItemClickListener != null){

                    onItemClickListener.onCloseBtn()
                }

                dismiss()
            }
            // The search view's id is resolved from another library's R class. A tap calls onOkBtn
            // and then closes the dialog.
            com.ximalife.library.R.id.search->{

                if (onItemClickListener != null){

                    onItemClickListener.onOkBtn()

                    dismiss()
                }
            }
        }
    }
}
