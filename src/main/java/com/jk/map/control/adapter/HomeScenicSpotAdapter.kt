/*
 * Lays out scenic-spot cards at a fixed size, about a third of the screen width, and on a click
 * that passes SettingUtils.isFastClick() opens VRStreetViewActivity. The link is chosen by
 * priority: the item's own url first, then a Baidu fine-pano page built from bduid, then a
 * panorama page built from pano_id. The size is computed on the first bind and reused for all
 * later cards.
 */
package com.jk.map.control.adapter

import android.os.Bundle
import android.text.TextUtils
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jk.map.R
import com.jk.map.StartActivityUtil
import com.jk.map.control.bean.HomeScenicSpotModel
import com.jk.map.ui.vr.VRStreetViewActivity
import com.jk.map.utils.SettingUtils
import com.ximalife.library.util.DisplayUtil
import com.ximalife.library.util.glide.ImageLoaderUtils

class HomeScenicSpotAdapter(data: MutableList<HomeScenicSpotModel>) : BaseQuickAdapter<HomeScenicSpotModel, BaseViewHolder>(R.layout.item_home_scenic_spot_layout, data) {
    /**
     * Zero means the size has not been computed yet; convert fills both fields on the first bind.
     */
    var itemWidth = 0
    var itemHeight = 0
    /**
     * Holds the link chosen by the most recent click; each click overwrites it before building the
     * Bundle.
     */
    var url: String? = null//网络链接
    override fun convert(helper: BaseViewHolder, item: HomeScenicSpotModel) {
        if (itemWidth == 0) {
            // Example: a 1080 px screen with dip2px(20f) = 60 gives (1080 - 60) / 3 - 60 = 280 px.
            itemWidth = (DisplayUtil.getScreenWidth(context) - DisplayUtil.dip2px(20f)) / 3 - DisplayUtil.dip2px(20f)
            itemHeight = DisplayUtil.dip2px(81f)
        }
        val layoutParams = helper.itemView.layoutParams
        // The `!!` throws if the item view has no layout params when it is bound.
        layoutParams!!.width = itemWidth
        layoutParams.height = itemHeight
        helper.itemView.layoutParams = layoutParams
        helper.setText(R.id.tv_name, item.zh_title)
        ImageLoaderUtils.display(context, helper.getView<ImageView>(R.id.image_view), item.image)
        helper.itemView.setOnClickListener {
            if (SettingUtils.isFastClick()) {
                // Empty or null url falls through to bduid, and if both are empty the pano_id page
                // is used.
                if (!TextUtils.isEmpty(item.url)) {
                    url = item.url
                } else if(!TextUtils.isEmpty(item.bduid)){
                    url = "https://scenes.map.baidu.com/static/h5-project/fine-pano/fine-pano.html?uid=" + item.bduid + "&fr=weixin"
                }else {
                    url = "https://panorama.example/streetview/baidu/pano.html?panoid=" + item.pano_id
                }
                val bundle = Bundle()
                bundle.putString("vrUrl", url)
                bundle.putString("vrName", item.zh_title)
                bundle.putInt("streetview_state", 0)
                StartActivityUtil.startActivity(context, VRStreetViewActivity::class.java, bundle)
            }
        }
    }



}
