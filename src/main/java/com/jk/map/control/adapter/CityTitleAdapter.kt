/*
 * Grid adapter for city name cells. vestState chooses both the cell size and which of the two text
 * views shows the name. A click passes through SettingUtils.isFastClick and then opens
 * NationwideCityActivity with the city's code and name.
 */
package com.jk.map.control.adapter

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jk.map.AppApplication
import com.jk.map.R
import com.jk.map.StartActivityUtil
import com.jk.map.control.bean.CityTitleBean
import com.jk.map.ui.nationwide.NationwideCityActivity
import com.jk.map.utils.SettingUtils
import com.ximalife.library.util.DisplayUtil
import com.ximalife.library.view.CustomTextView

class CityTitleAdapter(data: MutableList<CityTitleBean>) :
        BaseQuickAdapter<CityTitleBean, BaseViewHolder>(R.layout.item_city_title_layout, data) {
    var itemWidth = 0
    var itemHeight = 0
    override fun convert(helper: BaseViewHolder, item: CityTitleBean) {
        // The size is computed on the first bind and reused for every cell. Variant 2 splits the
        // screen width minus 30dp into four 85dp-high columns. Every other variant splits the
        // width minus 58dp into three 40dp-high columns, so the variant 1 branch and the fallback
        // branch give the same result.
        if (itemWidth == 0) {
            if (AppApplication.vestState == 1) {
                itemWidth = (DisplayUtil.getScreenWidth(context) - DisplayUtil.dip2px(58F)) / 3
                itemHeight = DisplayUtil.dip2px(40F)
            } else if (AppApplication.vestState == 2) {
                itemWidth = (DisplayUtil.getScreenWidth(context) - DisplayUtil.dip2px(14F + 0F + 16F)) / 4
                itemHeight = DisplayUtil.dip2px(85F)
            } else {
                itemWidth = (DisplayUtil.getScreenWidth(context) - DisplayUtil.dip2px(58F)) / 3
                itemHeight = DisplayUtil.dip2px(40F)
            }

        }
        val params = helper.itemView.layoutParams
        params.width = itemWidth
        params.height = itemHeight
        helper.itemView.layoutParams = params
        val cityTitle = helper.getView<CustomTextView>(R.id.ct_city_name)
        val cityName1 = helper.getView<TextView>(R.id.ct_city_name1)
        if (AppApplication.vestState == 1) {
            cityTitle.visibility = View.GONE
            cityName1.visibility = View.VISIBLE
            cityName1.setText(item.cityName)
        } else if (AppApplication.vestState == 2) {
            cityName1.visibility = View.VISIBLE
            cityName1.setText(item.cityName)
            SettingUtils.setTopImg(context, cityName1, item.cityImg)
        } else {
            cityTitle.visibility = View.VISIBLE
            cityName1.visibility = View.GONE
            cityTitle.setText(item.cityName)
        }
        // Writes the name into ct_city_name in every variant, so that view holds the text even
        // while it is hidden.
        helper.setText(R.id.ct_city_name, item.cityName)
        helper.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                //  点击时间间隔控制
                if (SettingUtils.isFastClick()) {
                    // The click handler captures the item from this bind. A recycled view gets a
                    // new listener on its next bind, so it always opens the city currently shown.
                    val bundle = Bundle()
                    bundle.putString("cityCode", item.cityCode)
                    bundle.putString("cityName", item.cityName)
                    StartActivityUtil.startActivity(context, NationwideCityActivity::class.java, bundle)
                }
            }

        })
    }
}
