/*
 * Runs the splash screen: it picks which branding views to show from AppApplication.vestState,
 * then either sends a first-time user to AppSerectOnceActivity or starts the setting and advert
 * flow. showView asks HomeMinModel for the user setting and registers this activity with
 * MoveActionClick and LoadAdvert. When that setting or its error arrives, the activity asks
 * MoveActionClick for app info; onSuccess then shows a splash ad only when adState is true. Every
 * path that ends the ad flow calls startActivity, which moves to HomeActivity or, while paused,
 * defers the move until onResume.
 */
package com.jk.map.ui.common.activity

import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import com.jk.map.AppApplication
import com.jk.map.R
import com.jk.map.StartActivityUtil
import com.jk.map.control.bean.SettingBean
import com.jk.map.utils.SettingUtils
import com.jk.map.utils.Storage
import com.jk.map.view.ClickThroughTextView
import com.jk.map.viewmodel.me.HomeMinModel
import com.braredor.wechat.adbaselib.advert.LoadAdvert
import com.braredor.wechat.adbaselib.click.MoveActionClick
import com.braredor.wechat.adbaselib.model.bean.JkAdvInfoModel
import com.braredor.wechat.adbaselib.model.bean.JkShowAdBean
import com.ximalife.library.base.BaseActivity
import com.ximalife.library.http.BaseException
import com.ximalife.library.http.HttpConfig
import com.ximalife.library.http.viewmodel.BaseViewModel
import com.ximalife.library.view.CustomTextView

/**
 * 功能描述:<br>
 *
 * 闪屏页
 */
class WelcomeActivity : BaseActivity() , MoveActionClick.NetWorkResponse,LoadAdvert.AdStateListener {

    private val TAG = "WelcomeActivity"
    private val mHandler = Handler()
    /**
     * Delay in milliseconds between a navigation request in startActivity and the actual switch to
     * HomeActivity.
     */
    private val delayTime: Long = 200

    var cood:Int = 1
    var mGotoMainActivity = false //标记是否跳转到主Activity。
    var mIsPaused = false //标记当前Activity是否已经被移至后台

    /**
     * Copied from SettingBean.ad_state. It stays false if the setting request fails, so onSuccess
     * then skips the splash ad.
     */
    var adState: Boolean = false

    /**
     * Read from storage key "isagress". When it is false, initView leaves for
     * AppSerectOnceActivity instead of loading anything.
     */
    var isAppSerectShow : Boolean = false

    override fun getLayoutID(): Int {
        return R.layout.activity_welcome
    }


    override fun getToolBar(): Int {
        return 0
    }

    private lateinit var homeMinModel: HomeMinModel
    /**
     * The observers set here drive the rest of the flow, and showView relies on homeMinModel
     * already being assigned here. A success and an error both lead to getAppInfo, so the splash
     * always continues.
     */
    override fun initViewModel(): BaseViewModel? {
        homeMinModel = getViewModel(HomeMinModel::class.java)!!
        homeMinModel.settingLiveData.observe(this, Observer<SettingBean> {
            adState = it.ad_state
            MoveActionClick.getInstance().getAppInfo(this)
        })
        homeMinModel!!.exceptionLiveData.observe(this, Observer<BaseException> {
            MoveActionClick.getInstance().getAppInfo(this)
        })
        return homeMinModel
    }


    override fun initView() {

        // vestState 1 shows icon_center and hides the tips layout. 2 shows the tips layout, and 3
        // shows icon_center_layout with the app name. Any other value hides icon_center and the
        // tips layout.
        if(AppApplication.vestState == 1){
            var rr : RelativeLayout = findViewById(R.id.icon_center)
            rr.visibility = View.VISIBLE
            var ll : LinearLayout = findViewById(R.id.icon_welcom_bg_tips_layout)
            ll.visibility = View.GONE
        }else if(AppApplication.vestState == 2){
            var ll : LinearLayout = findViewById(R.id.icon_welcom_bg_tips_layout)
            ll.visibility = View.VISIBLE
        }else if(AppApplication.vestState == 3){
            var ll : LinearLayout = findViewById(R.id.icon_center_layout)
            ll.visibility = View.VISIBLE
            var tv_app_name : TextView = findViewById(R.id.tv_app_name)
            tv_app_name.setText(SettingUtils.getAppName(this))
        }else{
            var rr : RelativeLayout = findViewById(R.id.icon_center)
            rr.visibility = View.GONE
            var ll : LinearLayout = findViewById(R.id.icon_welcom_bg_tips_layout)
            ll.visibility = View.GONE
        }

        isAppSerectShow = Storage.getBoolean(this,"isagress")
        if(!isAppSerectShow){
            // finish() removes the splash from the back stack, so Back from the agreement screen
            // does not return here.
            StartActivityUtil.startActivity(this, AppSerectOnceActivity::class.java);
            finish()
        }else{
            showView()
        }
    }

    fun showView(){
        // Starts the setting request whose result, through initViewModel's observers, triggers
        // getAppInfo.
        homeMinModel.getUserSetting(this)
        val ct_experience: CustomTextView = findViewById(R.id.ct_experience)
        ct_experience.visibility = View.GONE
        MoveActionClick.getInstance().setValue(this,HttpConfig.getSoft(AppApplication.vestState))
        // Registers this activity so that onSuccess and onFail receive MoveActionClick's response.
        MoveActionClick.getInstance().setNetWorkResponse(this)
        loadAdvert = LoadAdvert(this)
        // Makes this activity the receiver of splash ad events such as onAdDismiss, onNoAD and
        // onAdClick.
        loadAdvert!!.setAdSplashADListener(this)
        MoveActionClick.getInstance().startClick(this)

    }


    fun startActivity() {
        // Navigation waits delayTime (200 ms). If the activity is paused when the delay ends, it
        // only sets mGotoMainActivity, and onResume calls this method again.
        mHandler.postDelayed({
            if (!mIsPaused) {
                StartActivityUtil.startActivity(this, HomeActivity::class.java)
                finish()
            } else {
                mGotoMainActivity = true
            }
        }, delayTime)
    }

    override fun onPause() {
        super.onPause()
        mIsPaused = true
    }

    override fun onResume() {
        super.onResume()
        mIsPaused = false
        // Resumes a navigation that was deferred while paused, or one that onAdClick requested.
        if (mGotoMainActivity) {
            startActivity()
        }
    }


    var adModel : JkAdvInfoModel? = null
    var loadAdvert: LoadAdvert? = null



    override fun onSuccess(advInfo: JkAdvInfoModel) {
        Log.e(TAG, "广告结果：onSuccess")
        adModel = advInfo
        // With adState true, the ad is drawn into splash_container with skip_view as its skip
        // control. Leaving HomeActivity then waits for an ad callback. Otherwise it navigates at
        // once.
        if(adState){
            loadAdvert!!.loadSplashAd(adModel,this.findViewById<FrameLayout>(R.id.splash_container),
                this.findViewById<ClickThroughTextView>(R.id.skip_view),5000,5000,5000)
        }else{
            startActivity()
        }

    }

    override fun onFail() {
        Log.e(TAG, "广告结果：onFail")
        startActivity()
    }

    override fun onAdDismiss() {
        Log.e(TAG, "广告结果：onAdDismiss")
        startActivity()
    }

    /**
     * Only logs. Showing an ad does not navigate; dismissal, no-ad or a click does.
     */
    override fun onAdShow() {
        Log.e(TAG, "广告结果：onAdShow")
    }

    var isClick =  false

    override fun onAdClick(click: Boolean) {
        Log.e(TAG, "广告结果：onAdDismiss")
        isClick = click
        // Setting the flag makes the next onResume navigate, for example after returning from the
        // clicked ad's target. If the click happens while the activity is still visible, a second
        // navigation is posted 5000 ms later on the application handler.
        mGotoMainActivity = true
        if(click&&!mIsPaused){
            AppApplication.mHandler.postDelayed({ startActivity() },5000)
        }
    }

    override fun onNoAD(message: String?) {
        Log.e(TAG, "广告结果：onNoAD"+message)
        startActivity()
    }

    /**
     * Only logs. This callback does not navigate.
     */
    override fun ownAdSet(bean: JkShowAdBean?) {
        Log.e(TAG, "广告结果：ownAdSet")

    }
}
