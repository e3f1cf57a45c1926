/*
 * Adapter for the scenic-spot list. Each row shows a rank badge (variant 2 only), a title, a
 * header image, a description and up to three detail images. A click builds a street-view URL from
 * the stored "country" value and the item's fields. It then opens VRStreetViewActivity with that
 * URL, the title and a streetview_state number.
 */
package com.jk.map.control.adapter

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jk.map.AppApplication
import com.jk.map.R
import com.jk.map.StartActivityUtil
import com.jk.map.control.bean.HomeScenicSpotModel
import com.jk.map.ui.vr.VRStreetViewActivity
import com.jk.map.utils.CollectionUtil
import com.jk.map.utils.SettingUtils
import com.jk.map.utils.Storage
import com.ximalife.library.util.DisplayUtil
import com.ximalife.library.util.glide.ImageLoaderUtils

class HomeDomwsticOrAbroadAdapter(data: MutableList<HomeScenicSpotModel>) :
        BaseQuickAdapter<HomeScenicSpotModel, BaseViewHolder>(R.layout.item_home_domestic_or_abroad_layout, data) {
    /**
     * One URL field is shared by all rows; each click overwrites it before putting it in the
     * bundle.
     */
    var url: String? = null
    override fun convert(helper: BaseViewHolder, item: HomeScenicSpotModel) {

        val recommend_num = helper.getView<TextView>(R.id.recommend_num);
        val top_image = helper.getView<ImageView>(R.id.image);

        val title = helper.getView<TextView>(R.id.recommend_name)
        val params = title.layoutParams as RelativeLayout.LayoutParams;
        // In variant 2, the first three positions show medal images and get a 30dp title margin.
        // Later rows show text instead; for example, position 3 shows "NO.4" with a 20dp margin.
        // Other variants hide both badges and keep the layout's own margin.
        if (helper.adapterPosition <= 2 && AppApplication.vestState == 2) {
            recommend_num.visibility = View.GONE
            top_image.visibility = View.VISIBLE
            params.topMargin = DisplayUtil.dip2px(30F);
            if (helper.adapterPosition == 0) {
                Glide.with(context).load(R.mipmap.icon_top_one).into(top_image)
            } else if (helper.adapterPosition == 1) {
                Glide.with(context).load(R.mipmap.icon_top_two).into(top_image)
            } else if (helper.adapterPosition == 2) {
                Glide.with(context).load(R.mipmap.icon_top_three).into(top_image)
            }

        } else if (AppApplication.vestState == 2) {
            recommend_num.visibility = View.VISIBLE
            top_image.visibility = View.GONE
            params.topMargin = DisplayUtil.dip2px(20F);
            recommend_num.setText("NO." + (helper.adapterPosition + 1))
        } else {
            recommend_num.visibility = View.GONE
            top_image.visibility = View.GONE
        }

        // Setting the params back applies the changed top margin to the title.
        title.layoutParams = params

        title.setText(item.zh_title)

        val picture = helper.getView<ImageView>(R.id.headers)

        Glide.with(context).load(item.image).into(picture)
        helper.setText(R.id.add, item.zh_description)

        // With one or two images, the empty slots get an empty URL. With three or more, only the
        // first three are shown and the rest are ignored.
        if (CollectionUtil.isListNotEmpty(item.images)) {
            val imageSize = item.images.size
            if (imageSize == 1) {
                displayImg(helper.getView<ImageView>(R.id.details_image1), item.images.get(0))
                displayImg(helper.getView<ImageView>(R.id.details_image2), "")
                displayImg(helper.getView<ImageView>(R.id.details_image3), "")
            } else if (imageSize == 2) {
                displayImg(helper.getView<ImageView>(R.id.details_image1), item.images.get(0))
                displayImg(helper.getView<ImageView>(R.id.details_image2), item.images.get(1))
                displayImg(helper.getView<ImageView>(R.id.details_image3), "")
            } else {
                displayImg(helper.getView<ImageView>(R.id.details_image1), item.images.get(0))
                displayImg(helper.getView<ImageView>(R.id.details_image2), item.images.get(1))
                displayImg(helper.getView<ImageView>(R.id.details_image3), item.images.get(2))
            }
        } else {
            displayImg(helper.getView<ImageView>(R.id.details_image1), "")
            displayImg(helper.getView<ImageView>(R.id.details_image2), "")
            displayImg(helper.getView<ImageView>(R.id.details_image3), "")
        }


        helper.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // country is read when the row is clicked, not when it is bound, so a change to
                // the stored value affects the next click without a rebind.
                val country = Storage.getInt(context, "country")
                //  点击时间间隔控制
                if (SettingUtils.isFastClick()) {

                    // For country 0 the order is: the item's own url first, then a Baidu fine-pano
                    // page by bduid, then a Baidu pano page by pano_id. For example, an empty url
                    // with a set bduid picks the fine-pano page. Any other country uses a Google
                    // pano page, by pano_id if present and by lat/lon otherwise.
                    if (country == 0) {
                        if (!TextUtils.isEmpty(item.url)) {
                            url = item.url;
                        } else if (!TextUtils.isEmpty(item.bduid)) {
                            url = "https://scenes.map.baidu.com/static/h5-project/fine-pano/fine-pano.html?uid=" + item.bduid + "&fr=weixin"
                        } else {
                            url = "https://pano.example/streetview/baidu/pano.html?panoid=" + item.pano_id
                        }
                    } else {
                        if (!TextUtils.isEmpty(item.pano_id)) {
                            url = "https://pano.example/streetview/google/pano.html?panoid=" + item.pano_id
                        } else {
                            url = "https://pano.example/streetview/google/pano.html?lat=" + item.lat + "&lng=" + item.lon
                        }
                    }
                    val bundle = Bundle()
                    bundle.putString("vrUrl", url);
                    bundle.putString("vrName", item.zh_title)
                    // streetview_state follows the same country test as the URL, so 3 always goes
                    // with a Baidu URL and 4 with a Google one.
                    if (country == 0) {
                        bundle.putInt("streetview_state", 3)
                    } else {
                        bundle.putInt("streetview_state", 4)
                    }
                    StartActivityUtil.startActivity(context, VRStreetViewActivity::class.java, bundle)
                }
            }

        })
    }

    /**
     * Loads the URL through ImageLoaderUtils with the adapter's context.
     */
    fun displayImg(imgageview: ImageView, url: String) {
        ImageLoaderUtils.display(context, imgageview, url)
    }
}
