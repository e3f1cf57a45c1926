/*
 * Lets the user cancel the account once a confirmation checkbox is ticked. changeView flips
 * isHaveRead and restyles the button: blue fill with white text when ticked, light grey fill with
 * main_blue text when not. The button calls HomeMinModel.getUserOutLogin only while the box is
 * ticked. When homeSingoutLiveData emits, the observer from initViewModel resets the stored login,
 * profile and VIP keys to empty, false or 0. It then posts singout_success, shows a toast and
 * finishes.
 */
package com.jk.map.ui.me.activity

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.jk.map.R
import com.jk.map.utils.Storage
import com.jk.map.viewmodel.me.HomeMinModel
import com.ximalife.library.base.BaseActivity
import com.ximalife.library.http.viewmodel.BaseViewModel
import com.ximalife.library.util.event.EvenBusUtil
import com.ximalife.library.view.CustomTextView

/**
 * 注销账号
 */
class LogoutActivity : BaseActivity(), OnTitleBarListener, View.OnClickListener {
    private lateinit var homeMinModel: HomeMinModel

    /**
     * It starts false, so the cancel button does nothing until the box is ticked; this flag is the
     * only guard on the request.
     */
    var isHaveRead = false


    override fun getLayoutID(): Int {
        return R.layout.activity_logout
    }
    override fun getToolBar(): Int {
        return 0
    }

    override fun onTitleClick(v: View?) {
    }

    override fun initView() {
        findViewById<TitleBar>(R.id.tb_title).setTitle("注销账号")
        findViewById<TitleBar>(R.id.tb_title).setOnTitleBarListener(this)
        findViewById<CustomTextView>(R.id.login_out_button).setOnClickListener(this)
        findViewById<ImageView>(R.id.img_login_isselected).setOnClickListener(this)
        // The image and the text share the toggle branch in onClick.
        findViewById<TextView>(R.id.tv_login_haveread).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_login_isselected, R.id.tv_login_haveread -> {
                changeView()
            }
            R.id.login_out_button -> {
                // With the box unticked, the tap is ignored and no message is shown. homeMinModel
                // must already be assigned by initViewModel.
                if (isHaveRead){
                    homeMinModel.getUserOutLogin(this)
                }
            }
        }
    }

    /**
     * For example, starting from false the first call sets true and applies the blue colors; a
     * second call restores false and the grey colors.
     */
    fun changeView(){
        isHaveRead = !isHaveRead
        //勾选是否阅读框
        if (isHaveRead) {
            findViewById<ImageView>(R.id.img_login_isselected).setImageResource(R.mipmap.icon_login_select)
            findViewById<CustomTextView>(R.id.login_out_button).setStrokeColorAndWidth(
                Color.parseColor("#3A82F9")
            )
            findViewById<CustomTextView>(R.id.login_out_button).setSolidColor(Color.parseColor("#3A82F9"))
            findViewById<CustomTextView>(R.id.login_out_button).setTextColor(resources.getColor(R.color.white))
        } else {
            findViewById<ImageView>(R.id.img_login_isselected).setImageResource(R.mipmap.icon_login_unselect)
            findViewById<CustomTextView>(R.id.login_out_button).setStrokeColorAndWidth(
                Color.parseColor("#eeeeee")
            )
            findViewById<CustomTextView>(R.id.login_out_button).setSolidColor(Color.parseColor("#eeeeee"))
            findViewById<CustomTextView>(R.id.login_out_button).setTextColor(resources.getColor(R.color.main_blue))
        }
    }

    override fun onLeftClick(v: View?) {
        // The back arrow calls finish directly, while the success path uses finishView.
        finish()
    }

    override fun onRightClick(v: View?) {
    }

    override fun initViewModel(): BaseViewModel {
        homeMinModel = getViewModel(HomeMinModel::class.java)
        homeMinModel.homeSingoutLiveData.observe(this, Observer {
            //清除用户信息
            Storage.saveString(this,"nickname","")
            Storage.saveString(this,"avatar","")
            Storage.saveString(this,"clientId","")
            Storage.saveString(this,"jwt","")
            Storage.saveBoolean(this,"login_status",false)
            Storage.saveBoolean(this, "login_status", false)
            Storage.saveInt(this, "vip_state",0)
            Storage.saveString(this,"expired_at","")
            Storage.saveBoolean(this,"login_status",false)
            Storage.saveBoolean(this,"min_vip_page",false)
            Storage.saveBoolean(this,"min_loginstate",false)
            Storage.saveBoolean(this,"min_vip_page",false)
            Storage.saveBoolean(this,"min_loginstate",false)
            Storage.saveBoolean(this,"is_show_vippage",false)
            Storage.saveBoolean(this,"is_show_vr",false)

            //注销成功发送广播
            EvenBusUtil.instance().postEventMesage("singout_success")
            showToast("注销成功")
            finishView()
        })
        return homeMinModel
    }

}
