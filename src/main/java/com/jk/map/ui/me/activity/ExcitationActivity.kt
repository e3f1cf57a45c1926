/*
 * Sells a permanent VIP plan from a promotional screen that loops a video, scrolls generated
 * comment lines beneath it and offers a rewarded-video button. A tap on the pay image sends the
 * plan and device details through HomeMinModel. The returned payment page loads in the WebView,
 * and when it redirects to a WeChat or Alipay scheme the external app opens and the order is
 * polled. Polling runs between postRunnable and the payResultLiveData observer, bounded by Load
 * against load_num, which onResume and onPause reset. A VIP result stores the membership and
 * closes the screen, while running out of polls shows a retry dialog.
 */
package com.jk.map.ui.me.activity

import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.text.Spanned
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation

import androidx.lifecycle.Observer

import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.jk.map.AppApplication
import com.jk.map.R
import com.jk.map.control.bean.PayH5Model
import com.jk.map.control.bean.PayResultModel
import com.jk.map.utils.BackgroundCacheStuffer
import com.jk.map.utils.SettingUtils
import com.jk.map.utils.Storage
import com.jk.map.view.PayResultDialog
import com.jk.map.viewmodel.me.HomeMinModel
import com.braredor.wechat.adbaselib.advert.LoadAdvert
import com.braredor.wechat.adbaselib.click.MoveActionClick
import com.braredor.wechat.adbaselib.listener.FullAdInterface
import com.braredor.wechat.adbaselib.listener.ViewShowInterface
import com.braredor.wechat.adbaselib.utils.JkUtils
import com.braredor.wechat.adbaselib.utils.JsonUtil
import com.qiyukf.unicorn.api.Unicorn
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.sdk.CookieSyncManager
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.umeng.commonsdk.statistics.common.DeviceConfig
import com.ximalife.library.base.BaseActivity
import com.ximalife.library.http.BaseException
import com.ximalife.library.http.HttpConfig
import com.ximalife.library.http.viewmodel.BaseViewModel
import com.ximalife.library.util.Util
import com.ximalife.library.util.event.EvenBusUtil

import java.util.Random

import kotlinx.android.synthetic.main.pop_vip_excitation.*

import master.flame.danmaku.controller.DrawHandler
import master.flame.danmaku.danmaku.model.BaseDanmaku
import master.flame.danmaku.danmaku.model.DanmakuTimer
import master.flame.danmaku.danmaku.model.IDanmakus
import master.flame.danmaku.danmaku.model.IDisplayer
import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer
import master.flame.danmaku.danmaku.model.android.DanmakuContext
import master.flame.danmaku.danmaku.model.android.Danmakus
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser
import master.flame.danmaku.ui.widget.DanmakuView

/**
 * Implements FullAdInterface for the rewarded-video callbacks and ViewShowInterface for whether
 * that button may appear; initView registers both on loadAdvert.
 */
class ExcitationActivity : BaseActivity(), View.OnClickListener,FullAdInterface,ViewShowInterface {
    /**
     * Set only by the payH5TypeLiveData observer, and only when a response carries payinfo.
     */
    lateinit var payH5Model: PayH5Model
    private lateinit var homeMinModel: HomeMinModel
    /**
     * Reused for every pay request; each call overwrites the same keys instead of building a new
     * map.
     */
    var map: HashMap<String, String>? = HashMap()
    lateinit var player: SimpleExoPlayer
    var payResultDialog: PayResultDialog? = null
    /**
     * Order id from the last payment-page response; loadPayResult needs it to be non-null.
     */
    private var order_id: String? = null


    /**
     * 0 means WeChat and 1 means Alipay. It is sent as the agency parameter and read again after
     * success to pick the reported pay type.
     */
    var paymentTypes = 0

    var payIdExcitation = 0
    var priceExcitation = 0
    var oldPriceExcitation = 0
    var pay: List<String> = ArrayList()
    var payType: String? = null
    /**
     * Count of closed rewarded videos, persisted under feed_num; at 2 or more, onShow keeps the ad
     * button hidden.
     */
    var feedNum = 0
    /**
     * Number of polls already scheduled in the current round, compared with load_num in the result
     * observer.
     */
    private var Load = 0
    /**
     * Becomes 1 after a manual retry from the fail dialog. From then on automatic re-polling is
     * off, so the next non-VIP result goes straight back to the dialog.
     */
    private var flag = 0
    /**
     * Upper bound for Load: 5 at start, 30 while paused, 2 after resuming.
     */
    private var load_num: Int = 5
    var goodName = ""
    //弹幕数据
    private var danmacontext: DanmakuContext? = null
    /**
     * Volatile because the generator thread reads it in its loop while the main thread sets it in
     * prepared and clears it in onDestroy.
     */
    @Volatile private var showDanmaku = false
    var loadAdvert: LoadAdvert? = null

    /**
     * Each run sends one result query and counts it. The observer posts the next run only if the
     * answer is not yet VIP and the bound still allows it.
     */
    private val postRunnable: Runnable = object : Runnable {
        override fun run() {
            loadPayResult()
            Load++
        }
    }

    override fun getToolBar() = 0

    override fun getLayoutID() = R.layout.pop_vip_excitation

    override fun initView() {
        // feedNum must be read before getViewIsShow, because its onShow callback compares against
        // it.
        feedNum = Storage.getInt(this,"feed_num")

        loadAdvert = LoadAdvert(this)
        loadAdvert!!.setFullAdInterface(this)
        loadAdvert!!.setViewShowInterface(this)
        // The answer arrives in onShow, which decides whether ct_liveView is visible.
        loadAdvert!!.getViewIsShow(0,0)


        payResultDialog=PayResultDialog(this)
        // Prices and plan id come from values saved earlier in storage, so the texts below show
        // whatever was last stored.
        priceExcitation = Storage.getInt(this,"price_excitation")
        oldPriceExcitation = Storage.getInt(this,"old_price_excitation")
        payIdExcitation = Storage.getInt(this,"payid_excitation")
        goodName = Storage.getString(this,"goodnames")
        img_close.setOnClickListener(this)
        img_go_pay.setOnClickListener(this)
        ll_vippay_zhifubao_layout.setOnClickListener(this)
        ll_vippay_weixin_layout.setOnClickListener(this)
        ct_liveView.setOnClickListener(this)
        // The player is released in onDestroy and prepared again in each onResume.
        player = SimpleExoPlayer.Builder(this).build()
        val playerView: StyledPlayerView = findViewById(R.id.player_view)
        playerView.player = player
        // Build the media item.
        val mediaItem: MediaItem =
            MediaItem.fromUri(Uri.parse("https://cdn.example/mp4/3dditu/1103tcsp.mp4"))
        // Set the media item to be played.
        player.setMediaItem(mediaItem)
        // Prepare the player.
        player.playWhenReady = true
        // Because playWhenReady is set first, playback begins as soon as prepare finishes;
        // REPEAT_MODE_ONE loops the single item.
        player.prepare()
        player.setRepeatMode(Player.REPEAT_MODE_ONE)

        //视频下方弹幕
        dmv.enableDanmakuDrawingCache(true)
        // prepared fires after dmv.prepare below. Only then is showDanmaku raised and the
        // generator thread started, so no lines reach an unprepared view.
        dmv.setCallback(object :DrawHandler.Callback{
            override fun prepared() {
                Log.d("dmv", "prepared: ")
                showDanmaku = true
                dmv?.start()
                generateSomeDanmaku()
            }

            override fun updateTimer(timer: DanmakuTimer?) {

            }

            override fun danmakuShown(danmaku: BaseDanmaku?) {

            }

            override fun drawingFinished() {

            }
        })
        danmacontext = DanmakuContext.create()

        // 设置最大显示行数
        val maxLinesPair = HashMap<Int, Int>()
        // Right-to-left scrolling lines are limited to three rows.
        maxLinesPair[BaseDanmaku.TYPE_SCROLL_RL] = 3 // 滚动弹幕最大显示3行
// 设置是否禁止重叠
        val overlappingEnablePair = HashMap<Int, Boolean>()
        overlappingEnablePair[BaseDanmaku.TYPE_SCROLL_RL] = true
        overlappingEnablePair[BaseDanmaku.TYPE_FIX_TOP] = true
        // Each setter returns the context, so the safe-call chain runs in full once create
        // succeeds. It sets stroke style with width 3, no merging of identical lines, scroll
        // factor 2.5 and text scale 1.2. BackgroundCacheStuffer draws each line and
        // mCacheStufferAdapter releases them.
        danmacontext?.setDanmakuStyle(
            IDisplayer.DANMAKU_STYLE_STROKEN,
            3f
        )?.setDuplicateMergingEnabled(false)?.setScrollSpeedFactor(2.5f)
            ?.setScaleTextSize(1.2f)?.setCacheStuffer(
                BackgroundCacheStuffer(this), mCacheStufferAdapter
            )?.setMaximumLines(
                maxLinesPair
            )?.preventOverlapping(
                overlappingEnablePair
            )
        // parse and mCacheStufferAdapter are property initializers that run during construction,
        // so they are already set here even though they are declared further down.
        dmv?.prepare(parse, danmacontext)

        text_price.text = "开通会员" + priceExcitation + "/永久"
        text_oldPrice.text = "原价" + oldPriceExcitation + "/永久"
        text_oldPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        // Shrinks the pay image from 110% to full size around its center once a second, repeating
        // without end.
        var scaleAnimation: ScaleAnimation = ScaleAnimation(
            1.1f, 1.0f,
            1.1f, 1.0f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        scaleAnimation.duration = 1000
        scaleAnimation.repeatCount = Animation.INFINITE
        img_go_pay.animation = scaleAnimation

        var agency = Storage.getString(this,"pay_agencys")
        // The stored default picks the method marked at first: 0 marks WeChat and any other value
        // marks Alipay. The list below can override it.
        if (Storage.getInt(this ,"pay_agency") == 0) {
            paymentTypes = 0
            iv_vippay_weixin_selected.setImageResource(R.mipmap.vip_excitation_paytype_selected)
            iv_vippay_zhifubao_selected.setImageResource(R.mipmap.vip_excitation_paytype_unselected)
        } else {
            paymentTypes = 1
            iv_vippay_zhifubao_selected.setImageResource(R.mipmap.vip_excitation_paytype_selected)
            iv_vippay_weixin_selected.setImageResource(R.mipmap.vip_excitation_paytype_unselected)
        }
        // pay_agencys holds a JSON array of enabled methods. With exactly one entry, that method
        // is forced and its row shown. With several, each known entry shows its row, but an
        // unknown entry hides both rows, so order matters: ["alipay","x","wechat"] ends with only
        // WeChat shown. An empty list leaves the layout's own visibility untouched.
        pay = JsonUtil.JsonToList(agency) as List<String>
        for (s in pay) {
            // The single-method case uses the vip_pay selected drawable rather than the
            // vip_excitation one set above.
            if (pay.size == 1) {
                if (!TextUtils.isEmpty(s) && s == "alipay") {
                    paymentTypes = 1
                    ll_vippay_zhifubao_layout.visibility = View.VISIBLE
                    iv_vippay_zhifubao_selected.setImageResource(R.mipmap.vip_pay_paytype_selected)
                } else if (!TextUtils.isEmpty(s) && s == "wechat") {
                    paymentTypes = 0
                    ll_vippay_weixin_layout.visibility = View.VISIBLE
                    iv_vippay_weixin_selected.setImageResource(R.mipmap.vip_pay_paytype_selected)
                }
            } else {
                if (!TextUtils.isEmpty(s) && s == "alipay") {
                    ll_vippay_zhifubao_layout.visibility = View.VISIBLE
                } else if (!TextUtils.isEmpty(s) && s == "wechat") {
                    ll_vippay_weixin_layout.visibility = View.VISIBLE
                } else {
                    ll_vippay_zhifubao_layout.visibility = View.GONE
                    ll_vippay_weixin_layout.visibility = View.GONE
                }
            }
        }

    }


    /**
     * Selecting a row switches paymentTypes and swaps the two check images; the choice is read
     * only when the pay image is tapped.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_vippay_zhifubao_layout -> {
                paymentTypes = 1
                iv_vippay_zhifubao_selected.setImageResource(R.mipmap.vip_pay_paytype_selected)
                iv_vippay_weixin_selected.setImageResource(R.mipmap.vip_pay_paytype_unselected)
            }
            R.id.ll_vippay_weixin_layout -> {
                paymentTypes = 0
                iv_vippay_zhifubao_selected.setImageResource(R.mipmap.vip_pay_paytype_unselected)
                iv_vippay_weixin_selected.setImageResource(R.mipmap.vip_pay_paytype_selected)
            }
            R.id.img_go_pay ->  // 支付
                WeiXinPayH5()
            R.id.img_close ->  // 关闭
                finishView()
            R.id.ct_liveView ->{
                ct_liveView.setTextColor(resources.getColor(R.color.white))
                ct_liveView.setSolidColor(resources.getColor(R.color.main_blue))
                // The button is recolored as pressed feedback before the rewarded video is
                // requested; closing that video leads to onADClosed.
                loadAdvert!!.loadVedioAd(0)
            }
        }
    }


    /**
     * Starts a purchase. The loading dialog opened here is closed by the observers or WebView
     * callbacks that end the attempt, or by finishing the screen on success.
     */
    fun WeiXinPayH5() {
        showLoadingDialog("支付连接中，请稍后...")
        var clientId = Storage.getString(this, "clientId")
        var imei = DeviceConfig.getImeiNew(AppApplication.application)
        var oaid = MoveActionClick.getInstance().getOAID(this)
        var macs = JkUtils.getMac(this)
        // The three identifiers are joined into one comma-separated string and sent as imeiMd5; no
        // hashing happens here.
        var imeiMd5 = "$imei,oaid:$oaid,mac:$macs"
        map!!["soft"] = HttpConfig.getSoft(AppApplication.vestState)
        map!!["planId"] = payIdExcitation.toString()
        map!!["mn"] = SettingUtils.getUniquePsuedoID().toString()
        map!!["channel"] = SettingUtils.getAppMetaData(this).toString()
        map!!["agency"] = paymentTypes.toString()
        map!!["clientId"] = clientId
        map!!["imeiMd5"] = imeiMd5
        // Requires initViewModel to have run; the reply arrives through payH5TypeLiveData or
        // payH5ErrorLiveData.
        homeMinModel.getUserPayH5Type(map!!)
    }


    /**
     * 初始化 HomeMinModel 并注册支付相关的观察者
     */
    override fun initViewModel(): BaseViewModel {
        // The observers are bound to this activity's lifecycle, so they deliver only while it is
        // started and are removed on destroy.
        homeMinModel = getViewModel(HomeMinModel::class.java)

        homeMinModel.payH5TypeLiveData.observe(
            this,
            object : Observer<PayH5Model> {
                override fun onChanged(payH5Model: PayH5Model?) {
                    // A response without payinfo ends the attempt by closing the loading dialog.
                    // Otherwise the order id is kept for polling and the payment URL opens in the
                    // WebView.
                    if (payH5Model != null && payH5Model.payinfo != null) {
                        this@ExcitationActivity.payH5Model = payH5Model
                        this@ExcitationActivity.order_id = payH5Model.id
                        setH5View(payH5Model.payinfo.pay_url)
                    }else{
                        dismissDialog()
                    }
                }
            })
        homeMinModel.payH5ErrorLiveData.observe(this,
            object : Observer<BaseException> {
                override fun onChanged(e: BaseException?) {
                    // Any request error only closes the loading dialog; no message is shown here.
                    dismissDialog()
                }
            })

        homeMinModel.payResultLiveData.observe(
            this,
            object : Observer<PayResultModel> {
                override fun onChanged(payResultModel: PayResultModel) {
                    // A viptype above zero is treated as a completed purchase; zero or below means
                    // not yet paid.
                    if (payResultModel.viptype > 0) { // 购买成功
                        Storage.saveInt(this@ExcitationActivity,"vip_state", payResultModel.viptype)
                        Storage.saveString(this@ExcitationActivity,"VIP_vipname", payResultModel.vipname)
                        Storage.saveString(this@ExcitationActivity,"expired_at", payResultModel.end_date)
                        Storage.saveInt(this@ExcitationActivity, "forever", payResultModel.forever)
                        // After the membership is stored, an app-wide event is posted and
                        // Unicorn's user info is refreshed with the new VIP type.
                        EvenBusUtil.instance().postEventMesage("singout_success")
                        val nickName = Storage.getString(this@ExcitationActivity,"nickname")
                        Unicorn.setUserInfo(
                            SettingUtils.getYSFUserInfo(
                                payResultModel.viptype, nickName, payResultModel.now_date
                            )
                        )
                        if (paymentTypes == 0) {
                            payType = "wechat"
                        } else {
                            payType = "alipay"
                        }
                        // The pay type string comes from paymentTypes. It is reported together
                        // with price, plan id, product name and end date, and the same values are
                        // then saved locally.
                        MoveActionClick.getInstance().postPay(priceExcitation,payType,payIdExcitation.toString(),goodName,HttpConfig.getSoft(AppApplication.vestState),
                            Storage.getString(this@ExcitationActivity,"clientId"),payResultModel.end_date)

                        Storage.saveInt(this@ExcitationActivity,"vip_price", priceExcitation)
                        Storage.saveString(this@ExcitationActivity,"vip_type", payType)
                        Storage.saveString(this@ExcitationActivity,"vip_payID",payIdExcitation.toString())
                        Storage.saveString(this@ExcitationActivity,"vip_goodsname", goodName)
                        Storage.saveString(this@ExcitationActivity,"vip_goodsType","3dditu")
                        showToast("支付成功，您已经是会员了！")
                        finishView()
                    } else {
                        // Worked bound after returning from the payment app: onResume set Load to
                        // 0 and load_num to 2. The first unpaid answer posts a poll (Load becomes
                        // 1) and the second posts another (Load 2). The third fails 2 < 2 and
                        // opens the fail dialog, so at most three answers are checked.
                        if (flag != 1 && Load < load_num) {
                            // Only in the post-resume round, when load_num is 2, is the loading
                            // text replaced with the verification message.
                            if (load_num == 2 && dlg != null && dlg!!.isShowing) {
                                dlg!!.setMessage("支付验证，请勿关闭软件...")
                            }
                            // Leaves a 100 ms gap before the next query; postRunnable increments
                            // Load when it runs.
                            AppApplication.mHandler.postDelayed(postRunnable, 100)
                        } else {
                            dismissDialog()
                            payResultFailDialog()
                        }
                    }
                }
            })
        return homeMinModel
    }

    /**
     * Replaces the WebView client before loading, so redirects from the pay page are intercepted.
     */
    private fun setH5View(payUrl: String) {
        // 支付H5
        webview.webViewClient = object : WebViewClient() {
            // Always returns true, so the WebView never follows a link by itself. Payment schemes
            // go to an external app, and every other URL is loaded here again by hand.
            override fun shouldOverrideUrlLoading(webView: WebView, url: String): Boolean {
                if (url.indexOf("weixin://") != -1 || url.indexOf("alipays://") != -1) {
                    try {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        startActivity(intent)
                        // Polling starts 100 ms after the external app is launched, and Load is
                        // reset so this round gets its full load_num budget.
                        AppApplication.mHandler.postDelayed(postRunnable, 100)
                        Load = 0
                    } catch (e: Exception) {
                        showToast("请检查客户端是否安装!")
                        dismissDialog()
                    }
                } else {
                    val extraHeaders: MutableMap<String, String> = HashMap()
                    // The current page is passed as Referer for the next in-page load.
                    if (webView.url != null) extraHeaders["Referer"] = webView.url
                    webView.loadUrl(url, extraHeaders)
                }
                return true
            }

            override fun onReceivedSslError(
                webView: WebView,
                sslErrorHandler: SslErrorHandler?,
                sslError: SslError,
            ) {
                // cancel stops the load, and the attempt then ends like the other failures.
                super.onReceivedSslError(webView, sslErrorHandler, sslError)
                sslErrorHandler?.cancel()
                showToast("服务器出现错误!")
                dismissDialog()
            }
        }
        webview.loadUrl(payUrl)
    }


    /**
     * Throws if no payment page has supplied an order id yet. The result comes back through
     * payResultLiveData.
     */
    fun loadPayResult() {
        homeMinModel.getUserExcitationPayResult(order_id!!)
    }

    /**
     * The listener is set again each time the dialog shows. The OK button starts one manual check
     * with flag set to 1. The custom button calls SettingUtils.OpenCustom and closes the dialog.
     */
    fun payResultFailDialog() {
        payResultDialog!!.setOnclickListener(object :View.OnClickListener{
            override fun onClick(v: View) {
                if (v.id == com.braredor.wechat.adbaselib.R.id.ok_btn){
                    this@ExcitationActivity.flag = 1
                    showLoadingDialog("支付验证，请勿关闭软件...")
                    loadPayResult()
                }
                if (v.id == R.id.custom_btn){
                    SettingUtils.OpenCustom(this@ExcitationActivity)
                    payResultDialog!!.dismiss()
                }
            }

        })
        payResultDialog!!.show()
    }
    /**
     * When a line is released and its text is a Spanned, the text is cleared so the line drops
     * that reference; prepareDrawing does nothing.
     */
    var mCacheStufferAdapter: BaseCacheStuffer.Proxy = object : BaseCacheStuffer.Proxy() {
        override fun prepareDrawing(danmaku: BaseDanmaku?, fromWorkerThread: Boolean) {}
        override fun releaseResource(danmaku: BaseDanmaku?) {
            if (danmaku?.text is Spanned && danmaku != null) {
                danmaku.text = ""
            }
        }
    }
    // 空解析器，弹幕由代码动态添加
    var parse: BaseDanmakuParser = object : BaseDanmakuParser() {
        // Returns an empty collection, so the view starts with no lines and shows only what
        // addDanmaku inserts.
        override fun parse(): IDanmakus {
            return Danmakus()
        }
    }
    /**
     * Runs on its own thread and adds one line about every second until showDanmaku turns false;
     * the sleep is the only pause between lines.
     */
    fun generateSomeDanmaku() {
        Thread(Runnable {
            // showDanmaku is set once the view is prepared and cleared in onDestroy. A new line is
            // added about once a second while it stays true.
            while (showDanmaku) {
                // nextInt(100) gives 0 to 99 and the ranges share their edges, so the first
                // matching branch wins. For example, 10 picks the first text and 40 the fourth, 41
                // to 50 keep the default, and 90 to 99 pick the last.
                val time = Random().nextInt(100)
                var content = "想去旅行+1"
                if (time >= 0 && time <= 10) {
                    content = "那个人过马路怎么这么妖娆"
                } else if (time >= 10 && time <= 20) {
                    content = "好玩好玩，就像身临其境一样"
                } else if (time >= 20 && time <= 30) {
                    content = "一直想去长沙玩，这下省了机票钱"
                } else if (time >= 30 && time <= 40) {
                    content = "看家乡看世界"
                } else if (time >= 40 && time <= 50) {
                    // 保留默认内容
                } else if (time >= 50 && time <= 60) {
                    content = "用了这款软件，更想旅游了"
                } else if (time >= 60 && time <= 70) {
                    content = "720°沉浸式体验"
                } else if (time >= 70 && time <= 80) {
                    content = "VR街景，yyds"
                } else if (time >= 80 && time <= 90) {
                    content = "为故宫的雪痴狂打call"
                } else if (time >= 90 && time <= 100) {
                    content = "可以看见异地的朋友在干嘛"
                }
                addDanmaku(content, true)
                try {
                    Thread.sleep(1000)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
            }
        }).start()
    }

    /**
     * Builds a right-to-left scrolling line at 12 dp with padding 5 and a fixed color. It is timed
     * at the view's current position and is called from the generator thread. Every step uses safe
     * calls, so a missing context or factory passes null on to dmv.
     */
    fun addDanmaku(content: String, withBorder: Boolean) {
        val danmaku =
            danmacontext?.mDanmakuFactory?.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL)
        danmaku?.text = content
        danmaku?.padding = 5
        danmaku?.textSize = Util.dp2px(this, 12f).toFloat()
        danmaku?.textColor = Color.parseColor("#333333")
        danmaku?.time = dmv.currentTime
        dmv?.addDanmaku(danmaku)
    }

    /**
     * The generator loop is stopped through showDanmaku before dmv is released. The pending poll
     * is removed so no result query runs after the activity is gone.
     */
    override fun onDestroy() {
        finishWebView()
        player.release()
        // 释放弹幕资源
        showDanmaku = false
        if (dmv != null) {
            dmv.release()
        }
        AppApplication.mHandler.removeCallbacks(postRunnable)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Returning resets the poll round with a bound of 2, so the checks after coming back from
        // the payment app end quickly; prepare restarts the player.
        Load = 0
        load_num = 2
        player.prepare()
        // The danmaku view paused in onPause goes on again.
        if (dmv != null && dmv.isPrepared && dmv.isPaused) {
            dmv.resume()
        }
    }

    override fun onPause() {
        super.onPause()
        // While the activity is paused, the count is reset and the bound raised to 30, which
        // allows longer polling while the payment app is in front.
        Load = 0
        load_num = 30
        if (dmv != null && dmv.isPrepared) {
            dmv.pause()
        }
    }

    /**
     * Stops loading and detaches the child views and the client so no more callbacks reach this
     * activity. It then stops cookie syncing, ignoring any error, and destroys the WebView.
     */
    fun finishWebView() {
        if (webview != null) {
            webview.stopLoading()
            webview.removeAllViewsInLayout()
            webview.removeAllViews()
            webview.webViewClient = null
            try {
                CookieSyncManager.getInstance().stopSync()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            webview.destroy()
        }
    }

    /**
     * Only logs; nothing else reacts to the video becoming ready.
     */
    override fun onVideoReady() {
        Log.e("tets","=onVideoReady======")
    }

    override fun onFaile() {
        Log.e("tets","=onFaile======")
    }

    override fun onADClosed() {
        // Each closed rewarded video counts toward the limit of two checked in onShow. The flag
        // and count are stored before the screen closes.
        feedNum = feedNum+1
        Storage.saveBoolean(this,"feed_num_state",true)
        Storage.saveInt(this,"feed_num",feedNum)
        finishView()
    }

    override fun onADComplete() {
        Log.e("tets","=onADComplete======")
    }

    /**
     * The button shows only when the ad side reports it may appear and fewer than two videos have
     * been closed. For example, feedNum 2 hides it even when isShow is true.
     */
    override fun onShow(isShow: Boolean, type: Int) {
        if (isShow && feedNum < 2){
            ct_liveView.visibility = View.VISIBLE
        }else{
            ct_liveView.visibility = View.GONE
        }
    }

}
