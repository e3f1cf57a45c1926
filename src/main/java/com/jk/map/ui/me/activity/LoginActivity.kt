/*
 * Drives the login screen, where the user must agree to the agreements before login starts.
 * Agreement is given either by ticking the checkbox or by accepting ProtocalDialog; the
 * cv_login_wechat button then calls WxLoginUtils.longWx. The authorization result comes back as an
 * EventBus "login_wx" message, and loadWeiXinLogin passes its data to
 * HomeMinModel.getUserWeiXinLogin. When homeLoginLiveData emits a LoginModel, the observer from
 * initViewModel saves the user and VIP fields through Storage, passes user info to
 * Unicorn.setUserInfo, posts login events and closes the screen. isHaveRead is the one flag shared
 * by the checkbox, the button and the dialog callback.
 */
package com.jk.map.ui.me.activity

import android.graphics.Color
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import com.jk.map.AppApplication
import com.jk.map.R
import com.jk.map.control.bean.LoginModel
import com.jk.map.utils.MyTextUtils
import com.jk.map.utils.SettingUtils
import com.jk.map.utils.Storage
import com.jk.map.view.ProtocalDialog
import com.jk.map.viewmodel.me.HomeMinModel
import com.jk.map.wxapi.WxLoginUtils
import com.braredor.wechat.adbaselib.click.MoveActionClick
import com.qiyukf.unicorn.api.Unicorn
import com.ximalife.library.base.BaseActivity
import com.ximalife.library.http.viewmodel.BaseViewModel
import com.ximalife.library.util.event.EvenBusUtil
import com.ximalife.library.util.event.EventMessage
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 登录
 */
class LoginActivity : BaseActivity(), View.OnClickListener, ProtocalDialog.OnItemClickListener {
    /**
     * It starts false on every creation and is never read from Storage, so agreement must be given
     * again on each visit.
     */
    var isHaveRead = false//是否阅读标识，勾选协议后为true，true情况下点击登录直接登录，false情况下点击登录会弹窗再次询问
    var protocalDialog: ProtocalDialog? = null
    /**
     * It is assigned only inside the homeLoginLiveData observer, so reading it before the first
     * emission throws.
     */
    lateinit var loginModel: LoginModel
    private lateinit var homeMinModel: HomeMinModel

    override fun getLayoutID(): Int {
        return R.layout.activity_login
    }

    override fun getToolBar(): Int {
        return 0
    }

    override fun initView() {
        // When vestState is 1 the image is INVISIBLE, which hides it but keeps its layout space;
        // any other value shows it.
        if (AppApplication.vestState == 1) {
            findViewById<ImageView>(R.id.img).visibility = View.INVISIBLE
        } else {
            findViewById<ImageView>(R.id.img).visibility = View.VISIBLE
        }
        // The dialog is built once and reused; its listener is this activity, so accepting it
        // calls onOk.
        protocalDialog = ProtocalDialog(this)
        protocalDialog!!.setOnItemClickListener(this)
        findViewById<TextView>(R.id.tv_app_name).text = SettingUtils.getAppName(this)
        // The image starts unselected to match isHaveRead being false.
        findViewById<ImageView>(R.id.img_login_isselected).setImageResource(R.mipmap.homepage_word_list_unselected)

        //设置是否阅读文字的点击事件
        val spannableString = SpannableString(resources.getString(R.string.login_haveread))
        // Both calls mark the same SpannableString: the first passes index 0 with one bracketed
        // title, the second passes 1 with the other.
        MyTextUtils().setTxtSpan(
            this,
            spannableString,
            0,
            "《" + resources.getString(R.string.yinsizhengce) + "》"
        )
        MyTextUtils().setTxtSpan(
            this,
            spannableString,
            1,
            "《" + resources.getString(R.string.yonghuxieyi) + "》"
        )
        findViewById<TextView>(R.id.tv_login_haveread).text = spannableString
        // LinkMovementMethod is needed for clickable spans in the text to receive taps. A
        // transparent highlightColor stops the pressed span from being tinted.
        findViewById<TextView>(R.id.tv_login_haveread).movementMethod =
            LinkMovementMethod.getInstance()
        findViewById<TextView>(R.id.tv_login_haveread).highlightColor = Color.TRANSPARENT

        findViewById<RelativeLayout>(R.id.cv_login_wechat).setOnClickListener(this)
        // The text and the image share one branch in onClick, so tapping either toggles agreement.
        findViewById<TextView>(R.id.tv_login_haveread).setOnClickListener(this)
        findViewById<ImageView>(R.id.img_login_isselected).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_login_isselected, R.id.tv_login_haveread -> {
                // Each tap flips the flag. For example, false becomes true and shows the selected
                // icon; a second tap returns it to false and the unselected icon.
                isHaveRead = !isHaveRead
                //勾选是否阅读框
                if (isHaveRead) {
                    findViewById<ImageView>(R.id.img_login_isselected).setImageResource(
                        R.mipmap.homepage_word_list_selected
                    )
                } else {
                    findViewById<ImageView>(R.id.img_login_isselected).setImageResource(
                        R.mipmap.homepage_word_list_unselected
                    )
                }
            }
            R.id.cv_login_wechat -> {
                //未阅读协议时弹窗
                if (isHaveRead) {
                    WxLoginUtils.longWx()
                } else {
                    protocalDialog!!.show()
                }
            }
            else -> {}
        }
    }

    override fun onOk() {
        // Accepting the dialog counts as ticking the box, so later taps of the login button skip
        // the dialog.
        isHaveRead = true
        findViewById<ImageView>(R.id.img_login_isselected).setImageResource(
            R.mipmap.homepage_word_list_selected
        )
        WxLoginUtils.longWx()
    }

    //关闭页面事件
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back posts close_streetview_page before finishing and returns true to consume the key.
        // Any other key returns false without calling super, so it is reported as unhandled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            EvenBusUtil.instance().postEventMesage("close_streetview_page")
            finishView()
            return true
        }
        return false
    }

    /**
     * 微信授权登录后调起使用此接口,
     * @param message
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessageDel(message: EventMessage<Any>?) {
        // Null messages are ignored, as are other actions and a login_wx message without data. The
        // data's toString becomes the code.
        if (message == null) return
        when (message.action) {
            "login_wx" -> {
                if (message.data != null) {
                    loadWeiXinLogin(message.data.toString())
                }
            }
        }
    }

    //登录接口请求
    fun loadWeiXinLogin(code: String) {
        // homeMinModel must already be set by initViewModel. The login result comes back later
        // through homeLoginLiveData, not as a return value.
        homeMinModel.getUserWeiXinLogin(this, code)
    }

    override fun initViewModel(): BaseViewModel {
        homeMinModel = getViewModel(HomeMinModel::class.java)
        homeMinModel.homeLoginLiveData.observe(this, Observer {
            loginModel = it
            //保存用户信息
            Storage.saveString(this, "nickname", loginModel.nickname)
            Storage.saveString(this, "avatar", loginModel.avatar)
            // id and jwt are stored in their toString form.
            Storage.saveString(this, "clientId", loginModel.id.toString() + "")
            Storage.saveString(this, "jwt", loginModel.jwt.toString() + "")
            Storage.saveBoolean(this, "login_status", true)
            // A null vip leads to the else branch, which writes 0 and empty strings so values from
            // an earlier login are overwritten.
            if (loginModel.vip != null) {
                //保存VIP信息
                Storage.saveInt(this, "vip_state", loginModel.vip.status)
                Storage.saveString(this, "VIP_vipname", loginModel.vip.vipname)
                Storage.saveString(this, "expired_at", loginModel.vip.expired_at)
                Storage.saveInt(this, "forever", loginModel.vip.forever)
                Unicorn.setUserInfo(
                    SettingUtils.getYSFUserInfo(
                        it.vip.viptype,
                        it.vip.vipname, it.vip.actived_at
                    )
                )
            } else {
                //保存VIP信息
                Storage.saveInt(this, "vip_state", 0)
                Storage.saveString(this, "VIP_vipname", "")
                Storage.saveString(this, "expired_at", "")
                Storage.saveInt(this, "forever", 0)
                Unicorn.setUserInfo(SettingUtils.getYSFUserInfo(0, "", ""))
            }
            //登录成功发送广播
            MoveActionClick.getInstance().postLogin("wechat")
            EvenBusUtil.instance().postEventMesage("login_success")
            MoveActionClick.getInstance().advertClick(this, "click_show", "1", "10006")
            showToast("登录成功")
            finishView()
        })
        return homeMinModel
    }

}
