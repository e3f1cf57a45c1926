/*
 * Renders VIP price cards and tracks one selected card in index, which starts at position 2. Each
 * bind first styles the last card (recommend badge and its colors) according to
 * AppApplication.vestState. It then applies selected or unselected styling, which runs later and
 * so wins where both touch the same view. A click reports the item to the optional listener, moves
 * index to that card and redraws the whole list so the old selection is restyled.
 */
package com.jk.map.control.adapter

import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jk.map.AppApplication
import com.jk.map.R
import com.jk.map.control.bean.VipPriceModel
import com.ximalife.library.view.CustomTextView

class HomeVipPriceAdapter (data: MutableList<VipPriceModel>) : BaseQuickAdapter<VipPriceModel, BaseViewHolder>(R.layout.item_vip_price, data) {
     /**
      * Optional; the click handler checks isInitialized, so clicks work without a listener being
      * set.
      */
     private lateinit var onItemClickListener: OnItemClickListener

    /**
     * Adapter position of the highlighted card; redrawn on every click.
     */
    var index=2

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.onItemClickListener = listener
    }
    override fun convert(helper: BaseViewHolder, item: VipPriceModel) {
        var ctv_vippay_bg = helper.getView<CustomTextView>(R.id.ctv_vippay_bg);
        var tv_vippay_original_price = helper.getView<TextView>(R.id.tv_vippay_original_price)
        var ctv_vippay_bg1 = helper.getView<ImageView>(R.id.ctv_vippay_bg1);
        var tv_vippay_title = helper.getView<TextView>(R.id.tv_vippay_title);
      //设置标题
        tv_vippay_title.text = item.name
        // Shown price is the stored price divided by 100, prefixed with the yuan sign.
        helper.setText(R.id.tv_vippay_now_price,"￥" + (item.price / 100).toString())

        tv_vippay_original_price.text = "原价￥" + item.original_price /100

        // Assigning flags replaces them, leaving strike-through as the only paint flag set.
        tv_vippay_original_price.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG


        // Only the last position shows the recommend badge, and it is hidden when vestState is 1.
        if(helper.adapterPosition == data.size -1) {
            if (AppApplication.vestState == 1) {
                helper.setVisible(R.id.tv_vippay_type_recommend,false)
            }else{
                helper.setVisible(R.id.tv_vippay_type_recommend,true)

            }

            if(AppApplication.vestState == 2){
                tv_vippay_title.setTextColor(context.resources.getColor(R.color.color_333))
                tv_vippay_original_price.setTextColor(context.resources.getColor(R.color.color_999999))
            }else if(AppApplication.vestState ==3 || AppApplication.vestState ==0){
                ctv_vippay_bg1.visibility = View.GONE
                ctv_vippay_bg.setStrokeColorAndWidth(context.resources.getColor(R.color.color_FFBD95))
                ctv_vippay_bg.setSolidColor(context.resources.getColor(R.color.color_FBE9D1))
            }else{
                ctv_vippay_bg.alpha = 0.1f
                ctv_vippay_bg.setSolidColor(context.resources.getColor(R.color.white))
                ctv_vippay_bg1.visibility = View.VISIBLE

                ctv_vippay_bg1.setImageResource(R.mipmap.vip_price_select)
            }

        }else{
            helper.setVisible(R.id.tv_vippay_type_recommend,false)
            // A recycled last card of another variant brings its 0.1 alpha along.
            ctv_vippay_bg.alpha = 1f
        }
        // Selected styling differs only between vestState 3 or 0 (border and fill colors) and
        // every other state (selected check image).
        if(index ==helper.adapterPosition){
            if(AppApplication.vestState ==3 || AppApplication.vestState ==0){
                ctv_vippay_bg1.visibility = View.GONE
                ctv_vippay_bg.setStrokeColorAndWidth(context.resources.getColor(R.color.color_FFBD95))
                ctv_vippay_bg.setSolidColor(context.resources.getColor(R.color.color_FBE9D1))
            }else{
                ctv_vippay_bg1.visibility = View.VISIBLE
                ctv_vippay_bg1.setImageResource(R.mipmap.vip_price_select)
            }
        }else{
            // Unselected styling is chosen per vestState 0 to 3; other values leave the views as
            // they were last set.
            if(AppApplication.vestState ==0){
                ctv_vippay_bg1.visibility = View.GONE
                ctv_vippay_bg.setStrokeColorAndWidth(context.resources.getColor(R.color.color_FFB99A))
                ctv_vippay_bg.setSolidColor(context.resources.getColor(R.color.white))
            }else if(AppApplication.vestState ==1){
                ctv_vippay_bg1.visibility = View.VISIBLE

                ctv_vippay_bg1.setImageResource(R.mipmap.vip_price_unselect)
                ctv_vippay_bg.setStrokeColorAndWidth(context.resources.getColor(R.color.transparent))
                ctv_vippay_bg.setSolidColor(context.resources.getColor(R.color.transparent))
            }else if(AppApplication.vestState ==3){
                ctv_vippay_bg1.visibility = View.GONE
                ctv_vippay_bg.setStrokeColorAndWidth(context.resources.getColor(R.color.transparent))
                ctv_vippay_bg.setSolidColor(context.resources.getColor(R.color.color_F7F8FA))
            }else if(AppApplication.vestState ==2){
                tv_vippay_title.setTextColor(context.resources.getColor(R.color.color_333))
                tv_vippay_original_price.setTextColor(context.resources.getColor(R.color.color_999999))
                ctv_vippay_bg1.visibility = View.VISIBLE
                ctv_vippay_bg1.setImageResource(R.mipmap.vip_price_unselect)
            }
        }
        // On tap the listener gets the id, the price divided by 100 as a Double, and the name.
        helper.itemView.setOnClickListener {
        if(this::onItemClickListener.isInitialized){
            onItemClickListener.onItemClick(item.id,(item.price / 100).toDouble(),item.name)

          }
            // adapterPosition is -1 if the holder has left the adapter, in which case no card
            // matches index afterwards.
            index = helper.adapterPosition
            // A full refresh is used so both the previously selected card and the new one are
            // rebound.
            notifyDataSetChanged()
        }

    }
    /**
     * Callback for a card tap; price arrives already divided by 100.
     */
    interface OnItemClickListener {
        //单个点击事件
        fun onItemClick(id:Int,price:Double,goodsName:String)
    }
}
