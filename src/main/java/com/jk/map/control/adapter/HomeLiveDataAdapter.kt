/*
 * Lists live entries with title, description and image. A click first records the tap through
 * MoveActionClick, then opens VRStreetViewActivity with a page URL built from the entry's id, plus
 * its title, description and streetview_state 8. Unlike the scenic and global adapters, this click
 * has no isFastClick guard.
 */
package com.jk.map.control.adapter

import android.os.Bundle
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jk.map.R
import com.jk.map.StartActivityUtil
import com.jk.map.control.bean.ListLiveModel
import com.jk.map.ui.vr.VRStreetViewActivity
import com.braredor.wechat.adbaselib.click.MoveActionClick
import com.ximalife.library.util.glide.ImageLoaderUtils

/**
 * 直播数据列表
 */
class HomeLiveDataAdapter(data: MutableList<ListLiveModel>) : BaseQuickAdapter<ListLiveModel, BaseViewHolder>(R.layout.item_live_data, data) {
    override fun convert(helper: BaseViewHolder, item: ListLiveModel) {
        helper.setText(R.id.tv_name, item.zh_title)
        helper.setText(R.id.description, item.zh_description)
        ImageLoaderUtils.display(helper.getView<ImageView>(R.id.image_view), item.image)
        helper.itemView.setOnClickListener {
            // The tap is reported with fixed arguments before navigation, on every click.
            MoveActionClick.getInstance().advertClick(context,"click_show","1","10014")
         val  url = "https://live-host.example/static/live/${item.id}.html"
            val bundle = Bundle()
            bundle.putString("vrUrl", url)
            bundle.putString("vrName", item.zh_title)
            bundle.putString("description", item.zh_description)
            bundle.putInt("streetview_state", 8)
            StartActivityUtil.startActivity(context, VRStreetViewActivity::class.java,bundle)
        }
    }
}
