/*
 * Binds scenic-spot cards with an image, a title and a description. A tap opens
 * VRStreetViewActivity with a panorama URL chosen from the item's fields, but only when
 * SettingUtils.isFastClick is true.
 */
package com.jk.map.control.adapter

import android.os.Bundle
import android.text.TextUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.haozhang.lib.SlantedTextView
import com.jk.map.R
import com.jk.map.StartActivityUtil
import com.jk.map.control.bean.HomeScenicSpotModel
import com.jk.map.ui.vr.VRStreetViewActivity
import com.jk.map.utils.SettingUtils
import com.ximalife.library.util.glide.ImageLoaderUtils

class NationwideCtiyStreetViewAdapter(data: MutableList<HomeScenicSpotModel>) :
    BaseQuickAdapter<HomeScenicSpotModel, BaseViewHolder>(R.layout.item_nationwide_city_streetview, data) {
    /**
     * One field is shared by all rows and overwritten on every accepted tap; it is read only to
     * build that tap's bundle.
     */
    var url: String? = null
    override fun convert(helper: BaseViewHolder, item: HomeScenicSpotModel) {
        val slantedTextView = helper.getView<SlantedTextView>(R.id.slanted)
        ImageLoaderUtils.display(helper.getView(R.id.img_scenicspot_pic), item.image)
        helper.setText(R.id.tv_scenicspot_name, item.zh_title)
        helper.setText(R.id.decelerate, item.zh_description)
        helper.itemView.setOnClickListener {
            if (SettingUtils.isFastClick) {
                // Sources are tried in order: item.url if non-empty, otherwise a page URL built
                // from bduid, otherwise one built from pano_id. TextUtils.isEmpty treats null and
                // "" alike, so an item with neither url nor bduid always gets the pano_id form.
                if (!TextUtils.isEmpty(item.url)) {
                    url = item.url
                } else if (!TextUtils.isEmpty(item.bduid)) {
                    url = "https://scenes.map.baidu.com/static/h5-project/fine-pano/fine-pano.html?uid=" + item.bduid + "&fr=weixin"
                } else {
                    url = "https://maps.panorama-host.example/streetview/baidu/pano.html?panoid=" + item.pano_id
                }
                val bundle = Bundle()
                bundle.putString("vrUrl", url)
                bundle.putString("vrName", item.zh_title)
                // This adapter passes streetview_state 0, whereas VRCityAdapter passes 1 to the
                // same activity.
                bundle.putInt("streetview_state", 0)
                StartActivityUtil.startActivity(context, VRStreetViewActivity::class.java, bundle)
            }
        }
    }
}
