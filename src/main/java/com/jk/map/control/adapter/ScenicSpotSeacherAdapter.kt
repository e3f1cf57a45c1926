/*
 * Binds search-history rows, each showing only the stored scenicSpotName. The adapter sets up no
 * click handling of its own.
 */
package com.jk.map.control.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jk.map.R
import com.jk.map.control.db.model.ScenicSpotSearchDB

/**
 * 搜索历史列表适配器
 */
class ScenicSpotSeacherAdapter(data: MutableList<ScenicSpotSearchDB>) : BaseQuickAdapter<ScenicSpotSearchDB, BaseViewHolder>(R.layout.seacher_senicspot_item, data) {
    override fun convert(holder: BaseViewHolder, item: ScenicSpotSearchDB) {
        holder.setText(R.id.tv_content, item.scenicSpotName)

    }
}
