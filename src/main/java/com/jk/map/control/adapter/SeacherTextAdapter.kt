/*
 * Binds search-result rows with the name on the first line and the location on the second. A tap
 * forwards the whole SeacherTextModel to the registered OnItemClickListener.
 */
package com.jk.map.control.adapter

import android.text.TextUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jk.map.R
import com.jk.map.control.bean.SeacherTextModel

class SeacherTextAdapter(data: MutableList<SeacherTextModel>) : BaseQuickAdapter<SeacherTextModel, BaseViewHolder>(R.layout.item_seacher_text, data) {
    /**
     * This is lateinit, so setOnItemClickListener must be called before any row is tapped.
     */
    private lateinit var onItemClickListener: OnItemClickListener

    fun setOnItemClickListener(listener: OnItemClickListener) {
        onItemClickListener = listener
    }

    override fun convert(helper: BaseViewHolder, item: SeacherTextModel) {
        helper.setText(R.id.namePrefix, item.name)
        // With a province, the line reads "province-address", for example "A-B". With a null or
        // empty province, only the address is shown.
        if (!TextUtils.isEmpty(item.province)) {
            helper.setText(R.id.poiResultName, item.province + "-" +
                    item.address)
        } else {
            helper.setText(R.id.poiResultName, item.address)
        }
        helper.itemView.setOnClickListener {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(item)
            }
        }
    }

    interface OnItemClickListener {
        fun onItemClick(item: SeacherTextModel)
    }
}
