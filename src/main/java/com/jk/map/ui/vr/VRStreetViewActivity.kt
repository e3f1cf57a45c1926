/*
 * Shows a street-view page in one of two WebViews, chosen from AppApplication.vestState and the
 * streetview_state extra, then posts a VIP check on the shared AppApplication.mHandler after a
 * delay. When the check runs, a user who is not VIP and did not arrive with feed set is switched
 * to portrait and shown OpenVipDialog. Both dialog callbacks and a login_success event open
 * VipActivity with a vip_page derived from streetViewState. Links clicked in the page reload in
 * the same WebView, and their decoded title query parameter updates the header. Back handling
 * leaves landscape before finishing, and onDestroy cancels the pending check and tears down both
 * WebViews.
 */
package com.jk.map.ui.vr

import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.jk.map.AppApplication
import com.jk.map.R
import com.jk.map.StartActivityUtil
import com.jk.map.control.bean.LocationBean
import com.jk.map.ui.me.activity.VipActivity
import com.jk.map.utils.SettingUtils
import com.jk.map.utils.Storage
import com.jk.map.view.OpenVipDialog
import com.braredor.wechat.adbaselib.click.MoveActionClick
import com.ximalife.library.base.BaseActivity
import com.ximalife.library.util.event.EventMessage

import java.io.UnsupportedEncodingException
import java.net.URLDecoder

import kotlinx.android.synthetic.main.activity_vr_streetview.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class VRStreetViewActivity : BaseActivity(), View.OnClickListener, OpenVipDialog.OnItemClickListener {

    /**
     * Filled from the BUNDLE extra in initView; being lateinit, reading them before initView
     * throws.
     */
    lateinit var url: String
    lateinit var title: String
    lateinit var description: String
    /**
     * feedState set makes checkIsVip do nothing; unfeedState stretches the delay before that check
     * to 10 s in both setup methods.
     */
    var feedState: Boolean = false
    var unfeedState: Boolean = false
    /**
     * Drives the layout choice (8 with vestState 1 or 2 picks wbView1), the delays in
     * initVsetWebView and vip_page: 0→3, 1→4, 2→5, 3→6, 4→7; any other value sends an empty
     * bundle.
     */
    var streetViewState: Int = 0
    /**
     * Read from Storage with default true; when false no VIP check is ever posted.
     */
    var open_vip: Boolean = false
    var openVipDialog: OpenVipDialog? = null
    /**
     * Kept in step with the orientation by changeView and read by both back paths.
     */
    var isLandscape=false

    /**
     * A single Runnable instance is held so onDestroy can remove exactly this callback from the
     * shared handler.
     */
    private val postRunnable = Runnable {
        checkIsVip()
    }

    override fun getLayoutID(): Int {
        return R.layout.activity_vr_streetview
    }

    override fun getToolBar(): Int {
        return 0
    }

    /**
     * Points to the settings of whichever WebView was set up, since only one setup method runs.
     */
    var settings: WebSettings?=null
    override fun initView() {
        val bundle = intent.getBundleExtra("BUNDLE")
        // Kotlin's toString on a null String gives the text "null", so a missing vrUrl or
        // description becomes that text rather than null.
        url = bundle.getString("vrUrl").toString()
        title = bundle.getString("vrName", "")
        description = (bundle.getString("description") as String?).toString()
        feedState=bundle.getBoolean("feed")
        unfeedState=bundle.getBoolean("unfeed")
        streetViewState=bundle.getInt("streetview_state")
        open_vip=Storage.getBoolean(this@VRStreetViewActivity,"open_vip",true)
        // Only one WebView is set up and loaded; the other stays in the layout unused, which is
        // why onDestroy cleans up both.
        if ((AppApplication.vestState == 1 || AppApplication.vestState == 2)&&streetViewState==8){
            wbView.visibility=View.GONE
            webview_layout.visibility=View.VISIBLE
            vr_title.text=title
            vr_description.text=description
            initVsetWebView(url)
        }else{
            wbView.visibility=View.VISIBLE
            webview_layout.visibility=View.GONE
            initWebView(url)
        }
        // An empty title hides the header here; shouldOverrideUrlLoading can show it again once a
        // link carries a title.
        if (TextUtils.isEmpty(title)){
            tv_title.visibility=View.GONE
            tv_title_layout.visibility=View.GONE
        }
        tv_title.text=title
        back.setOnClickListener(this)
        vr_zoom.setOnClickListener(this)
        openVipDialog = OpenVipDialog(this@VRStreetViewActivity)
        openVipDialog!!.setOnItemClickListener(this)
        // Back on the dialog finishes the page; returning false still lets the dialog handle the
        // key itself.
        openVipDialog!!.setOnKeyListener(DialogInterface.OnKeyListener { dialog, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {//监听返回何键
                finishView()
            }
            false
        })
    }

    /**
     * Runs from postRunnable; VIP users and feedState pages see nothing, otherwise portrait is
     * forced, the dialog shown and an advert click event reported.
     */
    fun checkIsVip() {
        if (!SettingUtils.isVip() &&!feedState) {
            this.requestedOrientation=ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            openVipDialog!!.show()
            MoveActionClick.getInstance().advertClick(this, "click_show", "0", "10008")
        }
    }
    inner class WebJavascriptInterface {
        @JavascriptInterface
        fun showMsg(msg: String) {
            showToast(msg)
        }

        @JavascriptInterface
        fun fullScreen() {
            Log.e("test", "-----fullScreen----")
        }
    }

    fun initWebView(url: String) {
        settings = wbView.settings
        if (Build.VERSION.SDK_INT >= 19) {
            // Lets an https page load http resources instead of blocking them.
            settings!!.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        }
        wbView!!.addJavascriptInterface(WebJavascriptInterface(), "JKmap")
        settings!!.javaScriptEnabled = true;
        settings!!.pluginState = WebSettings.PluginState.ON;
        settings!!.loadsImagesAutomatically = true;
        settings!!.useWideViewPort = true;
        settings!!.loadWithOverviewMode = true;
        settings!!.domStorageEnabled = true;
        settings!!.databaseEnabled = true;
        // The last client set is the one in effect, so ExampleWebViewClient handles this page's
        // navigation and SSL errors.
        wbView.webViewClient = WebViewClient()
        wbView!!.webChromeClient = WebChromeClient()
        wbView!!.loadUrl(url)
        wbView!!.webViewClient = ExampleWebViewClient()
        // With open_vip on, the check is posted after 10 s for unfeedState pages and after 5 s
        // otherwise.
        if (open_vip) {
            if (unfeedState) {
                AppApplication.mHandler.postDelayed(postRunnable, 10000L)
            } else {
                AppApplication.mHandler.postDelayed(postRunnable, 5000L)
            }
        }
    }

    /**
     * Same WebView setup as initWebView but on wbView1, with its own delay rules below.
     */
    fun initVsetWebView(url: String) {
        settings = wbView1.settings
        if (Build.VERSION.SDK_INT >= 19) {
            settings!!.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        }
        wbView1!!.addJavascriptInterface(WebJavascriptInterface(), "JKmap")
        settings!!.javaScriptEnabled = true;
        settings!!.pluginState = WebSettings.PluginState.ON;
        settings!!.loadsImagesAutomatically = true;
        settings!!.useWideViewPort = true;
        settings!!.loadWithOverviewMode = true;
        settings!!.domStorageEnabled = true;
        settings!!.databaseEnabled = true;
        wbView1.webViewClient = WebViewClient()
        wbView1!!.webChromeClient = WebChromeClient()
        wbView1!!.loadUrl(url)
        wbView1!!.webViewClient = ExampleWebViewClient()
        if (open_vip) {
            if (unfeedState) {
                AppApplication.mHandler.postDelayed(postRunnable, 10000L)
            } else {
                // For state 8 the first visit waits 3 s and saves live_flag true; every later
                // visit posts with 0 delay, so the dialog appears as soon as the handler reaches
                // it. Other states wait 5 s.
                if (streetViewState==8){
                    if (Storage.getBoolean(this@VRStreetViewActivity,"live_flag")) {
                        AppApplication.mHandler.postDelayed(postRunnable, 0L)
                    }else{
                        AppApplication.mHandler.postDelayed(postRunnable, 3000L)
                        Storage.saveBoolean(this@VRStreetViewActivity,"live_flag",true)
                    }
                    }else{
                    AppApplication.mHandler.postDelayed(postRunnable, 5000L)
                }
            }
        }
    }

    inner class ExampleWebViewClient : WebViewClient() {
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
        }

        override fun onReceivedSslError(
            view: WebView?,
            handler: SslErrorHandler,
            error: SslError?
        ) {
            handler.cancel()// 证书错误时不加载页面内容
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            Log.e("WebViewClient", url)
        }

        override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
            val param = getParam(url, "title")
            val URLDecoderString = URLDecoderString(param)
            if (!TextUtils.isEmpty(URLDecoderString)) {
                tv_title.text = URLDecoderString
                tv_title.visibility=View.VISIBLE
                tv_title_layout.visibility=View.VISIBLE
            }
            view.loadUrl(url)
            return true
        }

        override fun onLoadResource(view: WebView?, url: String?) {
            super.onLoadResource(view, url)
        }
    }
    /**
     * Removing the callback first keeps checkIsVip from showing a dialog on a destroyed Activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        AppApplication.mHandler.removeCallbacks(postRunnable)
        // Each WebView is detached from its parent before destroy; its own try block means a
        // failure on wbView does not skip cleanup of wbView1.
        try {
            if (wbView != null) {
                val parent = wbView.parent
                if (parent != null) {
                    (parent as ViewGroup).removeView(wbView)
                }
                wbView.stopLoading()
                wbView.settings.javaScriptEnabled = false
                wbView.clearHistory()
                wbView.clearView()
                wbView.removeAllViews()
                wbView.destroy()
            }
        } catch (e: Exception) {
        }
        try {
            if (wbView1 != null) {
                val parent = wbView1.parent
                if (parent != null) {
                    (parent as ViewGroup).removeView(wbView1)
                }
                wbView1.stopLoading()
                wbView1.settings.javaScriptEnabled = false
                wbView1.clearHistory()
                wbView1.clearView()
                wbView1.removeAllViews()
                wbView1.destroy()
            }
        } catch (e: Exception) {
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // In landscape back only returns to portrait; either way feed_num_state is reset to
            // false.
            R.id.back -> {
                if (isLandscape){
                    changeView()
                }else{
                    finishView()
                }
                Storage.saveBoolean(AppApplication.application, "feed_num_state", false)
            }
            R.id.vr_zoom->{changeView()}
        }
    }
    /**
     * EventBus delivers on the main thread, so views can be touched directly; a null message is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessageDel(msg: EventMessage<LocationBean>?) {
        if (msg == null) {
            return
        }
        when (msg.action) {
            "close_streetview_page" -> {
                finishView()
            }
            "login_success"->{
                // After a login, a user who is still not VIP is sent straight to VipActivity with
                // the same vip_page mapping as the dialog callbacks.
                if (!SettingUtils.isVip()) {
                    val bundle = Bundle()
                    when (streetViewState) {
                        0 ->{
                            bundle.putInt("vip_page", 3)
                        }
                        1 ->{
                            bundle.putInt("vip_page", 4)
                        }
                        2 ->{
                            bundle.putInt("vip_page", 5)
                        }
                        3 ->{
                            bundle.putInt("vip_page", 6)
                        }
                        4 ->{
                            bundle.putInt("vip_page", 7)
                        }
                    }
                        StartActivityUtil.startActivity(this, VipActivity::class.java, bundle)
                }
            }
        }
    }

    /**
     * Gives null when the name is absent and "" when it appears without a value.
     */
    fun getParam( url: String?, name: String): String? {
        return urlSplit(url)[name]
    }
    /**
     * Example: "a?x=1&y&z=2=3" gives {x=1, y="", z=2}; only the text after the first '=' up to the
     * next one is kept, and a repeated key keeps its last value. Null input or no query part gives
     * an empty map.
     */
    fun urlSplit(url: String?): Map<String, String?> {
        var url = url
        val mapRequest = HashMap<String, String?>()
        var strUrlParam: Array<String>
        if (url == null) {
            return mapRequest
        }
        url = truncateUrlPage(url)
        if (url == null) {
            return mapRequest
        }
        strUrlParam = url.split("[&]".toRegex()).toTypedArray()
        for (strSplit in strUrlParam) {
            val arrSplitEqual =
                strSplit.split("[=]".toRegex()).toTypedArray()
            //解析出键值
            if (arrSplitEqual.size > 1) {
                //正确解析
                mapRequest[arrSplitEqual[0]] = arrSplitEqual[1]

            } else {
                if (arrSplitEqual[0] !== "") {
                    //只有参数没有值，值记为空字符串
                    mapRequest[arrSplitEqual[0]] = ""
                }
            }
        }
        return mapRequest
    }

    /**
     * Trims characters up to space, splits on '?' and returns the piece after the last '?'; for
     * "a?b?c=1" that is "c=1". Input with no '?' gives null.
     */
    private  fun truncateUrlPage(strURL: String): String? {
        var strAllParam: String? = null
        var arrSplit: Array<String?>? = null
        var strURL = strURL
        strURL = strURL.trim { it <= ' ' }
        arrSplit = strURL.split("[?]".toRegex()).toTypedArray()
        if (strURL.length > 1) {
            if (arrSplit != null) {
                if (arrSplit.size > 1) {
                    for (i in 1 until arrSplit.size) {
                        strAllParam = arrSplit[i]
                    }
                }
            }
        }
        return strAllParam
    }

    /**
     * Null gives "". Otherwise '+' becomes a space and %XX sequences are read as UTF-8, so
     * "Hi%20there" gives "Hi there". If UTF-8 is reported unsupported, or a '%' is not followed by
     * two hex digits, the result stays "".
     */
    fun URLDecoderString(str: String?): String {
        var result = ""
        if (str == null) {
            return ""
        }
        try {
            result = URLDecoder.decode(str, "UTF-8")
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * Same as onOpenVip: marks is_show_vr, clears is_show_hometown and opens VipActivity through
     * checkLoginStateActivity with the vip_page for streetViewState.
     */
    override fun onCancel() {
        Storage.saveBoolean(this@VRStreetViewActivity, "is_show_vr", true)
        Storage.saveBoolean(this@VRStreetViewActivity,"is_show_hometown",false)
        val bundle = Bundle()
        when (streetViewState) {
            0->{
                bundle.putInt("vip_page", 3)
            }
            1 ->{
                bundle.putInt("vip_page", 4)
            }
            2 ->{
                bundle.putInt("vip_page", 5)
            }
            3 ->{
                bundle.putInt("vip_page", 6)
            }
            4 ->{
                bundle.putInt("vip_page", 7)
            }
        }
        StartActivityUtil.checkLoginStateActivity(this@VRStreetViewActivity, VipActivity::class.java, bundle)
    }

    override fun onOpenVip() {
        Storage.saveBoolean(this@VRStreetViewActivity, "is_show_vr", true)
        Storage.saveBoolean(this@VRStreetViewActivity,"is_show_hometown",false)
        val bundle = Bundle()
        when (streetViewState) {
            0->{
                bundle.putInt("vip_page", 3)
            }
            1 ->{
                bundle.putInt("vip_page", 4)
            }
            2 ->{
                bundle.putInt("vip_page", 5)
            }
            3 ->{
                bundle.putInt("vip_page", 6)
            }
            4 ->{
                bundle.putInt("vip_page", 7)
            }
        }
        StartActivityUtil.checkLoginStateActivity(this@VRStreetViewActivity, VipActivity::class.java, bundle)
    }
    /**
     * Toggles between portrait with the text and zoom controls shown, and landscape with them
     * hidden. isLandscape is true exactly while in landscape.
     */
    fun changeView() {
        // Only an exact landscape request counts; any other requested orientation, including the
        // one the Activity starts with, switches to landscape.
        if (this.requestedOrientation==ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
            this.requestedOrientation=ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            vr_title.visibility=View.VISIBLE
            vr_description.visibility=View.VISIBLE
            tv_title_layout.visibility=View.VISIBLE
            vr_zoom.visibility=View.VISIBLE
            isLandscape=false
            text_layout.visibility=View.VISIBLE
        }else{
            this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            vr_title.visibility=View.GONE
            vr_description.visibility=View.GONE
            vr_zoom.visibility=View.GONE
            tv_title_layout.visibility=View.GONE
            text_layout.visibility=View.GONE
            isLandscape=true
        }
    }

    /**
     * Back is consumed by returning true, so the system does not also finish the Activity; it
     * mirrors the back button, including the feed_num_state reset.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isLandscape){
                changeView()
            }else{
                finishView()
            }
            Storage.saveBoolean(AppApplication.application, "feed_num_state", false)
            return true
        }
        return false
    }
}
