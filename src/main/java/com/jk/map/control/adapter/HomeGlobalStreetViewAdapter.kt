/*
 * Shows a street-view spot's title and image, and on click opens VRStreetViewActivity with a
 * panorama page URL built from pano_id.
 */
package com.jk.map.control.adapter

import android.os.Bundle
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jk.map.R
import com.jk.map.StartActivityUtil
import com.jk.map.control.bean.HomeScenicSpotModel
import com.jk.map.ui.vr.VRStreetViewActivity
import com.ximalife.library.util.glide.ImageLoaderUtils

class HomeGlobalStreetViewAdapter(data: MutableList<HomeScenicSpotModel>) : BaseQuickAdapter<HomeScenicSpotModel, BaseViewHolder>(R.layout.item_global_city_streetview, data) {
    override fun convert(helper: BaseViewHolder, item: HomeScenicSpotModel) {
        helper.setText(R.id.tv_name, item.zh_title)
        ImageLoaderUtils.display(helper.getView<ImageView>(R.id.image_view), item.image)
        helper.itemView.setOnClickListener {
            // Only pano_id goes into the URL. The same keys are used by the other adapters, but
            // with streetview_state 2 here, 0 in HomeScenicSpotAdapter and 8 in
            // HomeLiveDataAdapter.
            val url= "https://panorama.example/streetview/google/pano.html?panoid=${item.pano_id}"
            val bundle = Bundle()
            bundle.putString("vrUrl", url)
            bundle.putString("vrName", item.zh_title)
            bundle.putInt("streetview_state", 2)
            StartActivityUtil.startActivity(context, VRStreetViewActivity::class.java, bundle)
        }
    }
}
