/*
 * Binds a list of rows, each showing item.intro as text with a left icon taken from
 * item.drawableId. The last row is styled differently: its right-hand drawable is
 * R.color.shadowtransparent and it shows the app version from SettingUtils.getVerName. Every other
 * row hides the version label and gets R.mipmap.icon_min_back on the right. Tapping any row passes
 * its intro text to the registered OnItemClickListener.
 */
package com.jk.map.control.adapter

import android.content.Context
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jk.map.R
import com.jk.map.control.bean.TxtWithPhotoModel
import com.jk.map.utils.SettingUtils

class MinTitleAdapter(data: MutableList<TxtWithPhotoModel>) : BaseQuickAdapter<TxtWithPhotoModel, BaseViewHolder>(R.layout.item_min_title, data) {
    /**
     * This is lateinit, so setOnItemClickListener must be called before the first row is tapped;
     * reading it while unset throws.
     */
    private lateinit var onItemClickListener: OnItemClickListener

    fun setOnItemClickListener(listener: OnItemClickListener) {
        onItemClickListener = listener
    }

    override fun convert(helper: BaseViewHolder, item: TxtWithPhotoModel) {
        val textView: TextView = helper.getView(R.id.tv_mine_txt)
        textView.text = item.intro
        // The check uses the list size at bind time. With 4 items, only position 3 takes this
        // branch, and an earlier row keeps its styling until it is bound again.
        if (helper.adapterPosition == data.size - 1) {
            setLeftImg(context, textView, item.drawableId, R.color.shadowtransparent)
            helper.setVisible(R.id.tv_version, true)
            helper.setText(R.id.tv_version, SettingUtils.getVerName(context))
        } else {
            helper.setVisible(R.id.tv_version, false)
            setLeftImg(context, textView, item.drawableId, R.mipmap.icon_min_back)
        }
        helper.itemView.setOnClickListener {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(item.intro)
            }
        }
    }

    /**
     * Puts drawableId on the left and rightDrawableId on the right. Each is sized to its minimum width
     * and height, because setCompoundDrawables draws nothing without bounds.
     */
    fun setLeftImg(context: Context, textView: TextView, drawableId: Int, rightDrawableId: Int) {
        var drawable = context.resources.getDrawable(drawableId)
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        val drwbleRight = context.resources.getDrawable(rightDrawableId)
        drwbleRight.setBounds(0, 0, drwbleRight.minimumWidth, drwbleRight.minimumHeight)
        textView.setCompoundDrawables(drawable, null, drwbleRight, null)
    }

    interface OnItemClickListener {
        fun onItemClick(text: String?)
    }
}
