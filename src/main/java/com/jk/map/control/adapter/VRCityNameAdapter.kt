/*
 * Binds a list of city names in which the row at position index is highlighted and the others get
 * the grey background. The last row instead shows view_layout and skips the highlight styling.
 * Tapping a row reports its code, moves index to that row, and rebinds the whole list so the
 * highlight follows the tap.
 */
package com.jk.map.control.adapter

import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jk.map.AppApplication
import com.jk.map.R
import com.jk.map.control.bean.HomeVRSpotModel
import com.ximalife.library.view.CustomTextView

class VRCityNameAdapter(data: MutableList<HomeVRSpotModel>) : BaseQuickAdapter<HomeVRSpotModel, BaseViewHolder>(R.layout.item_vr_city, data) {
    /**
     * This is lateinit, so setOnItemClickListener must be called before any row is tapped.
     */
    private lateinit var onItemClickListener: OnItemClickListener
    /**
     * Holds the adapter position of the highlighted row. It starts at 0, so the first row is
     * highlighted before any tap.
     */
    var index = 0
    fun setOnItemClickListener(listener: OnItemClickListener) {
        onItemClickListener = listener
    }

    override fun convert(helper: BaseViewHolder, item: HomeVRSpotModel) {
        val variable_layout = helper.getView<CustomTextView>(R.id.view_layout)
        val ct_city_name = helper.getView<TextView>(R.id.ct_city_name)
        val view_line = helper.getView<View>(R.id.view_line)
        ct_city_name.text = item.name
        if (helper.position == data.size - 1) {
            variable_layout.visibility = View.VISIBLE
        } else {
            variable_layout.visibility = View.GONE
            if (index == helper.adapterPosition) {
                // The highlight colour depends on AppApplication.vestState: the value 3 gives
                // color_E7F3FF, and any other value gives white.
                if (AppApplication.vestState == 3) {
                    ct_city_name.setBackgroundColor(context.resources.getColor(R.color.color_E7F3FF))
                } else {
                    ct_city_name.setBackgroundColor(context.resources.getColor(R.color.white))
                }
                view_line.visibility = View.VISIBLE
            } else {
                ct_city_name.setBackgroundColor(context.resources.getColor(R.color.color_F6F7F9))
                view_line.visibility = View.GONE
            }
        }
        helper.itemView.setOnClickListener {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(item.code)
            }
            index = helper.adapterPosition
            // Every row is rebound here, so tapping position 2 while 0 is highlighted restyles
            // both rows.
            notifyDataSetChanged()
        }
    }

    interface OnItemClickListener {
        fun onItemClick(code: String?)
    }
}
