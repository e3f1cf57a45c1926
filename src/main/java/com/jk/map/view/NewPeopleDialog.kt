/*
 * Offers six recommended scenic spots and opens a street-view activity for the chosen one. The
 * dialog is its own click listener for the six LinearLayout tiles. onClick builds a Bundle with
 * feed set to true, a vrName display name and a vrUrl panorama page address, then starts
 * VRStreetViewActivity through StartActivityUtil and dismisses. The close image only dismisses and
 * starts nothing. The window is centered at full width, with its height wrapping the content.
 */
package com.jk.map.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import com.jk.map.R
import com.jk.map.StartActivityUtil
import com.jk.map.ui.vr.VRStreetViewActivity

/**
 * 新人推荐
 */
class NewPeopleDialog : Dialog,View.OnClickListener {

    var state: Boolean = false

    constructor(context: Context) : this(context, 0)

    constructor(mContext: Context, themeResId: Int) : super(mContext, R.style.dialog) {

        this.setContentView(R.layout.pop_new_people)

        window!!.setGravity(Gravity.CENTER)

        window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // Only these six tiles route to onClick, and each has a matching branch there, so every
        // launch carries both vrName and vrUrl.
        findViewById<LinearLayout>(R.id.tv_gugong).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.tv_bdlg).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.tv_wt).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.tv_cs).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.tv_sz).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.tv_tms).setOnClickListener(this)
        // The close image uses its own listener, so it bypasses the activity launch in onClick.
        findViewById<ImageView>(R.id.img_close).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                dismiss()
            }
        })
    }

    override fun onClick(v: View?) {

        // The feed flag is set before the branch, so it is the same for every tile.
        val bundle = Bundle()
        bundle.putBoolean("feed", true)
        // Each branch differs only in the two strings it stores. To add a spot, register its tile
        // above and add a branch here that sets both keys.
        when (v?.id) {
            R.id.tv_bdlg -> {
                bundle.putString("vrName", "布达拉宫")
                bundle.putString(
                    "vrUrl",
                    "https://scenes.map.baidu.com/static/h5-project/fine-pano/fine-pano.html?uid=af1ae56bc7b4f10b4307c1a1&fr=weixin"
                )
            }
            R.id.tv_cs -> {
                bundle.putString("vrName", "毛主席雕像")
                bundle.putString(
                    "vrUrl",
                    "https://scenes.map.baidu.com/static/h5-project/fine-pano/fine-pano.html?uid=83513b4be0009cc6213bf2cd&fr=weixin"
                )
            }
            R.id.tv_gugong -> {
                bundle.putString("vrName", "北京故宫")
                bundle.putString(
                    "vrUrl",
                    "https://scenes.map.baidu.com/static/h5-project/fine-pano/fine-pano.html?uid=06d2dffda107b0ef89f15db6&fr=weixin"
                )
            }
            R.id.tv_sz -> {
                bundle.putString("vrName", "天安门")
                bundle.putString(
                    "vrUrl",
                    "https://scenes.map.baidu.com/static/h5-project/fine-pano/fine-pano.html?uid=c9b5fb91d49345bc5d0d0262&fr=weixin"
                )
            }
            R.id.tv_tms -> {
                bundle.putString("vrName", "八达岭长城")
                bundle.putString(
                    "vrUrl",
                    "https://scenes.map.baidu.com/static/h5-project/fine-pano/fine-pano.html?uid=2fd2beabe34a80517adbd220&fr=weixin"
                )
            }
            R.id.tv_wt -> {
                bundle.putString("vrName", "上海外滩")
                bundle.putString(
                    "vrUrl",
                    "https://scenes.map.baidu.com/static/h5-project/fine-pano/fine-pano.html?uid=b643224025414952f4e73b2f&fr=weixin"
                )
            }
        }

        // The activity is started from the dialog's context before dismissing, so the launch
        // happens even though the dialog closes right after.
        StartActivityUtil.startActivity(context,VRStreetViewActivity::class.java,bundle)
        dismiss()
    }
}
