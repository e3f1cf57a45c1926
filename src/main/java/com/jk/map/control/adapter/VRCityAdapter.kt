/*
 * Binds VR city images with their titles. A tap opens VRStreetViewActivity with the item's own url
 * and title, but only when SettingUtils.isFastClick is true.
 */
package com.jk.map.control.adapter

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

class VRCityAdapter(data: MutableList<CitySpotModel>) : BaseQuickAdapter<CitySpotModel, BaseViewHolder>(R.layout.item_vr_city_image, data) {
    override fun convert(helper: BaseViewHolder, item: CitySpotModel) {
        var vrimg = helper.getView<CustomRoundAngleImageView>(R.id.img_vr_scenicspot)
        ImageLoaderUtils.display(context, vrimg, item.image)
        helper.setText(R.id.tv_vr_scenicspot_name, item.zh_title)
        helper.itemView.setOnClickListener {
            if (SettingUtils.isFastClick) {
                // Unlike NationwideCtiyStreetViewAdapter, item.url is passed through with no
                // fallback, even when it is empty. The extras also add "unfeed" set to true and
                // streetview_state set to 1.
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
