/*
 * Binds city cards that show a cover image, the city name and its street-view count, and opens
 * NationwideCityActivity for the tapped city. The count's suffix depends on
 * AppApplication.vestState: the value 1 appends "+", and any other value appends a Chinese text
 * suffix.
 */
package com.jk.map.control.adapter

import android.os.Bundle

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jk.map.AppApplication
import com.jk.map.R
import com.jk.map.StartActivityUtil
import com.jk.map.control.bean.NationwideModel
import com.jk.map.ui.nationwide.NationwideCityActivity
import com.ximalife.library.util.glide.ImageLoaderUtils

class NationwideCtiyAdapter(data: MutableList<NationwideModel>) : BaseQuickAdapter<NationwideModel, BaseViewHolder>(R.layout.item_nationwide_city_layout, data) {
    override fun convert(helper: BaseViewHolder, item: NationwideModel) {
        ImageLoaderUtils.display(context, helper.getView(R.id.img_city_pic), item.cover)
        helper.setText(R.id.ct_city_name, item.name)
        if (AppApplication.vestState == 1) {
            helper.setText(R.id.tv_num, item.streetview_num.toString() + "+")
        } else {
            helper.setText(R.id.tv_num, item.streetview_num.toString() + "个景区")
        }
        helper.itemView.setOnClickListener {
            // The tapped city reaches the target activity as the "cityCode" and "cityName" bundle
            // extras.
            val bundle = Bundle()
            bundle.putString("cityCode", item.code)
            bundle.putString("cityName", item.name)
            StartActivityUtil.startActivity(context, NationwideCityActivity::class.java, bundle)
        }
    }
}
