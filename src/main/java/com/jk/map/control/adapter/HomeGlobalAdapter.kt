/*
 * Binds each GlobalModel to a card showing its name and a row of up to three image tiles built in
 * code, and opens GlobalStreetViewActivity when the card is clicked and SettingUtils.isFastClick()
 * passes. The click sends the item's id, name and zh_description in a Bundle. Tile size comes from
 * the width of an image row, measured after layout. The first row that lays out with a nonzero
 * width stores that size in parentLayoutParams, and later rows reuse it at once. createImageView
 * reads parentLayoutParams, so it runs only once that field is set.
 */
package com.jk.map.control.adapter

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jk.map.R
import com.jk.map.StartActivityUtil
import com.jk.map.control.bean.GlobalModel
import com.jk.map.control.bean.ImageData
import com.jk.map.ui.global.GlobalStreetViewActivity
import com.jk.map.utils.CollectionUtil
import com.jk.map.utils.SettingUtils
import com.ximalife.library.util.DisplayUtil
import com.ximalife.library.util.glide.ImageLoaderUtils
import com.ximalife.library.view.CustomRoundAngleImageView

class HomeGlobalAdapter(data: MutableList<GlobalModel>) : BaseQuickAdapter<GlobalModel, BaseViewHolder>(R.layout.item_global_city, data) {
    var parentImgLayout: LinearLayout? = null
    /**
     * Shared by every tile in every row once set; null until the first measured row fills it in.
     */
    var parentLayoutParams: LinearLayout.LayoutParams? = null

    override fun convert(helper: BaseViewHolder, item: GlobalModel) {
        helper.setText(R.id.tv_name, item.name)
        loadImge(helper.getView(R.id.image_layout), item.list)
        helper.itemView.setOnClickListener {
            if (SettingUtils.isFastClick()) {
                val bundle = Bundle()
                bundle.putInt("globalId", item.id)
                bundle.putString("globalName", item.name)
                bundle.putString("globaldescribe", item.zh_description)
                StartActivityUtil.startActivity(context, GlobalStreetViewActivity::class.java, bundle)
            }
        }
    }

    /**
     * 动态创建子布局
     */
    fun loadImge(parentImgLayout: LinearLayout, listImgs: ArrayList<ImageData>) {
        // Holders are recycled, so tiles from the previously bound item are removed before adding
        // new ones.
        parentImgLayout.removeAllViews()
        if(!CollectionUtil.isListNotEmpty(listImgs)){
            return
        }
        // With the size already known, the tiles are built straight away; otherwise building waits
        // for this row's first layout pass.
        if (parentLayoutParams != null) {
            createImageView(parentImgLayout, listImgs)
        } else if (parentLayoutParams == null) {
            // 等布局完成拿到宽度后再计算每项的布局参数
            parentImgLayout.viewTreeObserver.addOnGlobalLayoutListener(object :
                    ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Global layout callbacks fire on every layout pass, so the listener removes
                    // itself to run only once.
                    parentImgLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    // At width 0 nothing is added and the listener is already gone, so this row
                    // stays empty until it is bound again.
                    if (parentImgLayout.width > 0) {
                        // Example: a 1032 px row with dip2px(24f) = 72 px gives (1032 - 72) / 3 =
                        // 320 px per tile.
                        val itemWidth = (parentImgLayout.width - DisplayUtil.dip2px(24f)) / 3
                        parentLayoutParams = LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT, 0f)
                        val margin = DisplayUtil.dip2px(3f)
                        parentLayoutParams!!.setMargins(margin, margin, margin, margin)
                        createImageView(parentImgLayout, listImgs)
                    }
                }
            })
        }
    }

    fun createImageView(parentImgLayout: LinearLayout, listImgs: ArrayList<ImageData>) {
        val size: Int
        // At most three tiles are shown; any extra images in the list are ignored.
        if (listImgs.size > 3) {
            size = 3
        } else {
            size = listImgs.size
        }
        for (i in 0..size-1) {
            val layout = LinearLayout(context)
            layout.orientation = LinearLayout.VERTICAL
            // Every tile gets the same LayoutParams instance, so all share one width and 3 dp
            // margin.
            layout.layoutParams = parentLayoutParams
            val customRoundAngleImageView = CustomRoundAngleImageView(context)
            val radius = DisplayUtil.dip2px(5f)
            customRoundAngleImageView.setRadius(radius)
            val height = DisplayUtil.dip2px(70f)
            customRoundAngleImageView.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height)
            customRoundAngleImageView.scaleType = ImageView.ScaleType.CENTER_CROP
            ImageLoaderUtils.display(context, customRoundAngleImageView, listImgs[i].image)

            val textView = TextView(context)
            textView.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            (textView.layoutParams as LinearLayout.LayoutParams).gravity = Gravity.CENTER
            (textView.layoutParams as LinearLayout.LayoutParams).setMargins(0, DisplayUtil.dip2px(7f), 0, 0)
            textView.gravity = Gravity.CENTER
            textView.text = listImgs[i].zh_title
            textView.textSize = 12f
            textView.setTextColor(ContextCompat.getColor(context,R.color.color_333))
            textView.setSingleLine()
            // TruncateAt.valueOf("END") resolves to TruncateAt.END, so with setSingleLine a long
            // title ends in an ellipsis.
            textView.ellipsize = TextUtils.TruncateAt.valueOf("END")

            layout.addView(customRoundAngleImageView)
            layout.addView(textView)
            parentImgLayout.addView(layout)
        }
    }
}
