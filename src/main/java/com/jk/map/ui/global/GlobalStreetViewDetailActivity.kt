/*
 * Shows a street panorama picked by an id from the launching intent, under a title bar whose left
 * button closes the screen. onCreate first makes sure the application-wide map manager exists,
 * then inflates the layout and runs initView. initView reads the bundle, sets up the panorama view
 * and its plugin, starts loading by uid, and attaches a listener that only logs. The panorama view
 * is paused, resumed and destroyed together with the activity.
 */
package com.jk.map.ui.global

import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.baidu.lbsapi.BMapManager
import com.baidu.lbsapi.panoramaview.PanoramaView
import com.baidu.lbsapi.panoramaview.PanoramaViewListener
import com.baidu.pano.platform.plugin.indooralbum.IndoorAlbumPlugin
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.jk.map.AppApplication
import com.jk.map.R
import kotlinx.android.synthetic.main.activity_global_streetview_detail.*

class GlobalStreetViewDetailActivity : AppCompatActivity(), OnTitleBarListener {


    //全景数据库Key
    lateinit var panoId : String
    //Id
    lateinit var uid : String
    //标题
    lateinit var title : String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before setContentView, so the shared manager already exists when the layout holding
        // the panorama view is inflated.
        initBMapManager()
        setContentView(R.layout.activity_global_streetview_detail)
        initView()
    }
    private fun initBMapManager() {
        val app: AppApplication = AppApplication.getInstance()
        // The manager is created once and kept on the application object, so reopening this screen
        // reuses it instead of building a second one.
        if (app.mBMapManager == null) {
            app.mBMapManager = BMapManager(app)
            app.mBMapManager!!.init(AppApplication.MyGeneralListener())
        }
    }

    fun initView(){
        // The intent must carry a "BUNDLE" extra, or the !! throws and the activity fails on
        // start; a missing key inside it becomes the text "null" through toString instead of
        // failing.
        val bundle = intent.getBundleExtra("BUNDLE")!!
        panoId = bundle.getString("panoId").toString()
        uid = bundle.getString("uId").toString()
        title = bundle.getString("title").toString()
        tb_title.setTitle(title)
        tb_title.setOnTitleBarListener(this)
        // 设置插件
        IndoorAlbumPlugin.getInstance().init()
        // 设置PanoramaView 的图片分辨率级别
        panorama.setPanoramaImageLevel(PanoramaView.ImageDefinition.ImageDefinitionMiddle)
        panorama.setPanoramaZoomLevel(5)
        // 设置自定义道路箭头图片
        panorama.setArrowTextureByUrl("http://d.lanrentuku.com/down/png/0907/system-cd-disk/arrow-up.png")
        // 根据Id加载街景
        panorama.setPanoramaByUid(uid, 65538)

        // Each callback only writes to the log under the "panorama" tag; no event changes what the
        // screen shows.
        panorama.setPanoramaViewListener(object : PanoramaViewListener {
            override fun onCustomMarkerClick(key: String?) {
                Log.e("panorama", "onCustomMarkerClick")
            }

            override fun onLoadPanoramaBegin() {
                Log.e("panorama", "onLoadPanoramaBegin")
            }

            override fun onLoadPanoramaEnd(json: String?) {
                Log.e("panorama", "onLoadPanoramaBegin")
            }

            override fun onMessage(msgName: String?, msgType: Int) {
                Log.e("panorama", msgName.toString())
            }

            override fun onDescriptionLoadEnd(description: String?) {
                Log.e("panorama", "onDescriptionLoadEnd")
            }

            override fun onLoadPanoramaError(error: String?) {
                Log.e("panorama", error.toString())
            }

            override fun onMoveStart() {
                Log.e("panorama", "onMoveStart")
            }

            override fun onMoveEnd() {
                Log.e("panorama", "onMoveEnd")
            }

        })
    }

    override fun onPause() {
        super.onPause()
        panorama.onPause()
    }

    override fun onResume() {
        super.onResume()
        panorama.onResume()
    }

    override fun onDestroy() {
        // The panorama view is released before the superclass teardown runs.
        panorama.destroy()
        super.onDestroy()
    }

    override fun onLeftClick(v: View?) {
        finish()
    }

    // Taps on the right button and the title do nothing; only the left button acts.
    override fun onRightClick(v: View?) {
    }

    override fun onTitleClick(v: View?) {
    }
}
