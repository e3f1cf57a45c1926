/*
 * Shows the signed-in user's profile from local Storage (nickname, account id and avatar) along
 * with a device pseudo ID that can be copied to the clipboard. Two buttons deal with leaving the
 * account. One opens LogoutActivity. The other asks HomeMinModel to sign out. The sign-out
 * LiveData observer set up in initViewModel clears the stored login and VIP values, posts
 * "singout_success" on the event bus and closes the screen. The event subscriber also closes this
 * screen whenever that action arrives.
 */
package com.jk.map.ui.me.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.Observer

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.jk.map.R
import com.jk.map.StartActivityUtil
import com.jk.map.utils.SettingUtils
import com.jk.map.utils.Storage
import com.jk.map.viewmodel.me.HomeMinModel
import com.ximalife.library.base.BaseActivity
import com.ximalife.library.http.viewmodel.BaseViewModel
import com.ximalife.library.util.event.EvenBusUtil
import com.ximalife.library.util.event.EventMessage
import com.ximalife.library.view.CustomTextView

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PersonalCenterActivity:BaseActivity(), View.OnClickListener {

    /**
     * Assigned only in initViewModel. The singout click calls into it, so a click before that
     * assignment would throw for an uninitialized lateinit.
     */
    private lateinit var homeMinModel: HomeMinModel

    /**
     * These four fields are read from Storage in initView under the keys "nickname", "clientId",
     * "avatar" and "jwt". The sign-out observer writes empty strings to those keys, but these
     * fields keep the values they already hold.
     */
    var nickName = ""   // 昵称
    var clientId = ""   //账号
    var avatar = ""     // 头像
    var jwt = ""        // token

    override fun initView() {
        nickName =  Storage.getString(this,"nickname")
        clientId =  Storage.getString(this,"clientId")
        avatar = Storage.getString(this,"avatar")
        jwt = Storage.getString(this,"jwt")

        // Caches the avatar on disk, crops it to a circle and shows icon_head if the load fails.
        val options = RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
        options.error(R.mipmap.icon_head)
        options.circleCrop()
        Glide.with(this).load(avatar).apply(options).into(findViewById<ImageView>(R.id.img_head))

        findViewById<TextView>(R.id.user_name).text = nickName
        findViewById<TextView>(R.id.user_id).text = clientId
        //自己生成一串唯一序列号
        findViewById<TextView>(R.id.user_jqm).text = SettingUtils.getUniquePsuedoID()

        findViewById<FrameLayout>(R.id.back).setOnClickListener(this)
        // Copies the same pseudo ID that is shown in user_jqm.
        findViewById<CustomTextView>(R.id.copy).setOnClickListener(this)
        // singout and sing_out are separate buttons. The first signs out in place through the view
        // model, and the second opens LogoutActivity.
        findViewById<CustomTextView>(R.id.singout).setOnClickListener(this)
        findViewById<CustomTextView>(R.id.sing_out).setOnClickListener(this)

    }

    override fun initViewModel(): BaseViewModel {
        homeMinModel = getViewModel(HomeMinModel::class.java)
        // Runs on each sign-out result. It empties the stored profile and token, clears the login
        // and VIP state and resets the mini-program flags. Then it shows a toast and closes this
        // screen.
        homeMinModel.homeSingoutLiveData.observe(this, Observer {
            Storage.saveString(this, "nickname", "")
            Storage.saveString(this, "avatar", "")
            Storage.saveString(this, "clientId", "")
            Storage.saveString(this, "jwt", "")

            //保存登录信息  这里是当前用户的登录状态
            Storage.saveBoolean(this, "login_status", false)

            //退出登录成功
            Storage.saveBoolean(this, "login_status", false)

            Storage.saveInt(this,"vip_state",0)
            Storage.saveString(this,"expired_at","")
            Storage.saveBoolean(this,"login_status",false)

            // Broadcast before the mini-program flags are reset, so subscribers such as
            // onEventMessageDel react while those flags still hold their old values.
            EvenBusUtil.instance().postEventMesage("singout_success")

            //保存小程序默认值
            Storage.saveBoolean(this,"min_vip_page",false)
            Storage.saveBoolean(this,"min_loginstate",false)
            Storage.saveBoolean(this,"is_show_vippage",false)
            Storage.saveBoolean(this,"is_show_vr",false)

            showToast("登出成功")
            finishView()
        })
        return homeMinModel
    }

    override fun getLayoutID(): Int {
        return R.layout.activity_personal_center
    }

    override fun getToolBar(): Int {
        return 0
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.back -> {
                finishView()
            }
            R.id.copy -> {
                (baseContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(
                    ClipData.newPlainText(null, SettingUtils.getUniquePsuedoID()))
                showToast("已复制到粘贴板")
            }
            R.id.sing_out -> {
                StartActivityUtil.startActivity(this, LogoutActivity::class.java)
            }
            R.id.singout -> {
                homeMinModel.getUserOutLogin(this)
            }

            else -> {}
        }
    }

    /**
     * Delivered on the main thread. A null message returns early, and any action other than
     * "singout_success" is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessageDel(message: EventMessage<Any>?) {
        if (message == null) return
        when (message.action) {
            "singout_success" -> {
                finishView()
            }
            else->{}
        }
    }

}
