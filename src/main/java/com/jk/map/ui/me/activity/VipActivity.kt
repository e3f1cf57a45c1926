package com.jk.map.ui.me.activity

import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.jk.map.AppApplication
import com.jk.map.R
import com.jk.map.control.adapter.HomeVipPriceAdapter
import com.jk.map.control.bean.LoginModel
import com.jk.map.control.bean.PayH5Model
import com.jk.map.control.bean.PayResultModel
import com.jk.map.control.bean.VipPriceModel
import com.jk.map.utils.SettingUtils
import com.jk.map.utils.Storage
import com.jk.map.view.HometownDialog
import com.jk.map.view.MyVideoView
import com.jk.map.view.PayResultDialog
import com.jk.map.view.VipClosePopDialog
import com.jk.map.view.X5WebView
import com.jk.map.viewmodel.me.HomeMinModel
import com.braredor.wechat.adbaselib.click.MoveActionClick
import com.braredor.wechat.adbaselib.utils.JkUtils
import com.braredor.wechat.adbaselib.utils.JsonUtil
import com.qiyukf.unicorn.api.Unicorn
import com.stx.xhb.xbanner.XBanner
import com.stx.xhb.xbanner.entity.LocalImageInfo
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
import com.ximalife.library.util.DisplayUtil
import com.ximalife.library.util.event.EvenBusUtil
import com.ximalife.library.view.CustomTextView

/**
 * Acts as its own listener for the title bar, plan clicks, view clicks and the close dialog, so
 * every callback reads and writes the same fields.
 */
class VipActivity : BaseActivity(), OnTitleBarListener, HomeVipPriceAdapter.OnItemClickListener, View.OnClickListener,
    VipClosePopDialog.OnItemClickListener {
    private val TAG = "VipPayActivity"

    /**
     * Set to 1 only by the retry button in payResultFailDialog. After that, a non-member result
     * shows the failure dialog again at once instead of scheduling more polls.
     */
    private var flag = 0
    /**
     * Read from the "vip_page" extra. Values 0 to 7 each choose the event code sent with
     * "show_page", and any other value sends no event.
     */
    var vipState = 0
    /**
     * Starts empty, so the adapter has no items until homeMinLiveData sends a list.
     */
    var VipPriceModel: MutableList<VipPriceModel> = ArrayList()
    var pay: List<String> = ArrayList()
    var feedNum = 1
    lateinit var homeVipPriceAdapter: HomeVipPriceAdapter
    var paymentTypes = 0//0微信 1支付宝
    /**
     * payID, price and goodsName describe the chosen plan. They default to the last plan in the
     * list and are replaced by onItemClick.
     */
    var payID = 0
    var oldprice = 0
    var priceExcitation = 0
    var price: Double? = 0.0
    var goodsName: String? = null
    var payType: String? = null
    /**
     * Reused for every pay request. WeiXinPayH5 overwrites the same keys each time, so no values
     * are left over from an earlier attempt.
     */
    var map: HashMap<String, String>? = HashMap()
    lateinit var loginModel: LoginModel
    private lateinit var homeMinModel: HomeMinModel
    var payResultDialog: PayResultDialog? = null
    var vipClosePopDialog: VipClosePopDialog? = null
    var hometownDialog: HometownDialog? = null
    /**
     * Set from the pay page response. loadPayResult needs it, because it unwraps it with !!.
     */
    private var order_id: String? = null
    /**
     * Poll cap: 5 at start, 2 after onResume and 30 after onPause.
     */
    private var load_num = 5
    /**
     * Number of result polls sent since the last reset. postRunnable increments it, and the result
     * observer compares it with load_num.
     */
    private var Load = 0//加载次数
    /**
     * All three must be granted before the pay button starts a payment.
     */
    private val mPermissionLists = arrayOf(
        "android.permission.READ_EXTERNAL_STORAGE",
        "android.permission.WRITE_EXTERNAL_STORAGE",
        "android.permission.READ_PHONE_STATE"
    )

    override fun getLayoutID(): Int {
        return R.layout.activity_vip_detail
    }

    override fun getToolBar(): Int {
        return 0
    }

    /**
     * Needs the "BUNDLE" extra, because the !! unwrap throws if the caller did not supply it.
     */
    override fun initView() {
        //声明一个Bundle对象用户获取Activity传递过来的数据
        val bundle: Bundle = intent.getBundleExtra("BUNDLE")!!
        //获取Activity传递过来的整形数据
        vipState = bundle.getInt("vip_page")
        if (vipState == 0) {
            MoveActionClick.getInstance().advertClick(this, "show_page", "0", "20027")
        } else if (vipState == 1) {
            MoveActionClick.getInstance().advertClick(this, "show_page", "0", "20020")
        } else if (vipState == 2) {
            MoveActionClick.getInstance().advertClick(this, "show_page", "0", "20021")
        } else if (vipState == 3) {
            MoveActionClick.getInstance().advertClick(this, "show_page", "0", "20022")
        } else if (vipState == 4) {
            MoveActionClick.getInstance().advertClick(this, "show_page", "0", "20023")
        } else if (vipState == 5) {
            MoveActionClick.getInstance().advertClick(this, "show_page", "0", "20024")
        } else if (vipState == 6) {
            MoveActionClick.getInstance().advertClick(this, "show_page", "0", "20025")
        } else if (vipState == 7) {
            MoveActionClick.getInstance().advertClick(this, "show_page", "0", "20026")
        }
        findViewById<TitleBar>(R.id.tb_title).setOnTitleBarListener(this)
        findViewById<TitleBar>(R.id.tb_title).setTitle("成为会员")
        findViewById<TitleBar>(R.id.tb_title).setLineVisible(false)
        // vestState 3 shows a five-image banner under a transparent title. vestState 2 shows the
        // detail background without video. Every other value shows the looping video, and
        // vestState 0 also adds a three-image banner.
        if (AppApplication.vestState == 3) {
            findViewById<XBanner>(R.id.banner).visibility = View.VISIBLE
            findViewById<TitleBar>(R.id.tb_title).setBackgroundColor(resources.getColor(R.color.transparent))
            findViewById<TitleBar>(R.id.tb_title).setTitleColor(resources.getColor(R.color.white))
            initLocalImage()
            initImgView()
        } else if (AppApplication.vestState == 2) {
            findViewById<TitleBar>(R.id.tb_title).setLeftIcon(resources.getDrawable(R.mipmap.bar_icon_back_white))
            findViewById<TitleBar>(R.id.tb_title).setTitleColor(resources.getColor(R.color.white))

            findViewById<LinearLayout>(R.id.layout).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.vip_detail_bg).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.vip_detail_bg1).visibility = View.GONE
            findViewById<View>(R.id.line).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.img_vip_tips).visibility = View.GONE
            findViewById<View>(R.id.line_vip).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.layout).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.vip_detail_bg).visibility = View.GONE
            findViewById<ImageView>(R.id.vip_detail_bg1).visibility = View.GONE
            findViewById<View>(R.id.line).visibility = View.GONE
            findViewById<TitleBar>(R.id.tb_title).setBackgroundColor(resources.getColor(R.color.transparent))
            findViewById<TitleBar>(R.id.tb_title).setLeftIcon(resources.getDrawable(R.mipmap.bar_icon_back_white))
            findViewById<TextView>(R.id.text_1).isSelected = true
            findViewById<TextView>(R.id.text_2).isSelected = true
            findViewById<TextView>(R.id.text_3).isSelected = true
            if (AppApplication.vestState == 0) {
                findViewById<XBanner>(R.id.banner).visibility = View.VISIBLE
                initLocalImage()
                findViewById<TitleBar>(R.id.tb_title).setTitleColor(resources.getColor(R.color.white))
                // For vestState 0 the banner is 120dp tall. The video gets the full screen width
                // and a third of the screen height, for example 1080 by 800 on a 1080x2400 screen.
                val linearLayout = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    DisplayUtil.dip2px(120f)
                )
                findViewById<XBanner>(R.id.banner).layoutParams = linearLayout
                findViewById<XBanner>(R.id.banner)
                    .loadImage { banner: XBanner, model: Any, view: View, position: Int ->
                        val imageView: ImageView = view as ImageView
                        val imagePath = (model as LocalImageInfo).xBannerUrl
                        imageView.setImageResource(imagePath!!)
                    }
                val params = findViewById<MyVideoView>(R.id.videoView).layoutParams
                params.width = DisplayUtil.getScreenWidth(this)
                params.height = DisplayUtil.getScreenHeight(this) / 3
                findViewById<MyVideoView>(R.id.videoView).layoutParams = params
            }
            findViewById<MyVideoView>(R.id.videoView).setVideoPath("https://media.example/mp4/3dditu/1103zfsp.mp4")
            findViewById<MyVideoView>(R.id.videoView).start()
            // Restarting the player and turning on looping in the first completion callback keeps
            // the video repeating after it ends the first time.
            findViewById<MyVideoView>(R.id.videoView).setOnCompletionListener(MediaPlayer.OnCompletionListener { mPlayer ->
                mPlayer.start()
                mPlayer.isLooping = true
            })
        }
        // The homeMinLiveData observer writes into homeVipPriceAdapter, so initAdapter must have
        // run before the price list arrives.
        loadVipPrice()
        initAdapter()
        findViewById<LinearLayout>(R.id.ll_vippay_zhifubao_layout).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_vippay_weixin_layout).setOnClickListener(this)
        findViewById<CustomTextView>(R.id.ct_pay_bt).setOnClickListener(this)
        payResultDialog = PayResultDialog(this)
        vipClosePopDialog = VipClosePopDialog(this)
        vipClosePopDialog!!.setOnItemClickListener(this)
        var pays = Storage.getString(this, "pay_agencys")
        // The stored "pay_agency" picks the default agency: 0 selects the "wechat" row
        // (paymentTypes 0), and any other value selects "alipay" (1).
        if(Storage.getInt(this, "pay_agency")==0){
            paymentTypes = 0
            findViewById<ImageView>(R.id.iv_vippay_zhifubao_selected).setImageResource(R.mipmap.vip_pay_paytype_unselected)
            findViewById<ImageView>(R.id.iv_vippay_weixin_selected).setImageResource(R.mipmap.vip_pay_paytype_selected)
        }else{
            paymentTypes = 1
            findViewById<ImageView>(R.id.iv_vippay_zhifubao_selected).setImageResource(R.mipmap.vip_pay_paytype_selected)
            findViewById<ImageView>(R.id.iv_vippay_weixin_selected).setImageResource(R.mipmap.vip_pay_paytype_unselected)
        }
        // With exactly one entry, that agency is forced on and its row shown, and an unknown
        // single entry changes nothing. With more entries, each known name shows its row and any
        // unknown name hides both rows. So ["alipay","x"] first shows the alipay row and then
        // hides it again. An empty list leaves the rows as the layout set them.
        pay = JsonUtil.JsonToList(pays) as List<String>
        for (payMethod in pay) {
            if (pay.size == 1) {
                if(!TextUtils.isEmpty(payMethod) && payMethod =="alipay"){
                    paymentTypes = 1
                    findViewById<LinearLayout>(R.id.ll_vippay_zhifubao_layout).visibility=View.VISIBLE
                    findViewById<ImageView>(R.id.iv_vippay_zhifubao_selected).setImageResource(R.mipmap.vip_pay_paytype_selected)
                }else if (!TextUtils.isEmpty(payMethod) && payMethod =="wechat"){
                    paymentTypes = 0
                    findViewById<LinearLayout>(R.id.ll_vippay_weixin_layout).visibility=View.VISIBLE
                    findViewById<ImageView>(R.id.iv_vippay_weixin_selected).setImageResource(R.mipmap.vip_pay_paytype_selected)
                }
            } else {
                if (!TextUtils.isEmpty(payMethod) && payMethod == "alipay") {
                    findViewById<LinearLayout>(R.id.ll_vippay_zhifubao_layout).visibility = View.VISIBLE
                } else if (!TextUtils.isEmpty(payMethod) && payMethod == "wechat") {
                    findViewById<LinearLayout>(R.id.ll_vippay_weixin_layout).visibility = View.VISIBLE
                } else {
                    findViewById<LinearLayout>(R.id.ll_vippay_zhifubao_layout).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.ll_vippay_weixin_layout).visibility = View.GONE
                }
            }
        }
    }

    /**
     * Gives the banner three drawables, or five when vestState is 3. It auto-plays and hides its
     * position dots.
     */
    fun initLocalImage() {
        val images: MutableList<LocalImageInfo> = ArrayList()
        images.add(LocalImageInfo(R.drawable.icon_vip_img_one))
        images.add(LocalImageInfo(R.drawable.icon_vip_img_two))
        images.add(LocalImageInfo(R.drawable.icon_vip_img_three))
        if (AppApplication.vestState == 3) {
            images.add(LocalImageInfo(R.drawable.icon_vip_img_foure))
            images.add(LocalImageInfo(R.drawable.icon_vip_img_five))
        }
        findViewById<XBanner>(R.id.banner).setBannerData(images)
        findViewById<XBanner>(R.id.banner).setAutoPlayAble(true)
        findViewById<XBanner>(R.id.banner).setPointsIsVisible(false)
    }

    /**
     * Used only for vestState 3. It places a 120dp banner 70dp below the top, and its loader puts
     * each LocalImageInfo's drawable id into the page's ImageView.
     */
    fun initImgView() {
        val linearLayout = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            DisplayUtil.dip2px(120f)
        )
        linearLayout.setMargins(0, DisplayUtil.dip2px(70f), 0, 0)
        findViewById<XBanner>(R.id.banner).layoutParams = linearLayout
        findViewById<XBanner>(R.id.banner)
            .loadImage { banner: XBanner, model: Any, view: View, position: Int ->
                val imageView: ImageView = view as ImageView
                val imagePath = (model as LocalImageInfo).xBannerUrl
                imageView.setImageResource(imagePath!!)
            }
    }


    /**
     * Only starts the request. The list comes back through homeMinLiveData in initViewModel.
     */
    fun loadVipPrice() {
        homeMinModel.getUserVipPriceList()
    }

    fun initAdapter() {
        // Copies the list, so the adapter never holds the field's own list instance.
        val list: MutableList<VipPriceModel> = VipPriceModel.toMutableList()
        homeVipPriceAdapter = HomeVipPriceAdapter(list)
        findViewById<RecyclerView>(R.id.mRecyclerView).adapter = homeVipPriceAdapter
        homeVipPriceAdapter.setOnItemClickListener(this)
    }

    /**
     * homeMinModel is lateinit and set here, so this must run before loadVipPrice or any pay call.
     * Each observer below drives one step of the pay flow.
     */
    override fun initViewModel(): BaseViewModel? {
        homeMinModel = getViewModel(HomeMinModel::class.java)
        homeMinModel.homeMinLiveData.observe(this, Observer<List<VipPriceModel>> {
            homeVipPriceAdapter.setList(it)
            // The last plan becomes the default. An empty list would make the index -1 and throw.
            payID = it[it.size - 1].id//默认最后一个支付ID
            price = (it[it.size - 1].price / 100).toDouble()
            goodsName = it[it.size - 1].name//默认最后一个套餐名
            priceExcitation = it[it.size - 1].price / 100
            oldprice = it[it.size - 1].original_price / 100
            // These four values are saved only from the default plan. A later onItemClick does not
            // update them.
            Storage.saveInt(this, "price_excitation", priceExcitation)//价格
            Storage.saveInt(this, "old_price_excitation", oldprice)//原价
            Storage.saveInt(this, "payid_excitation", payID)//支付id
            Storage.saveString(this, "goodnames", goodsName)//价格类型
        })
        homeMinModel.payH5TypeLiveData.observe(this, Observer<PayH5Model> {
            // A missing response or payinfo just closes the loading dialog that WeiXinPayH5
            // opened, and no page is loaded.
            if (it == null || it.payinfo == null) {
                dismissDialog()
            } else {
                payH5Model = it
                order_id = payH5Model.id
                setH5View(it.payinfo.pay_url)
            }

        })
        // A failed pay request also closes the loading dialog, so the spinner never stays up.
        homeMinModel.payH5ErrorLiveData.observe(this, Observer<BaseException> {
            dismissDialog()
        })
        //支付结果
        homeMinModel.payResultLiveData.observe(this, Observer<PayResultModel> {
            // A positive viptype means the order is paid. The stored membership fields, the posted
            // "singout_success" event and the Unicorn user info are all refreshed before the
            // screen finishes.
            if (it.viptype > 0) {
                Storage.saveInt(this, "vip_state", it.viptype)
                Storage.saveString(this, "VIP_vipname", it.vipname)
                Storage.saveString(this, "expired_at", it.end_date)
                Storage.saveInt(this, "forever", it.forever)
                EvenBusUtil.instance().postEventMesage("singout_success")
                //ysf客户信息方法
                val vipLevel: String = Storage.getString(this, "nickname")
                val levelLong: Int = it.viptype
                val levelDateStr = it.now_date
                Unicorn.setUserInfo(SettingUtils.getYSFUserInfo(levelLong, vipLevel, levelDateStr))
                // paymentTypes is mapped back to the agency names used in the stored "pay_agencys"
                // list: 0 is "wechat" and anything else is "alipay".
                payType =
                if (paymentTypes == 0) "wechat" else "alipay"
                MoveActionClick.getInstance().postPay(
                    price!!.toInt(), payType, payID.toString(), goodsName,
                    HttpConfig.getSoft(AppApplication.vestState),
                    Storage.getString(this,"clientId"), it.end_date
                )
                Storage.saveInt(this, "vip_price", price!!.toInt())
                Storage.saveString(this, "vip_type", payType)
                Storage.saveString(this, "vip_payID", payID.toString())
                Storage.saveString(this, "vip_goodsname", goodsName)
                Storage.saveString(this, "vip_goodsType", "3dditu")
                showToast("支付成功，您已经是会员了！")
                finish()
            } else {
                // Polling path. postRunnable raises Load right after sending each request. With
                // load_num 2, the first reply sees Load 1 and schedules another poll, and the
                // second sees Load 2 and shows the failure dialog.
                if (flag != 1) {
                    if (Load >= load_num) {
                        dismissDialog()
                        payResultFailDialog()
                    } else {
                        // The message changes only on the short budget set by onResume, and only
                        // if the dialog is still showing.
                        if (load_num == 2 && dlg != null) {
                            if (dlg!!.isShowing){
                                dlg!!.setMessage("支付验证，请勿关闭软件...")
                            }
                        }
                        // The next poll runs 100 ms later, which gives a short pause between
                        // result requests.
                        AppApplication.mHandler.postDelayed(postRunnable, 100)
                    }
                } else {
                    dismissDialog()
                    payResultFailDialog()
                }
            }
        })
        return homeMinModel
    }

    lateinit var payH5Model: PayH5Model
    /**
     * Runs the pay page in the embedded web view. Pay links go to the outside app, and other
     * navigations stay in the view.
     */
    private fun setH5View(url: String) {
        findViewById<X5WebView>(R.id.webview).webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(webView: WebView, url: String): Boolean {
                // A match anywhere in the URL counts, not just at the start. Launching the outside
                // app also starts polling, and Load is reset so the new poll gets its full budget.
                if (url.indexOf("weixin://") != -1 || url.indexOf("alipays://") != -1) {
                    try {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        startActivity(intent)
                        AppApplication.mHandler.postDelayed(postRunnable, 100)
                        Load = 0
                    } catch (e: Exception) {
                        showToast("请检查客户端是否安装!")
                        dismissDialog()
                    }
                } else {
                    val extraHeaders: MutableMap<String, String> =
                        HashMap()
                    // Passes the current page as Referer when there is one. Returning true means
                    // the page is loaded by this code and not by the default handling.
                    if (webView.url != null) {
                        extraHeaders["Referer"] = webView.url
                    }
                    webView.loadUrl(url, extraHeaders)
                }
                return true
            }

            override fun onReceivedSslError(
                webView: WebView,
                sslErrorHandler: SslErrorHandler?,
                sslError: SslError
            ) {
                super.onReceivedSslError(webView, sslErrorHandler, sslError)
                // Cancelling the handler stops the page load instead of going on despite the
                // certificate error, and the loading dialog is then closed.
                if (sslErrorHandler != null) {
                    sslErrorHandler.cancel()
                }
                showToast("服务器出现错误!")
                dismissDialog()
            }
        }
        findViewById<X5WebView>(R.id.webview).loadUrl(url)
    }

    fun loadPayResult() {
        // Sends one result request for the current order. The answer goes to the payResultLiveData
        // observer.
        homeMinModel.getUserPayResult(order_id!!)
    }

    /**
     * 点击charge item
     */
    override fun onItemClick(payID: Int, priceItem: Double, goodsNameItem: String) {
        // Replaces the defaults from the last plan. The next pay request uses this payID.
        this.payID = payID
        this.price = priceItem
        this.goodsName = goodsNameItem
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Only one agency icon is marked selected at a time. paymentTypes is what WeiXinPayH5
            // sends as "agency".
            R.id.ll_vippay_zhifubao_layout -> {//支付宝
                paymentTypes = 1
                findViewById<ImageView>(R.id.iv_vippay_zhifubao_selected).setImageResource(R.mipmap.vip_pay_paytype_selected)
                findViewById<ImageView>(R.id.iv_vippay_weixin_selected).setImageResource(R.mipmap.vip_pay_paytype_unselected)
            }
            R.id.ll_vippay_weixin_layout -> {//微信
                paymentTypes = 0
                findViewById<ImageView>(R.id.iv_vippay_zhifubao_selected).setImageResource(R.mipmap.vip_pay_paytype_unselected)
                findViewById<ImageView>(R.id.iv_vippay_weixin_selected).setImageResource(R.mipmap.vip_pay_paytype_selected)
            }
            R.id.ct_pay_bt -> {
                // Payment starts only when all three permissions are granted. A partial grant just
                // shows a toast, and onDenied covers refusal.
                XXPermissions.with(this).permission(mPermissionLists)
                    .request(object : OnPermissionCallback {
                        override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                            if (all) {
                                WeiXinPayH5(paymentTypes)
                                MoveActionClick.getInstance()
                                    .advertClick(
                                        this@VipActivity,
                                        "click_show",
                                        "1",
                                        "10013"
                                    )
                            } else {
                                showToast("获取部分权限成功，但部分权限未正常授予")
                            }
                        }
                        override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                            showToast("被永久拒绝授权，请手动授予定位权限")
                        }
                    })
            }
        }
    }

    /**
     * Opens the loading dialog that the later observers close. It sends the chosen plan, the
     * device ids and the agency as 0 or 1.
     */
    private fun WeiXinPayH5(paymentTypes: Int) {
        showLoadingDialog("支付连接中，请稍后...")
        val clientId: String = Storage.getString(this, "clientId")
        // Joined as "<imei>,oaid:<oaid>,mac:<mac>" in one string.
        val imeiMd5 = DeviceConfig.getImeiNew(AppApplication.application) + ",oaid:" + MoveActionClick.getInstance()
            .getOAID(this) + ",mac:" + JkUtils.getMac(this)
        map!!["soft"] = HttpConfig.getSoft(AppApplication.vestState)
        map!!["planId"] = payID.toString()
        map!!["mn"] = SettingUtils.getUniquePsuedoID().toString()
        map!!["channel"] = SettingUtils.getAppMetaData(this).toString()
        map!!["agency"] = paymentTypes.toString()
        map!!["clientId"] = clientId
        map!!["imeiMd5"] = imeiMd5
        homeMinModel.getUserPayH5Type(map!!)
    }

    /**
     * 支付失败弹窗
     */
    fun payResultFailDialog() {
        // Sets a new listener each time the dialog opens. The ok button sets flag and makes one
        // more result check. The other button calls SettingUtils.OpenCustom and closes the dialog.
        payResultDialog!!.setOnclickListener {
            if (it.id == R.id.ok_btn) {
                flag = 1
                showLoadingDialog("支付验证，请勿关闭软件...")
                loadPayResult()
            }
            if (it.id == R.id.custom_btn) {
                SettingUtils.OpenCustom(this)
                payResultDialog!!.dismiss()
            }

        }
        payResultDialog!!.show()
    }

    override fun onLeftClick(v: View?) {
        // Outside vestState 3 the close dialog appears, and it can lead to onClose or onPaly
        // instead of leaving at once.
        if (AppApplication.vestState != 3) {
            vipClosePopDialog!!.show()
        } else {
            finish()
        }
    }

    override fun onRightClick(v: View?) {
    }

    override fun onTitleClick(v: View?) {
    }

    override fun onResume() {
        super.onResume()
        // When the user returns, for example from the pay app, only two more polls are allowed
        // before the failure dialog.
        Load = 0
        load_num = 2
        if (findViewById<MyVideoView?>(R.id.videoView) != null) {
            findViewById<MyVideoView>(R.id.videoView).start()
        }
    }

    override fun onPause() {
        super.onPause()
        // While the screen is in the background, polling may go on for up to 30 replies.
        Load = 0
        load_num = 30
        if (findViewById<MyVideoView?>(R.id.videoView) != null) {
            findViewById<MyVideoView>(R.id.videoView).pause()
        }
    }

    override fun onDestroy() {
        // The web view is torn down first. The pending poll is then removed, so no result request
        // fires after the screen is destroyed.
        finishWebView()
        super.onDestroy()
        AppApplication.mHandler.removeCallbacks(postRunnable)
    }

    /**
     * Stops loading, clears child views and detaches the client before destroy. A failure in
     * CookieSyncManager is caught so that destroy still runs.
     */
    fun finishWebView() {
        if (findViewById<X5WebView>(R.id.webview) != null) {
            findViewById<X5WebView>(R.id.webview).stopLoading()
            findViewById<X5WebView>(R.id.webview).removeAllViewsInLayout()
            findViewById<X5WebView>(R.id.webview).removeAllViews()
            findViewById<X5WebView>(R.id.webview).setWebViewClient(null)
            try {
                CookieSyncManager.getInstance().stopSync()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            findViewById<X5WebView>(R.id.webview).destroy()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is consumed with true and behaves like the title bar's left button. Other keys
        // return false without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (AppApplication.vestState != 3) {
                vipClosePopDialog!!.show()
            } else {
                finish()
            }
            return true
        }
        return false
    }

    /**
     * Tells other screens about the exit through three events before finishView runs.
     */
    override fun onClose() {
        vipClosePopDialog!!.dismiss()
        EvenBusUtil.instance().postEventMesage("hometown_tips_dialog")
        EvenBusUtil.instance().postEventMesage("close_streetview_page")
        EvenBusUtil.instance().postEventMesage("isshow_excitation_dialog")
        finishView()
    }

    override fun onPaly() {
        // Starts a payment with agency 0 whatever is selected, and without the permission request
        // the pay button makes.
        WeiXinPayH5(0)
    }

    /**
     * Load is raised right after the request is sent. The observer's count then includes this poll
     * when the reply comes back asynchronously.
     */
    private val postRunnable = Runnable {
        loadPayResult()
        Load++
    }

}
