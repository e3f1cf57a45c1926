/*
 * Presents a full-width dialog at the bottom of the screen for choosing one of three map types,
 * showing a mark beside the stored choice. The constructor builds, wires and shows the dialog in
 * one step. Each option row calls the optional listener, saves its number under "mapType" in
 * Storage, then dismisses.
 */
package com.jk.map.view

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.jk.map.R
import com.jk.map.utils.Storage

class ChangeMapDialog : Dialog {
    var state: Boolean = false

    /**
     * Passes 0 as the theme id, but the second constructor hands R.style.dialog to the superclass
     * in every case.
     */
    constructor(context: Context) : this(context,0)

    constructor(mContext: Context, themeResId: Int) : super(mContext, R.style.dialog) {
        setContentView(R.layout.pop_changer_map)
        //设置窗口大小和位置
        this.getWindow()!!.setGravity(Gravity.BOTTOM)
        this.getWindow()!!.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        // Defaults to 0; a stored value outside 0 to 2 leaves all three marks as the layout sets
        // them.
        val mapType: Int = Storage.getInt(context, "mapType", 0)
        if(mapType == 0){
            findViewById<ImageView>(R.id.img_hunhe).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.img_weixing).visibility = View.INVISIBLE
            findViewById<ImageView>(R.id.img_sand).visibility = View.INVISIBLE
        }else if(mapType == 1){
            findViewById<ImageView>(R.id.img_hunhe).visibility = View.INVISIBLE
            findViewById<ImageView>(R.id.img_weixing).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.img_sand).visibility = View.INVISIBLE
        }else if(mapType == 2){
            findViewById<ImageView>(R.id.img_hunhe).visibility = View.INVISIBLE
            findViewById<ImageView>(R.id.img_weixing).visibility = View.INVISIBLE
            findViewById<ImageView>(R.id.img_sand).visibility = View.VISIBLE
        }
        findViewById<ImageView>(R.id.img_close).setOnClickListener { this.dismiss() }
        findViewById<LinearLayout>(R.id.but_hunhe).setOnClickListener {
            // The listener is read at click time, so one set after the constructor has already
            // shown the dialog is still called.
            if (onItemClickListener!=null) {
                onItemClickListener!!.onHunhe()
            }
            // Example: tapping the hunhe row saves 0, so the next dialog shows img_hunhe and hides
            // the other two marks.
            Storage.saveInt(context, "mapType", 0)
            this.dismiss()
        }
        findViewById<LinearLayout>(R.id.but_weixing).setOnClickListener {
            if (onItemClickListener!=null) {
                onItemClickListener!!.onWeixing()
            }
            Storage.saveInt(context, "mapType", 1)
            this.dismiss()
        }
        findViewById<LinearLayout>(R.id.but_sand).setOnClickListener {
            if (onItemClickListener!=null) {
                onItemClickListener!!.onSanD()
            }
            Storage.saveInt(context, "mapType", 2)
            this.dismiss()
        }
        this.show()
    }

    interface OnItemClickListener {
        fun onHunhe()
        fun onWeixing()
        fun onSanD()
    }

    /**
     * Null until setOnItemClickListener is called; without a listener, a tap still saves the
     * choice and dismisses.
     */
    private var onItemClickListener: OnItemClickListener?=null
    fun setOnItemClickListener(listener : OnItemClickListener){
        this.onItemClickListener = listener
    }
}
