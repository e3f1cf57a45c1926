/*
 * Runs the home map screen. A WebView page draws the map and calls into Kotlin through the JKmap
 * bridge, while native buttons, dialogs and event-bus messages send commands back to the page as
 * JavaScript calls. Location starts from the page's loaded() callback, goes through a permission
 * request to the location service, and ends in mListener, which stores latitude and longitude and
 * calls localmark on the page. The page's pano and zoom reports set streetViewState, getZoomSize
 * and several storage flags. A later login event reads these to decide whether a VIP page or the
 * street view opens. AppApplication.vestState picks the map page and the visible controls, and in
 * mode 3 only, a bottom sheet with paged tabs and a refreshable scenic-spot list.
 */
package com.jk.map.ui.common.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.airbnb.lottie.LottieAnimationView
import com.androidkun.xtablayout.XTabLayout
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.jk.map.AppApplication
import com.jk.map.R
import com.jk.map.StartActivityUtil
import com.jk.map.control.adapter.BaseFragmentAdapter
import com.jk.map.control.adapter.HomeScenicSpotAdapter
import com.jk.map.control.bean.HomeScenicSpotModel
import com.jk.map.control.bean.LocationBean
import com.jk.map.control.bean.RecommendModel
import com.jk.map.control.service.LocationService
import com.jk.map.ui.home.SeacherDomesticOrAbroadActivity
import com.jk.map.ui.me.activity.VipActivity
import com.jk.map.ui.vr.VRStreetViewActivity
import com.jk.map.utils.CollectionUtil
import com.jk.map.utils.SettingUtils
import com.jk.map.utils.Storage
import com.jk.map.view.ChangeMapDialog
import com.jk.map.view.FeedBackDialog
import com.jk.map.view.HometownDialog
import com.jk.map.view.ZoomDialog
import com.jk.map.viewmodel.home.HomeRecommendModel
import com.jk.map.viewmodel.me.HomeMinModel
import com.jk.maps.fystreetview.gaode.GaoDeBottomSheetBehavior
import com.braredor.wechat.adbaselib.advert.LoadAdvert
import com.braredor.wechat.adbaselib.click.MoveActionClick
import com.braredor.wechat.adbaselib.listener.FullAdInterface
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.ximalife.library.base.BaseFragment
import com.ximalife.library.http.viewmodel.BaseViewModel
import com.ximalife.library.util.DisplayUtil
import com.ximalife.library.util.event.EventMessage
import com.ximalife.library.view.CustomTextView

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * One instance serves as the click, sensor, map-dialog, hometown-dialog, tab and full-screen ad
 * listener, so every callback below is registered with the fragment itself.
 */
class MainFragment : BaseFragment(), View.OnClickListener, SensorEventListener, ChangeMapDialog.OnItemClickListener,
    HometownDialog.OnItemClickListener, XTabLayout.OnTabSelectedListener, FullAdInterface {
    /**
     * Set true when the page opens a panorama through ShowPano. Cleared by the zoom limit in
     * zoomSize and by the search entry in onClick. The login_success event reads it to reopen the
     * last panorama.
     */
    var streetViewState = false
    /**
     * Set true when zoomSize hits the 18 limit with isVip false, so login_success can route to VIP
     * page 1. ShowPano and zoomSize always set this flag and streetViewState in opposite
     * directions.
     */
    var getZoomSize = false
    /**
     * Becomes true once the location button gets full permission. From then on every fix centres
     * the map at zoom 17 whatever the mode.
     */
    var setZoomSize = false
    var settings: WebSettings? = null
    /**
     * Map page address, chosen in initWebView from vestState.
     */
    var url = ""
    /**
     * Panorama address last sent by the page through ShowPano, kept so login_success can open it
     * again.
     */
    var streetUrl = ""
    /**
     * Written by mListener and read by the page through getlat and getlng. Both stay 0.0 until the
     * first fix arrives.
     */
    var latitude = 0.0 //纬度
    var longitude = 0.0 //经度
    /**
     * Last heading from the orientation sensor, taken from values[0]; null before the first
     * reading.
     */
    var angle: Double? = null
    var sensorManager: SensorManager? = null
    var gyroSensor: Sensor? = null
    var zoomDialog: ZoomDialog? = null
    var hometownDialog: HometownDialog? = null
    /**
     * lateinit, assigned in initViewModelList, so refresh and the observers throw if they touch it
     * before that method has run.
     */
    private lateinit var homeRecommendModel: HomeRecommendModel
    var recommendModel: RecommendModel? = null
    var homeScenicSpotAdapter: HomeScenicSpotAdapter? = null
    var nationwideFragment: NationwideFragment? = null
    private lateinit var minModel: HomeMinModel
    var varFragment: VRFragment? = null
    var globalFragment: GlobalFragment? = null
    /**
     * Behaviour of the bottom sheet, created only in mode 3 and null in every other mode.
     */
    var behavior: GaoDeBottomSheetBehavior<View>? = null
    var pagePosition = 0
    //底部标签的标题
    var mTitle: ArrayList<String> = ArrayList()
    //底部标签对应的页面
    val mFragments: ArrayList<Fragment> = ArrayList()
    //定位类
    private var locationService: LocationService? = null

    //定位权限
    private val mPermissionList = arrayOf<String>(
        Permission.ACCESS_FINE_LOCATION,
        Permission.ACCESS_COARSE_LOCATION,
    )
    /**
     * Copies of stored flags, read again on each login_success event just before they are tested.
     */
    var minLoginstate = false
    var minVipPage = false
    var showVr = false
    /**
     * Created in initView; onResume hands it this fragment as the full-screen ad listener each
     * time.
     */
    var loadAdvert: LoadAdvert? = null

    /**
     * Sets up the sensor, the WebView and the location listener first. It then wires every click
     * target to onClick, configures the per-vestState controls, and finally starts the looping
     * Lottie animation and creates the zoom and hometown dialogs. Every lookup goes through
     * requireView(), so this must run after the view exists.
     */
    override fun initView(savedInstanceState: Bundle?) {
        loadAdvert = LoadAdvert((activity))
        // The keyboard pans the window instead of resizing it, so the full-screen map keeps its
        // size when input appears.
        activity!!.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        sensorManager = activity!!.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        gyroSensor = sensorManager!!.getDefaultSensor(Sensor.TYPE_ORIENTATION)
        initWebView(latitude, longitude)
        initLocationClient()
        requireView().findViewById<CustomTextView>(R.id.ct_seacher_text).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.img_Location).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.img_Enlarge).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.img_Narrow).setOnClickListener(this)
        requireView().findViewById<CustomTextView>(R.id.ct_changeMap).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.img_feedback).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.streetView).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.img_changeMap).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.img_changeMapLayout).setOnClickListener(this)

        requireView().findViewById<View>(R.id.main_bottom_seacher_layout).setOnClickListener(this)
        // Only values 0 to 3 change anything here. Any other vestState keeps the layout's defaults
        // and gets no bottom sheet.
        if (AppApplication.vestState ==0) {
            requireView().findViewById<ImageView>(R.id.img_changeMap).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.ct_changeMap_layout).visibility = View.VISIBLE
            requireView().findViewById<LottieAnimationView>(R.id.lottie_animationView).setAnimation("img.json")
        } else if (AppApplication.vestState ==1) {
            requireView().findViewById<LottieAnimationView>(R.id.lottie_animationView).setAnimation("images.json")
            requireView().findViewById<ImageView>(R.id.img_changeMap).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.ct_changeMap_layout).visibility = View.VISIBLE
        } else if (AppApplication.vestState ==2) {
            requireView().findViewById<ImageView>(R.id.img_changeMap).visibility = View.VISIBLE
            requireView().findViewById<FrameLayout>(R.id.ct_changeMap_layout).visibility = View.GONE
            requireView().findViewById<LottieAnimationView>(R.id.lottie_animationView).setAnimation("vest_two.json")
        } else if (AppApplication.vestState ==3) {
            // Mode 3 alone shows the bottom sheet with tabs, pager and scenic-spot list, and only
            // here is a refresh listener attached.
            requireView().findViewById<View>(R.id.bottom_sheet).visibility = View.VISIBLE
            requireView().findViewById<XTabLayout>(R.id.tab_layout).addOnTabSelectedListener(this)

            val linearLayoutManager = LinearLayoutManager((activity as Context), LinearLayoutManager.HORIZONTAL, false)
            requireView().findViewById<RecyclerView>(R.id.mRecyclerView).setLayoutManager(linearLayoutManager)
            // The first page is requested before the adapter exists. refresh posts the request,
            // and the observer null-checks the adapter before using it.
            refresh(true, requireView().findViewById<SmartRefreshLayout>(R.id.swipeLayout))
            requireView().findViewById<SmartRefreshLayout>(R.id.swipeLayout)
                ?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                    override fun onRefresh(refreshLayout: RefreshLayout) {
                        refresh(true, refreshLayout)
                    }

                    override fun onLoadMore(refreshLayout: RefreshLayout) {
                        refresh(false, refreshLayout)
                    }
                })

            // Starts empty; the recommend observer fills it through setList or addData.
            val list: MutableList<HomeScenicSpotModel> = ArrayList<HomeScenicSpotModel>()
            homeScenicSpotAdapter = HomeScenicSpotAdapter(list)
            requireView().findViewById<RecyclerView>(R.id.mRecyclerView).setAdapter(homeScenicSpotAdapter)
            // Titles and fragments must be filled before the tabs are added. addTab reads
            // mTitle[0] to mTitle[2], and the adapter pairs each fragment with the title at the
            // same index.
            initTitile()
            initFragment()
            requireView().findViewById<XTabLayout>(R.id.tab_layout).setTabMode(XTabLayout.MODE_FIXED)
            requireView().findViewById<XTabLayout>(R.id.tab_layout).addTab(
                requireView().findViewById<XTabLayout>(R.id.tab_layout).newTab().setText(mTitle[0]),
                false
            )
            requireView().findViewById<XTabLayout>(R.id.tab_layout).addTab(
                requireView().findViewById<XTabLayout>(R.id.tab_layout).newTab().setText(mTitle[1]),
                false
            )
            requireView().findViewById<XTabLayout>(R.id.tab_layout).addTab(
                requireView().findViewById<XTabLayout>(R.id.tab_layout).newTab().setText(mTitle[2]),
                false
            )
            requireView().findViewById<ViewPager>(R.id.bottom_ViewPager).setAdapter(
                BaseFragmentAdapter(
                    childFragmentManager,
                    mFragments,
                    mTitle
                )
            )
            requireView().findViewById<ViewPager>(R.id.bottom_ViewPager).setCurrentItem(0)
            // The limit equals the page count, 3, so every tab page stays alive while the user
            // switches between them.
            requireView().findViewById<ViewPager>(R.id.bottom_ViewPager).setOffscreenPageLimit(mFragments.size)
            requireView().findViewById<XTabLayout>(R.id.tab_layout)
                .setupWithViewPager(requireView().findViewById<ViewPager>(R.id.bottom_ViewPager))
            behavior = GaoDeBottomSheetBehavior.from(requireView().findViewById(R.id.bottom_sheet))
            // Only states 3 and 4 change the UI, by swapping the handle icon. The log text labels
            // 3 as fully expanded and 4 as the default collapsed state. All other states and slide
            // offsets are only logged.
            behavior!!.setBottomSheetCallback(object : GaoDeBottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    when (newState) {
                        1 -> Log.e("test", "====用户正在向上或者向下拖动")
                        2 -> Log.e("test", "====视图从脱离手指自由滑动到最终停下的这一小段时间")
                        3 -> {
                            requireView().findViewById<ImageView>(R.id.imag_bottom_tips)
                                .setImageResource(R.mipmap.icon_mian_bottom_top)
                            Log.e("test", "====处于完全展开的状态")
                        }

                        4 -> {
                            requireView().findViewById<ImageView>(R.id.imag_bottom_tips)
                                .setImageResource(R.mipmap.icon_mian_bottom_tips)
                            Log.e("test", "====默认的折叠状态")
                        }

                        5 -> Log.e("test", "====下滑动完全隐藏")
                        6 -> Log.e("test", "====中间位置")
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    Log.e("test", "====slideOffset=$slideOffset")
                }
            })
        }
        // Runs in every mode. In mode 3 no animation file was set above, so the layout's own
        // animation is what plays.
        requireView().findViewById<LottieAnimationView>(R.id.lottie_animationView).setImageAssetsFolder("images/")
        requireView().findViewById<LottieAnimationView>(R.id.lottie_animationView).loop(true)
        requireView().findViewById<LottieAnimationView>(R.id.lottie_animationView).playAnimation()
        zoomDialog = ZoomDialog(activity!!)
        hometownDialog = HometownDialog(activity!!)
        // Clicks on the hometown dialog's OK and close buttons come back to onOkBtn and onCloseBtn
        // below.
        hometownDialog!!.setOnItemClickListener(this)
    }

    /**
     * Posting to the refresh layout defers the load to a later pass of the main thread's queue,
     * both for the first load from initView and for pull gestures. true asks for a reload, false
     * for the next page. The result arrives through recommendLiveData, not as a return value.
     */
    fun refresh(isRefresh: Boolean, refreshLayout: RefreshLayout) {
        refreshLayout.layout.post {
            if (isRefresh) {
                initStreetViewList(true)
            } else {
                initStreetViewList(false)
            }
        }
    }

    /**
     * Pass-through to the view model; its outcome is handled by the observer registered in
     * initViewModelList.
     */
    fun initStreetViewList(isRefresh: Boolean) {
        homeRecommendModel.getRecommendScenicSpotData(isRefresh)
    }

    /**
     * Hands recyclerView to the bottom sheet's behaviour as its nested scrolling child, so the
     * sheet can coordinate with that list's scrolling. Nothing happens when the sheet's params are
     * not CoordinatorLayout params or its behaviour is not a GaoDeBottomSheetBehavior.
     */
    fun setScrollable(recyclerView: RecyclerView?) {
        val compat = requireView().findViewById<LinearLayoutCompat>(R.id.bottom_sheet)
        val layoutParams = compat.layoutParams
        if (layoutParams is CoordinatorLayout.LayoutParams) {
            val behavior = layoutParams.behavior
            if (behavior != null) {
                if (behavior is GaoDeBottomSheetBehavior<*>) {
                    behavior.setNestedScrollingChildRef(recyclerView)
                }
            }
        }
    }

    /**
     * Order must match initFragment: index 0 VR panorama, 1 domestic street view, 2 foreign street
     * view.
     */
    fun initTitile() {
        mTitle.add("VR全景")
        mTitle.add("国内街景")
        mTitle.add("国外街景")
    }

    /**
     * Like initTitile, each call appends. Calling either twice would leave six entries while only
     * three tabs are added, and the indices would no longer line up.
     */
    fun initFragment() {
        varFragment = VRFragment()
        nationwideFragment = NationwideFragment()
        globalFragment = GlobalFragment()
        mFragments.add(varFragment!!)
        mFragments.add(nationwideFragment!!)
        mFragments.add(globalFragment!!)
    }

    /**
     * Only registers mListener. Fixes start arriving once loaded() calls start or the location
     * button calls reStart.
     */
    fun initLocationClient() {
        locationService = AppApplication.getInstance().locationService
        //注册监听函数
        locationService!!.registerListener(mListener)
    }

    /*****
     * 定位结果回调
     *
     */
    val mListener: BDAbstractLocationListener = object : BDAbstractLocationListener() {
        // Stores the fix in latitude and longitude. When the address string is non-empty, it
        // centres the page with localmark(lat, lng, zoom). Zoom is 17 after the location button
        // has been used or in modes 2 and 3, otherwise 6. For example, a first fix in mode 0 sends
        // localmark(lat,lng,6).
        override fun onReceiveLocation(location: BDLocation) {
            Log.e("test", "onReceiveLocation")
            latitude = location.latitude //纬度
            longitude = location.longitude //经度
            val radius = location.radius //定位精准度
            val coorType = location.coorType
            //            "gcj02" 国测局加密的坐标 	bd09ll" 百度加密的坐标 	bd09	百度加密后的米制坐标
            /**定位结果错误码 int 通过错误码可以快速定位 当前定位失败的原因*/
            val errorCode = location.locType
            val provinceText = location.province
            val cityText = location.city
            Log.e("test", "location.addrStr+====" + location.addrStr)
            Log.e("test", "location.errorCode+====" + errorCode)
            val addr = location.addrStr //获取详细地址信息
            // A fix with an empty address leaves the map where it is, though getlat and getlng
            // already return the new values.
            if (addr.length > 0) {
                if (setZoomSize) {
                    jsCallBackInterface("localmark($latitude,$longitude,17)")
                } else {
                    if (AppApplication.vestState ==2 ||AppApplication.vestState ==3) {
                        jsCallBackInterface("localmark($latitude,$longitude,17)")
                    } else {
                        jsCallBackInterface("localmark($latitude,$longitude,6)")
                    }
                }


            }
        }

        override fun onConnectHotSpotMessage(s: String, i: Int) {
            super.onConnectHotSpotMessage(s, i)
        }

        override fun onLocDiagnosticMessage(locType: Int, diagnosticType: Int, diagnosticMessage: String) {
            super.onLocDiagnosticMessage(locType, diagnosticType, diagnosticMessage)
        }
    }

    /**
     * Configures the map WebView, exposes WebJavascriptInterface to page scripts under the name
     * JKmap, and loads the page chosen by vestState.
     */
    @SuppressLint("JavascriptInterface")
    private fun initWebView(lat: Double, lng: Double) {
        settings = requireView().findViewById<WebView>(R.id.webViewShow).getSettings()
        if (Build.VERSION.SDK_INT >= 19) {
            settings!!.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE)
        }
        //与js交互
        requireView().findViewById<WebView>(R.id.webViewShow)
            .addJavascriptInterface(WebJavascriptInterface(), "JKmap")
        // JavaScript must be on for the bridge and for every jsCallBackInterface call.
        settings!!.setJavaScriptEnabled(true)
        settings!!.setPluginState(WebSettings.PluginState.ON)
        settings!!.setLoadsImagesAutomatically(true)
        settings!!.setUseWideViewPort(true)
        settings!!.setLoadWithOverviewMode(true)
        settings!!.setDomStorageEnabled(true)
        settings!!.setDatabaseEnabled(true)
        // Cached resources are used even when stale; the network is used only when nothing is
        // cached.
        settings!!.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK)
        requireView().findViewById<WebView>(R.id.webViewShow).setWebViewClient(WebViewClient())
        requireView().findViewById<WebView>(R.id.webViewShow).setWebChromeClient(WebChromeClient())
        // A WebView keeps a single client, so this one replaces the plain WebViewClient set just
        // above.
        requireView().findViewById<WebView>(R.id.webViewShow).setWebViewClient(ExampleWebViewClient())
        // Modes 2 and 3 share one page, mode 1 has its own, and every other value falls through to
        // the default page.
        if (AppApplication.vestState ==2 ||AppApplication.vestState ==3) {
            url = "https://maps.panorama-host.example/streetview/google2/map.html"
        } else if (AppApplication.vestState ==1) {
            url = "https://maps.panorama-host.example/streetview/google3/map.html"
        } else {//国内
            url = "https://maps.panorama-host.example/streetview/google/map.html"
        }
        requireView().findViewById<WebView>(R.id.webViewShow).loadUrl(url)
    }

    /**
     * Client installed on the map WebView; only the SSL and navigation overrides change behaviour.
     */
    inner class ExampleWebViewClient : WebViewClient() {
        override fun onReceivedSslError(
            view: WebView?,
            handler: SslErrorHandler,
            error: SslError?
        ) {
            // Every certificate error cancels the request, so anything served with a bad
            // certificate does not load.
            handler.cancel()
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
        }

        override fun onLoadResource(view: WebView?, url: String?) {
            super.onLoadResource(view, url)
        }

        /**
         * Returning true stops the WebView from following navigations started inside the page, so
         * the map page stays loaded.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
            return true
        }


    }

    /**
     * Page script calls these methods on the WebView's bridge thread, not the main thread. That is
     * why the ones that touch the UI or the WebView wrap their work in runOnUiThread.
     */
    inner class WebJavascriptInterface {
        /**
         * The getter annotation exposes this to script as getViewWidth; it returns whatever
         * DisplayUtil reports for the screen width.
         */
        @get:JavascriptInterface
        val viewWidth: Int
            //获得屏幕宽度
            get() = DisplayUtil.getScreenWidth(
                AppApplication.getInstance().getApplicationContext()
            )

        //获得实时经纬度
        @JavascriptInterface
        fun getlat(): Double = latitude

        /**
         * Like getlat, this returns the last stored fix, or 0.0 before any fix.
         */
        @JavascriptInterface
        fun getlng(): Double = longitude

        /**
         * Opens a panorama for a point the page picked, putting lat and lng into the query string
         * of the panorama page address. No VIP check is made on this path.
         */
        @JavascriptInterface
        fun setlatlng(lat: Double, lng: Double) {
            val vrUrl = "https://maps.panorama-host.example/streetview/panoplace.html?lat=$lat&lng=$lng"
            val bundle = Bundle()
            bundle.putString("vrUrl", vrUrl)
            bundle.putString("vrName", "")
            StartActivityUtil.startActivity(
                context, VRStreetViewActivity::class.java,
                bundle
            )
        }

        /**
         * Always reports 6 to the page, whatever zoom the map currently shows.
         */
        @JavascriptInterface
        fun getzoom(): Int = 6

        /**
         * The address is saved and the flags are set before any gate, so a later login_success can
         * reopen it. When SettingUtils.isFastClick() returns false nothing more happens. With
         * open_vip true (true is also the fallback argument) and isVip false,
         * StartActivityUtil.checkLoginStateActivity opens vip_page 2 instead. A VIP user gets a
         * toast and then the panorama. With open_vip false the panorama opens at once.
         */
        @JavascriptInterface
        fun ShowPano(url: String) {
            streetUrl = url
            activity!!.runOnUiThread {
                streetViewState = true
                getZoomSize = false
                Storage.saveBoolean(activity as Context?, "is_show_vippage", true)
                Storage.saveBoolean(activity as Context?, "is_show_hometown", true)
                if (SettingUtils.isFastClick()) {
                    if (Storage.getBoolean(activity as Context?, "open_vip", true)) {
                        if (!SettingUtils.isVip()) {
                            val bundle = Bundle()
                            bundle.putInt("vip_page", 2)
                            StartActivityUtil.checkLoginStateActivity(
                                context, VipActivity::class.java,
                                bundle
                            )
                            return@runOnUiThread
                        } else {
                            showToast("街景加载中，请稍候...")
                        }
                    }
                    val bundle = Bundle()
                    bundle.putString("vrUrl", url)
                    bundle.putString("vrName", "")
                    StartActivityUtil.startActivity(
                        context, VRStreetViewActivity::class.java,
                        bundle
                    )
                    MoveActionClick.getInstance().advertClick(activity, "click_show", "1", "10012")
                }
            }
        }

        /**
         * Accepted from the page and ignored.
         */
        @JavascriptInterface
        fun ShowRoadName(name: String) {
        }

        /**
         * The page reports it has finished loading. Location permission is requested here, and
         * only when every permission is granted does the service start, which leads to
         * onReceiveLocation.
         */
        @JavascriptInterface
        fun loaded() {
            MoveActionClick.getInstance().advertClick(activity, "click_show", "0", "10009")
            XXPermissions.with((activity as Context?))
                .permission(mPermissionList)
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                        if (allGranted) {
                            locationService!!.start()
                        } else {
                            showToast("获取部分权限成功，但部分权限未正常授予")
                        }
                    }

                    override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                        if (doNotAskAgain) {
                            showToast("被永久拒绝授权，请手动授予定位权限")
                        } else {
                            showToast("获取定位权限")
                        }
                    }
                })
        }

        @JavascriptInterface
        fun showMsg(msg: String) {
            showToast(msg)
        }

        /**
         * Only acts when open_vip is true. With isVip false, a size of 18 or more shows the zoom
         * dialog, sends setzoomfree(17) to pull the page back, and marks getZoomSize for the login
         * flow; for example, size 19 becomes setzoomfree(17). With isVip true, 18 or more only
         * clears feed_num_state.
         */
        @JavascriptInterface
        fun zoomSize(size: Int) {
            Log.e("test", "" + size)
            activity!!.runOnUiThread {
                if (Storage.getBoolean(activity as Context?, "open_vip", true)) {
                    if (!SettingUtils.isVip()) {
                        if (size >= 18) {
                            getZoomSize = true
                            streetViewState = false
                            zoomDialog!!.show()
                            jsCallBackInterface("setzoomfree(17)")
                            MoveActionClick.getInstance()
                                .advertClick(activity as Context?, "click_show", "0", "10008")
                            Storage.saveBoolean(activity as Context?, "is_show_vippage", true)
                            // Unlike ShowPano, this turns is_show_hometown off, so
                            // hometown_tips_dialog events stay silent after the zoom limit is hit.
                            Storage.saveBoolean(activity as Context?, "is_show_hometown", false)
                        }
                    } else {
                        if (size >= 18) {
                            Storage.saveBoolean(activity as Context?, "feed_num_state", false)
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs a script call on the map page. API 19 and up uses evaluateJavascript and logs the
     * returned value. Older versions send the call as a javascript: URL and get no result. Because
     * it touches the WebView, callers must be on the main thread.
     */
    fun jsCallBackInterface(method: String) {
        if (Build.VERSION.SDK_INT >= 19) {
            requireView().findViewById<WebView>(R.id.webViewShow)
                .evaluateJavascript("javascript:$method", object : ValueCallback<String> {
                    override fun onReceiveValue(value: String?) {
                        Log.i("jsCallBackInterfac", "js返回的结果:$value")
                    }
                })
        } else {
            requireView().findViewById<WebView>(R.id.webViewShow)
                .loadUrl("javascript:$method")
        }
    }


    /**
     * Detaches mListener and then stops the service. Both lines assume initLocationClient ran,
     * because the !! throws on a null service.
     */
    override fun onDestroy() {
        //销毁监听
        locationService!!.unregisterListener(mListener)
        //关闭服务
        locationService!!.stop()
        super.onDestroy()
    }

    /**
     * Stops location whenever the fragment leaves the screen. onResume does not restart it; only
     * loaded() and the location button do.
     */
    override fun onStop() {
        //关闭服务
        locationService!!.stop()
        super.onStop()
    }

    /**
     * Paired with the registration in onResume, so sensor events arrive only while the fragment is
     * resumed.
     */
    override fun onPause() {
        super.onPause()
        //注销方向传感器
        sensorManager!!.unregisterListener(this)
    }

    /**
     * 重新恢复
     ***/
    override fun onResume() {
        super.onResume()
        //注册方向传感器
        sensorManager!!.registerListener(this, gyroSensor, SensorManager.SENSOR_DELAY_NORMAL)
        // Set again on each resume so the ad callbacks at the end of the class reach this
        // fragment.
        loadAdvert!!.setFullAdInterface(this)
    }

    override fun getLayoutResource(): Int {
        return R.layout.fragmnet_main
    }

    /**
     * Dispatches by view id. The location, enlarge, narrow and feedback buttons first highlight
     * themselves: mode 1 swaps icon images, mode 0 swaps backgrounds, and other modes leave them
     * unchanged.
     */
    override fun onClick(v: View?) {
        val id = v?.id
        if (id == R.id.img_Location) {
            if (SettingUtils.isFastClick()) {
                if (AppApplication.vestState == 1) {
                    requireView().findViewById<ImageView>(R.id.location_tips).setImageResource(R.mipmap.icon_location_select)
                    requireView().findViewById<ImageView>(R.id.enlarge_tips).setImageResource(R.mipmap.icon_enlarge)
                    requireView().findViewById<ImageView>(R.id.narrow_tips).setImageResource(R.mipmap.icon_narrow)
                    requireView().findViewById<ImageView>(R.id.feedback_tips).setImageResource(R.mipmap.icon_feedback)
                } else if (AppApplication.vestState == 0) {
                    requireView().findViewById<LinearLayout>(R.id.img_feedback).setBackgroundResource(R.drawable.main_bg_text)
                    requireView().findViewById<LinearLayout>(R.id.img_Enlarge).setBackgroundResource(R.drawable.main_bg_text)
                    requireView().findViewById<LinearLayout>(R.id.img_Narrow).setBackgroundResource(R.drawable.main_bg_text)
                    requireView().findViewById<LinearLayout>(R.id.img_Location).setBackgroundResource(R.drawable.main_select_bg_text)
                }

                // After full permission, setZoomSize makes this fix and every later one centre at
                // zoom 17, and reStart asks the service for a new fix.
                XXPermissions.with(this)
                    .permission(mPermissionList)
                    .request(object : OnPermissionCallback {
                        override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                            if (allGranted) {
                                setZoomSize = true
                                locationService!!.reStart()
                            } else {
                                showToast("获取部分权限成功，但部分权限未正常授予")
                            }
                        }

                        override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                            if (doNotAskAgain) {
                                showToast("被永久拒绝授权，请手动授予定位权限")
                            } else {
                                showToast("获取定位权限")
                            }
                        }
                    })
            }
        }


        else if (id == R.id.img_Enlarge) {//地图放大
            if (AppApplication.vestState == 1) {
                requireView().findViewById<ImageView>(R.id.location_tips).setImageResource(R.mipmap.icon_location)
                requireView().findViewById<ImageView>(R.id.enlarge_tips).setImageResource(R.mipmap.icon_enlarge_select)
                requireView().findViewById<ImageView>(R.id.narrow_tips).setImageResource(R.mipmap.icon_narrow)
                requireView().findViewById<ImageView>(R.id.feedback_tips).setImageResource(R.mipmap.icon_feedback)
            } else if (AppApplication.vestState == 0) {
                requireView().findViewById<LinearLayout>(R.id.img_feedback).setBackgroundResource(R.drawable.main_bg_text)
                requireView().findViewById<LinearLayout>(R.id.img_Enlarge).setBackgroundResource(R.drawable.main_select_bg_text)
                requireView().findViewById<LinearLayout>(R.id.img_Narrow).setBackgroundResource(R.drawable.main_bg_text)
                requireView().findViewById<LinearLayout>(R.id.img_Location).setBackgroundResource(R.drawable.main_bg_text)
            }
            // The enlarge button sends argument 0 and the narrow button argument 1 to the page's
            // setzoom.
            jsCallBackInterface("setzoom(0)")
        } else if (id == R.id.img_Narrow) {
            if (AppApplication.vestState == 1) {
                requireView().findViewById<ImageView>(R.id.location_tips).setImageResource(R.mipmap.icon_location)
                requireView().findViewById<ImageView>(R.id.enlarge_tips).setImageResource(R.mipmap.icon_enlarge)
                requireView().findViewById<ImageView>(R.id.narrow_tips).setImageResource(R.mipmap.icon_narrow_select)
                requireView().findViewById<ImageView>(R.id.feedback_tips).setImageResource(R.mipmap.icon_feedback)
            } else if (AppApplication.vestState == 0) {
                requireView().findViewById<LinearLayout>(R.id.img_feedback).setBackgroundResource(R.drawable.main_bg_text)
                requireView().findViewById<LinearLayout>(R.id.img_Enlarge).setBackgroundResource(R.drawable.main_bg_text)
                requireView().findViewById<LinearLayout>(R.id.img_Narrow).setBackgroundResource(R.drawable.main_select_bg_text)
                requireView().findViewById<LinearLayout>(R.id.img_Location).setBackgroundResource(R.drawable.main_bg_text)
            }
            jsCallBackInterface("setzoom(1)")
        } else if (id == R.id.img_changeMapLayout) {//切换地图
            // Three separate views create the same map-type dialog with this fragment as listener;
            // the choice returns through onHunhe, onWeixing or onSanD.
            ChangeMapDialog(activity!!).setOnItemClickListener(this)
        } else if (id == R.id.img_changeMap) {//切换地图
            ChangeMapDialog(activity!!).setOnItemClickListener(this)
        } else if (id == R.id.ct_changeMap) {//切换地图
            ChangeMapDialog(activity!!).setOnItemClickListener(this)
        } else if (id == R.id.img_feedback) {//意见反馈
            if (AppApplication.vestState == 1) {
                requireView().findViewById<ImageView>(R.id.location_tips).setImageResource(R.mipmap.icon_location)
                requireView().findViewById<ImageView>(R.id.enlarge_tips).setImageResource(R.mipmap.icon_enlarge)
                requireView().findViewById<ImageView>(R.id.narrow_tips).setImageResource(R.mipmap.icon_narrow)
                requireView().findViewById<ImageView>(R.id.feedback_tips).setImageResource(R.mipmap.icon_feedback_select)
            } else if (AppApplication.vestState == 0) {
                requireView().findViewById<LinearLayout>(R.id.img_feedback).setBackgroundResource(R.drawable.main_select_bg_text)
                requireView().findViewById<LinearLayout>(R.id.img_Enlarge).setBackgroundResource(R.drawable.main_bg_text)
                requireView().findViewById<LinearLayout>(R.id.img_Narrow).setBackgroundResource(R.drawable.main_bg_text)
                requireView().findViewById<LinearLayout>(R.id.img_Location).setBackgroundResource(R.drawable.main_bg_text)
            }
            val feedBackDialog = FeedBackDialog(activity!!)
            feedBackDialog.show()
            // The entered text and phone go to minModel. The success toast comes from the
            // homeFeedBackLiveData observer, which is registered only when vestState is not 3.
            feedBackDialog.setOnItemClickListener(object : FeedBackDialog.OnItemClickListener {
                override fun onOkBtn(context: String, phone: String) {
                    minModel.getUserFeedBack(activity!!, context, phone)
                }
            })
        } else if (id == R.id.streetView) {//进入街景选择
            StartActivityUtil.startActivity(
                getLContext(), SeacherDomesticOrAbroadActivity::class.java
            )
            MoveActionClick.getInstance().advertClick(activity, "click_show", "1", "10011")
        } else if (id == R.id.ct_seacher_text || id == R.id.main_bottom_seacher_layout) {
            // Going to search clears streetViewState, so a later login does not reopen the
            // previous panorama.
            streetViewState = false
            StartActivityUtil.startActivity(
                getLContext(), SeacherDomesticOrAbroadActivity::class.java
            )
        }
    }

    /**
     * Creates both view models and registers the observer for the current mode; the returned list
     * hands them to the base class. homeRecommendModel must be assigned here before initView's
     * refresh touches it.
     */
    override fun initViewModelList(): List<BaseViewModel> {
        homeRecommendModel = getViewModel(HomeRecommendModel::class.java)
        minModel = getViewModel(HomeMinModel::class.java)
        //注册数据回调接口
        if (AppApplication.vestState ==3) {
            homeRecommendModel.recommendLiveData.observe(this, object : Observer<RecommendModel?> {
                override fun onChanged(recommendModel: RecommendModel?) {
                    this@MainFragment.recommendModel = recommendModel
                    // An empty page 1 replaces the list with the empty data, ends the refresh and
                    // resets the no-more-data state. An empty later page ends loading with no more
                    // data. A non-empty page 1 replaces the list, and later pages append:
                    // current_page 3 with ten items calls addData and then finishLoadMore.
                    if (!CollectionUtil.isListNotEmpty(recommendModel!!.data)) {
                        if (this@MainFragment.recommendModel!!.current_page == 1) {
                            homeScenicSpotAdapter?.setList(recommendModel.data)
                            requireView().findViewById<SmartRefreshLayout>(R.id.swipeLayout).finishRefresh()
                            requireView().findViewById<SmartRefreshLayout>(R.id.swipeLayout).resetNoMoreData()
                        } else {
                            requireView().findViewById<SmartRefreshLayout>(R.id.swipeLayout).finishLoadMoreWithNoMoreData()
                        }
                    } else {
                        if (recommendModel.current_page == 1) {
                            if (homeScenicSpotAdapter != null) {
                                homeScenicSpotAdapter!!.setList(recommendModel.data)
                            }
                            requireView().findViewById<SmartRefreshLayout>(R.id.swipeLayout).finishRefresh()
                        } else {
                            if (homeScenicSpotAdapter != null) {
                                homeScenicSpotAdapter!!.addData(recommendModel.data)
                            }
                            requireView().findViewById<SmartRefreshLayout>(R.id.swipeLayout).finishLoadMore()
                        }
                    }
                }
            })
        } else {
            minModel.homeFeedBackLiveData.observe(this, object : Observer<List<String?>?> {
                override fun onChanged(tipsModels: List<String?>?) {
                    showToast("提交成功")
                }
            })
        }
        val viewModelList: MutableList<BaseViewModel> = ArrayList()
        viewModelList.add(homeRecommendModel)
        viewModelList.add(minModel)
        return viewModelList
    }

    /**
     * Runs on the main thread via EventBus. Address_LatLng centres the map on the sent point at
     * zoom 17. login_success rechecks the stored flags. hometown_tips_dialog may show the hometown
     * dialog. Other actions are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessageDel(message: EventMessage<LocationBean?>?) {
        if (message == null) return
        when (message.getAction()) {
            "Address_LatLng" -> {
                if (message.data != null) {
                    jsCallBackInterface("gopoint(" + message.data!!.lat + "," + message.data!!.lng + ",17)")
                    MoveActionClick.getInstance().advertClick(activity, "click_show", "1", "10010")
                }


            }

            "login_success" -> {
                // Read fresh on every login so the checks below use the current stored values.
                minLoginstate = Storage.getBoolean(activity as Context?, "min_loginstate")
                minVipPage = Storage.getBoolean(activity as Context?, "min_vip_page")
                showVr = Storage.getBoolean(activity as Context?, "is_show_vr")
                // All three stored flags must be false. A pending panorama takes priority over a
                // pending zoom limit: with isVip false the user goes to VIP page 2, with isVip
                // true streetUrl reopens. Only getZoomSize with isVip false leads to VIP page 1.
                if (streetViewState && !minLoginstate && !minVipPage && !showVr) {
                    if (!SettingUtils.isVip()) {
                        val bundle = Bundle()
                        bundle.putInt("vip_page", 2)
                        StartActivityUtil.startActivity(context, VipActivity::class.java, bundle)
                    } else {
                        val bundle = Bundle()
                        bundle.putString("vrUrl", streetUrl)
                        bundle.putString("vrName", "")
                        StartActivityUtil.startActivity(context, VRStreetViewActivity::class.java, bundle)
                        MoveActionClick.getInstance().advertClick(activity, "click_show", "1", "10012")
                    }
                } else if (getZoomSize && !minLoginstate && !minVipPage && !showVr) {
                    if (!SettingUtils.isVip()) {
                        val bundle = Bundle()
                        bundle.putInt("vip_page", 1)
                        StartActivityUtil.startActivity(context, VipActivity::class.java, bundle)
                    }
                }
            }

            "hometown_tips_dialog" -> {
                // Needs is_show_hometown true (set by ShowPano, cleared by zoomSize), isVip false,
                // a mode other than 0, and isFastClick returning true.
                if (Storage.getBoolean(this.activity as Context?, "is_show_hometown")) {
                    if (!SettingUtils.isVip() && AppApplication.vestState != 0) {
                        if (SettingUtils.isFastClick()) {
                            hometownDialog!!.show()
                        }
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * For the orientation sensor, values[0] is the azimuth in degrees.
     */
    override fun onSensorChanged(event: SensorEvent?) {
        angle = event!!.values[0].toDouble()
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }

    /*****
     * 切换地图类型回调
     *
     */
    override fun onHunhe() {
        // Each map-type callback sends setmaytype with a fixed name: hybrid here, satellite and
        // satellite3D below.
        jsCallBackInterface("setmaytype('hybrid')")
    }

    override fun onWeixing() {
        jsCallBackInterface("setmaytype('satellite')")
    }

    override fun onSanD() {
        jsCallBackInterface("setmaytype('satellite3D')")
    }

    /*****
     * 跳转体验街景
     *
     */
    override fun onOkBtn() {
        // Opens the search screen and then dismisses the dialog; the close button only dismisses
        // it.
        StartActivityUtil.startActivity(getLContext(), SeacherDomesticOrAbroadActivity::class.java)
        hometownDialog!!.dismiss()
    }

    override fun onCloseBtn() {
        hometownDialog!!.dismiss()
    }

    /**
     * Acts only when show_ad is stored true and isFastClick returns true; addAd then checks mode
     * and VIP.
     */
    override fun onTabSelected(tab: XTabLayout.Tab?) {
        if (Storage.getBoolean(this.activity, "show_ad") && SettingUtils.isFastClick()) {
            addAd(tab!!.position)
        }
    }

    override fun onTabUnselected(tab: XTabLayout.Tab?) {
    }

    override fun onTabReselected(tab: XTabLayout.Tab?) {
    }

    /**
     * Only mode 3 with isVip false loads anything. Tab positions 0, 1 and 2 map to
     * loadNewFullAlert arguments 1, 2 and 3, and any other position loads nothing.
     */
    fun addAd(position: Int) {
        if (AppApplication.vestState == 3 && !SettingUtils.isVip()) {
            if (position == 0) {
                Log.e("test", "0000addAd000000")
                loadAdvert!!.loadNewFullAlert(1)
            } else if (position == 1) {
                Log.e("test", "111111addAd11111111")
                loadAdvert!!.loadNewFullAlert(2)
            } else if (position == 2) {
                Log.e("test", "2222222addAd22222222")
                loadAdvert!!.loadNewFullAlert(3)
            }
        }
    }

    /**
     * The full-screen ad callbacks only log; no ad outcome changes any state in this fragment.
     */
    override fun onVideoReady() {
        Log.e("ad", "==========onVideoReady=====")
    }

    override fun onFaile() {
        Log.e("ad", "==========onFaile=====")
    }

    override fun onADClosed() {
        Log.e("ad", "==========onADClosed=====")
    }

    override fun onADComplete() {
        Log.e("ad", "==========onADComplete=====")
    }
}
