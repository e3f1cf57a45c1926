/*
 * Binds each CitySpotModel to a row that shows its image, city name and title. Tapping a row opens
 * VRStreetViewActivity with a Bundle holding that item's URL and title. The launch goes ahead only
 * when SettingUtils.isFastClick() returns true.
 */
package com.jk.map.veset1.control.adapter

import android.os.Bundle
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jk.map.R
import com.jk.map.StartActivityUtil
import com.jk.map.control.bean.CitySpotModel
import com.jk.map.ui.vr.VRStreetViewActivity
import com.jk.map.utils.SettingUtils
import com.ximalife.library.util.glide.ImageLoaderUtils
import com.ximalife.library.view.CustomRoundAngleImageView

class NewVRCityAdapter(data: MutableList<CitySpotModel>) :
    BaseQuickAdapter<CitySpotModel, BaseViewHolder>(R.layout.item_new_vr_city_image, data) {
    var url: String = ""
    var zh_title: String = ""
    override fun convert(helper: BaseViewHolder, item: CitySpotModel) {

        val bitmap = helper.getView<CustomRoundAngleImageView>(R.id.linear_home_image_vr)
        ImageLoaderUtils.display(context, bitmap, item.image)
        helper.setText(R.id.ct_city_name, item.cityName)
        helper.setText(R.id.ct_city_tips, item.zh_title)
        // The listener is set again on every bind, so a recycled row always opens the item it
        // currently shows.
        helper.itemView.setOnClickListener {
            if (SettingUtils.isFastClick()) {
                // These are the keys the street view screen is given; "unfeed" is true and
                // "streetview_state" is 1 for every row.
                val bundle = Bundle()
                bundle.putBoolean("unfeed", true)
                bundle.putString("vrUrl", item.url)
                bundle.putString("vrName", item.zh_title)
                bundle.putInt("streetview_state", 1)
                StartActivityUtil.startActivity(context, VRStreetViewActivity::class.java, bundle)
            }
        }
    }

}
