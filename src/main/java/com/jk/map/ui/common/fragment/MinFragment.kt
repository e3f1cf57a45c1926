/*
 * Builds the user-centre screen: a profile header, a VIP banner, an optional info advert and a
 * menu list whose taps open other screens. setIntroView reads login and VIP state saved in Storage
 * and redraws the header and banner; initView, onResume and the EventBus handler all call it, so
 * the screen follows state that other screens save. vipState carries intent across screens: a tap
 * on the VIP banner sets it, and after a later login_success event it decides whether VipActivity
 * opens. Five taps on the version item within DURATION reveal a panel of device identifiers, which
 * the copy button puts on the clipboard.
 */
package com.jk.map.ui.common.fragment

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.jk.map.AppApplication
import com.jk.map.R
import com.jk.map.StartActivityUtil
import com.jk.map.control.adapter.MinTitleAdapter
import com.jk.map.control.bean.TxtWithPhotoModel
import com.jk.map.ui.common.activity.AppSerectActivity
import com.jk.map.ui.me.activity.LoginActivity
import com.jk.map.ui.me.activity.PersonalCenterActivity
import com.jk.map.ui.me.activity.VipActivity
import com.jk.map.utils.SettingUtils
import com.jk.map.utils.Storage
import com.jk.map.viewmodel.me.HomeMinModel
import com.braredor.wechat.adbaselib.advert.LoadAdvert
import com.braredor.wechat.adbaselib.click.MoveActionClick
import com.braredor.wechat.adbaselib.utils.JkUtils
import com.umeng.commonsdk.statistics.common.DeviceConfig
import com.ximalife.library.base.BaseFragment
import com.ximalife.library.util.DisplayUtil
import com.ximalife.library.util.event.EventMessage
import com.ximalife.library.util.glide.ImageLoaderUtils
import com.ximalife.library.view.CustomTextView

import java.util.ArrayList

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 我的fragment
 */
class MinFragment : BaseFragment(), MinTitleAdapter.OnItemClickListener, View.OnClickListener {

    /**
     * Create data for RecyclerView
     */
    lateinit var mList: ArrayList<TxtWithPhotoModel>
    lateinit var madapter: MinTitleAdapter
    /**
     * Only RECORD_AUDIO is requested, and only before the contact-support menu item opens.
     */
    private val mPermissionList = arrayOf(Manifest.permission.RECORD_AUDIO)
    var nickName = ""
    var clientId = ""
    var avatar = ""
    var vipName = ""
    var vipTime = ""
    /**
     * Defaults to true when the key was never saved (see setIntroView), so the banner shows unless
     * it is turned off explicitly.
     */
    var open_vip = false
    /**
     * Set true by a VIP banner tap and false by a login-header tap; onEventMessageDel reads it
     * after login to choose whether to open the VIP page.
     */
    var vipState = false
    var isSHOWVIPPAGR = false
    var isSHOWVR = false
    var loginState = false
    var feedState = false
    private var homeMinModel: HomeMinModel? = null
    var loadAdvert: LoadAdvert? = null

    override fun getLayoutResource(): Int {
        return R.layout.fragmnet_min
    }

    override fun initView(savedInstanceState: Bundle?) {
        loadAdvert = LoadAdvert(activity)
        // Non-VIP users get an info advert sized to the screen width in dp minus 10; VIP users get
        // the tips strip hidden instead.
        if (!SettingUtils.isVip()) {
            loadAdvert!!.loadInfoAd(requireView().findViewById(R.id.information),
                    DisplayUtil.px2dip(DisplayUtil.getScreenWidth(activity)) - 10, 0, 0)
        } else {
            val vipTipsLayout = requireView().findViewById<LinearLayout>(R.id.vip_layout_tips)
            vipTipsLayout.visibility = View.GONE
        }

        // Runs before the listeners are attached so the header and banner already show the saved
        // state.
        setIntroView()
        val vip_layout = requireView().findViewById<FrameLayout>(R.id.vip_layout)
        vip_layout.setOnClickListener(this)
        val login_layout = requireView().findViewById<RelativeLayout>(R.id.login_layout)
        login_layout.setOnClickListener(this)
        val min_layout = requireView().findViewById<LinearLayout>(R.id.min_layout)
        min_layout.setOnClickListener(this)
        val copy = requireView().findViewById<TextView>(R.id.copy)
        copy.setOnClickListener(this)
        initBottom()
    }

    fun initBottom() {
        // Entries are paired by index, so the loop length comes from the image array and the text
        // array must have at least as many entries, or indexing state_arr throws.
        mList = ArrayList()
        val img_arr = resources.obtainTypedArray(R.array.min_item_img)
        val state_arr = resources.getStringArray(R.array.min_item_text)
        for (i in 0 until img_arr.length()) {
            val model = TxtWithPhotoModel()
            model.intro = state_arr[i]
            model.drawableId = img_arr.getResourceId(i, 0)
            mList.add(model)
        }
        // The TypedArray is recycled only after every resource id has been read; reading it after
        // this would fail.
        img_arr.recycle()
        madapter = MinTitleAdapter(mList)
        val mRecyclerView = requireView().findViewById<RecyclerView>(R.id.mRecyclerView)
        mRecyclerView.adapter = madapter
        madapter.setOnItemClickListener(this)
    }

    /**
     * Menu items are told apart by their display text, so these literals must match
     * R.array.min_item_text exactly; null or any other text does nothing.
     */
    override fun onItemClick(text: String?) {
        val bundle = Bundle()
        if (text == "联系客服") {
            XXPermissions.with(this)
                    .permission(*mPermissionList)
                    .request(object : OnPermissionCallback {
                        override fun onGranted(permissions: List<String>, all: Boolean) {
                            // Customer service opens only when every requested permission was
                            // granted; a partial grant just shows a toast.
                            if (all) {
                                SettingUtils.OpenCustom(context!!)
                            } else {
                                showToast("获取部分权限成功，但部分权限未正常授予")
                            }
                        }

                        override fun onDenied(permissions: List<String>, never: Boolean) {
                            // The same message is shown whether or not the denial is permanent.
                            showToast("被永久拒绝授权，请手动授予麦克风权限")
                        }
                    })

        } else if (text == "用户协议") {
            // AppSerectActivity receives type 1 for the user agreement and type 0 for the privacy
            // policy.
            bundle.putInt("type", 1)
            StartActivityUtil.startActivity(context, AppSerectActivity::class.java, bundle)
        } else if (text == "隐私政策") {
            bundle.putInt("type", 0)
            StartActivityUtil.startActivity(context, AppSerectActivity::class.java, bundle)
        }else if (text == "版本信息"){
            //连击检测：mHits 记录最近几次点击的时间
            System.arraycopy(mHits, 1, mHits, 0, mHits.size - 1) //全部向前移动一位
            mHits[mHits.size - 1] = SystemClock.uptimeMillis() //最后一个存储为开机到现在的时间
            // Example: taps at t, t+500, t+1000, t+1500 and t+2000 ms leave mHits[0]=t, and t is
            // at least (t+2000)-3000, so the panel opens. Any later tap opens it again for as long
            // as the oldest of the last five taps is still inside the window.
            if (mHits[0] >= SystemClock.uptimeMillis() - DURATION) { //最早一次点击也在规定时长之内才会触发

                requireView().findViewById<RelativeLayout>(R.id.tv_version_layout).visibility = View.VISIBLE
                // This text is what the copy button later puts on the clipboard.
                requireView().findViewById<TextView>(R.id.tv_version_tips).text = "oaid:"+MoveActionClick.getInstance().getOAID(this.activity)+"\ndeviceid:"+JkUtils.getDeviceId(activity)+"\nimei:"+DeviceConfig.getImeiNew(AppApplication.application)+"\nbd_did:"+JkUtils.getBd_Did()
            }
    }
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the header and banner after returning from login, personal centre or VIP
        // screens, which may have changed the saved state.
        setIntroView()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.vip_layout -> {
                // The tap is acted on only when SettingUtils.isFastClick() returns true.
                if (SettingUtils.isFastClick()) {
                    // A VIP without feedState gets no action; the flags are saved only when the
                    // VIP page is actually requested.
                    if (SettingUtils.isVip() && !feedState) return
                    vipState = true
                    Storage.saveBoolean(activity, "min_loginstate", true)
                    Storage.saveBoolean(activity, "is_show_hometown", false)
                    val bundle = Bundle()
                    bundle.putInt("vip_page", 0)
                    StartActivityUtil.checkLoginStateActivity(activity, VipActivity::class.java, bundle)
                }
            }
            R.id.login_layout -> {
                if (SettingUtils.isFastClick()) {
                    // loginState is the value read by the last setIntroView call, not a fresh
                    // read.
                    if (loginState) {
                        StartActivityUtil.startActivity(activity, PersonalCenterActivity::class.java)
                    } else {
                        // Cleared so that the login_success event that follows this login does not
                        // open the VIP page.
                        vipState = false
                        Storage.saveBoolean(activity, "min_vip_page", true)
                        StartActivityUtil.startActivity(activity, LoginActivity::class.java)
                    }
                }
            }
            R.id.copy->{
                // Copies whatever tv_version_tips currently holds, whether or not the hidden panel
                // has been revealed.
                val cm = activity!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val content = requireView().findViewById<TextView>(R.id.tv_version_tips)
                val clipData = ClipData.newPlainText(null, content.text)
                // 设置剪贴板数据
                cm.setPrimaryClip(clipData)
                showToast("已复制到粘贴板")
            }
            else -> {
            }
        }
    }

    /**
     * Reloads every cached field from Storage and then draws from those fields, so the view
     * matches the last saved state; login fields set the header, and open_vip with VIP status set
     * the banner.
     */
    private fun setIntroView() {
        loginState = Storage.getBoolean(activity, "login_status", false)
        nickName = Storage.getString(activity, "nickname")
        clientId = Storage.getString(activity, "clientId")
        avatar = Storage.getString(activity, "avatar")
        vipName = Storage.getString(activity, "VIP_vipname")
        vipTime = Storage.getString(activity, "expired_at")
        open_vip = Storage.getBoolean(activity, "open_vip", true)
        isSHOWVIPPAGR = Storage.getBoolean(activity, "is_show_vippage")
        isSHOWVR = Storage.getBoolean(activity, "is_show_vr")
        feedState = Storage.getBoolean(activity, "feed_num_state")
        if (loginState) {
            requireView().findViewById<TextView>(R.id.user_name).text = nickName
            requireView().findViewById<TextView>(R.id.user_id).text = "用户ID：$clientId"
            val user_id = requireView().findViewById<TextView>(R.id.user_id)
            user_id.visibility = View.VISIBLE
            // Avatar is cached on disk, falls back to icon_head when loading fails, and is cropped
            // to a circle.
            var options = RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
            options = options.error(R.mipmap.icon_head)
            options = options.circleCrop()
            Glide.with(activity!!).load(avatar).apply(options).into(requireView().findViewById<ImageView>(R.id.img_head))
        } else {
            requireView().findViewById<TextView>(R.id.user_name).text = "Hi~,请登录"
            val user_id = requireView().findViewById<TextView>(R.id.user_id)
            user_id.visibility = View.GONE
            ImageLoaderUtils.display(requireView().findViewById<ImageView>(R.id.img_head), R.mipmap.icon_head)
        }

        if (open_vip) {
            val vip_layout = requireView().findViewById<FrameLayout>(R.id.vip_layout)
            vip_layout.visibility = View.VISIBLE
            // The VIP detail layout shows only for a VIP when feedState is false; a VIP with
            // feedState set falls to the non-VIP promotion branch.
            if (SettingUtils.isVip() && !feedState) {
                if (AppApplication.vestState == 1 || AppApplication.vestState == 2) {
                    requireView().findViewById<ImageView>(R.id.v_vip).visibility=View.GONE
                } else {
                    requireView().findViewById<ImageView>(R.id.v_vip).visibility=View.GONE
                }

                requireView().findViewById<TextView>(R.id.tv_vip_titl).text = "" + vipName
                val ctVip = requireView().findViewById<CustomTextView>(R.id.ct_vip)
                ctVip.visibility = View.GONE
                val vip_detail = requireView().findViewById<LinearLayout>(R.id.vip_detail)
                vip_detail.visibility = View.VISIBLE
                // vestState 2 wraps the expiry in parentheses, 3 also adds a left icon to the
                // title, and any other value shows the plain expiry text.
                if (AppApplication.vestState == 2) {
                    requireView().findViewById<TextView>(R.id.vip_time).text = "(到期时间：$vipTime)"
                } else if (AppApplication.vestState == 3) {
                    SettingUtils.setLeftImg(activity!!, requireView().findViewById<TextView>(R.id.tv_vip_titl), R.mipmap.icon_min_vip_tips_s)
                    requireView().findViewById<TextView>(R.id.vip_time).text = "到期时间：$vipTime"
                } else {
                    requireView().findViewById<TextView>(R.id.vip_time).text = "到期时间：$vipTime"
                }

            } else {
                // vestState 1 to 3 get the promotional title; any other value gets the default
                // title.
                if (AppApplication.vestState == 1 || AppApplication.vestState == 2 || AppApplication.vestState == 3) {
                    requireView().findViewById<TextView>(R.id.tv_vip_titl).text = "恭喜您被全球会员砸中~"
                } else {
                    requireView().findViewById<TextView>(R.id.tv_vip_titl).text = "尊享会员"
                }

                val ctVip = requireView().findViewById<CustomTextView>(R.id.ct_vip)
                ctVip.visibility = View.VISIBLE
                val vip_detail = requireView().findViewById<LinearLayout>(R.id.vip_detail)
                vip_detail.visibility = View.GONE
            }
        } else {
            val vip_layout = requireView().findViewById<FrameLayout>(R.id.vip_layout)
            vip_layout.visibility = View.GONE
        }
    }

    /**
     * Read only when mHits is created, so changing it later does not change the number of taps
     * needed.
     */
    var COUNTS = 5 //点击次数
    /**
     * Window in milliseconds that the oldest of the recorded taps must fall within, measured on
     * the uptimeMillis clock.
     */
    var DURATION = 3 * 1000 //规定有效时长
    /**
     * The array length, COUNTS when it is made, sets how many taps are needed. Unused slots stay 0
     * until five taps have been recorded.
     */
    var mHits =
        LongArray(COUNTS) //连击检测数组，长度即需要连续点击的次数


    /**
     * Delivered on the main thread, so the view updates below can run directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessageDel(message: EventMessage<Any>?) {
        // A null message is ignored.
        message ?: return
        when (message.action) {
            "login_success" -> {
                setIntroView()
                // Opens the VIP page only when the user is not yet VIP, the login began from the
                // VIP banner (vipState true), and neither saved page flag is set. Example: a
                // logged-out user taps the banner, logs in, and lands on VipActivity.
                if (SettingUtils.isVip() || !vipState || isSHOWVIPPAGR || isSHOWVR) return
                val bundle = Bundle()
                bundle.putInt("vip_page", 0)
                StartActivityUtil.startActivity(activity, VipActivity::class.java, bundle)
            }
            "singout_success" -> {
                // Action strings are compared exactly, so they must match the poster's spelling
                // character for character.
                setIntroView()
            }
            "pay_successs" -> setIntroView()
        }
    }
}
