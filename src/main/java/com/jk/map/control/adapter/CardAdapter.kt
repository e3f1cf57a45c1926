/*
 * RecyclerView adapter that shows one drawable resource id per card. Every card gets the same
 * width and height, worked out from the screen width on the first bind. CardAdapterHelper receives
 * each created view, and on each bind it gets the position and the total item count.
 */
package com.jk.map.control.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.jk.map.R
import com.jk.map.utils.CardAdapterHelper
import com.ximalife.library.util.DisplayUtil

class CardAdapter(context: Context, data: List<Int>) :
        RecyclerView.Adapter<CardAdapter.ViewHolder?>() {
    private var mList: List<Int> = data
    private val mCardAdapterHelper = CardAdapterHelper()
    var itemWidth = 0
    var itemHeight = 0
    var mContext = context

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val mImageView: ImageView = itemView.findViewById(R.id.home_scenic_spot_img)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_home_scenic_spot_layout, parent, false)
        mCardAdapterHelper.onCreateViewHolder(parent, view)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        mCardAdapterHelper.onBindViewHolder(holder.itemView, position, itemCount)
        // The size is worked out once, as screen width minus 26dp and 30dp. It stays cached for
        // the adapter's lifetime, even if the screen width changes later.
        if (itemWidth == 0) {
            itemWidth = DisplayUtil.getScreenWidth(mContext) - DisplayUtil.dip2px(16F + 10F) - DisplayUtil.dip2px(30F)
            itemHeight = DisplayUtil.dip2px(120F)
        }
        val params = holder.itemView.layoutParams
        params.width = itemWidth
        params.height = itemHeight
        holder.itemView.layoutParams = params
        // Each list entry is used directly as a drawable resource id.
        holder.mImageView.setImageResource(mList[position])
    }

    override fun getItemCount(): Int {
        return mList.size
    }

}
