/*
 * Hosts the home screen with bottom tabs. It asks for location, storage and phone permissions,
 * then requests user settings through HomeMinModel. The tab bar and fragment list are built only
 * once a settings or error answer arrives. The settings observer stores the VIP switch and pay
 * fields, picks the customer-service key, builds the tabs, then starts the login check; that
 * answer, or a failure, writes the VIP fields to Storage and initializes Unicorn. The fragments
 * that exist, and so each tab's index, depend on AppApplication.vestState, the stored "open_vip"
 * flag and whether the app metadata equals qudao.
 */
package com.jk.map.ui.common.activity

import android.Manifest
import android.content.pm.PackageManager
import android.text.TextUtils
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx
import com.jk.map.AppApplication
import com.jk.map.R
import com.jk.map.StartActivityUtil
import com.jk.map.ui.common.fragment.GlobalFragment
import com.jk.map.ui.common.fragment.MainFragment
import com.jk.map.ui.common.fragment.MinFragment
import com.jk.map.ui.common.fragment.NationwideFragment
import com.jk.map.ui.common.fragment.VRFragment
import com.jk.map.ui.me.activity.ExcitationActivity
import com.jk.map.utils.GlideImageLoader
import com.jk.map.utils.SettingUtils
import com.jk.map.utils.Storage
import com.jk.map.veset1.common.fragment.LiveStreamFragment
import com.jk.map.veset1.common.fragment.NewVrFragment
import com.jk.map.veset1.common.fragment.ScenicFragment
import com.jk.map.view.NewPeopleDialog
import com.jk.map.viewmodel.me.HomeMinModel
import com.braredor.wechat.adbaselib.click.MoveActionClick
import com.braredor.wechat.adbaselib.utils.JsonUtil
import com.qiyukf.unicorn.api.Unicorn
import com.qiyukf.unicorn.api.UnicornImageLoader
import com.ximalife.library.base.BaseActivity
import com.ximalife.library.http.viewmodel.BaseViewModel
import com.ximalife.library.util.event.EventMessage
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeActivity : BaseActivity() {

    /**
     * Assigned only in initViewModel. getSetting reads it, so initViewModel must run before
     * initView, or the lateinit access throws UninitializedPropertyAccessException.
     */
    private lateinit var homeMinModel: HomeMinModel
    /**
     * Index into mFragments of the fragment now shown. It starts at 0 and is not reset when
     * initData rebuilds the list.
     */
    private var lastIndex = 0
    /**
     * Time in ms of the back press that showed the exit toast; 0 means no first press is pending.
     */
    private var lastPressTime: Long = 0

    /**
     * Created in initView and shown by the delayed task from discountPaln.
     */
    var newPeopleDialog: NewPeopleDialog? = null

    /**
     * Requested as one batch; show_ad is stored only when every entry is granted.
     */
    private val mPermissionList = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_PHONE_STATE
    )//定位、存储、电话权限
    private val mPermissionLists = arrayOf(
        Manifest.permission.READ_PHONE_STATE
    ) //非必要权限：电话

    val grants = intArrayOf(PackageManager.PERMISSION_GRANTED)

    /**
     * Fragments in tab order, filled by initData. Each index passed by a tab handler must exist in
     * the list built for the current vestState and VIP rule.
     */
    private var mFragments: MutableList<Fragment> = mutableListOf()
    /**
     * When the app metadata equals this and open_vip is false, the VR fragment and the menu_empty
     * tab are left out.
     */
    var qudao = "hw-ditu3"

    override fun getLayoutID(): Int {
        return R.layout.activity_main3
    }

    override fun getToolBar(): Int {
        return 0
    }

    /**
     * Only starts the work; the tabs and fragments are built later by the observers in
     * initViewModel.
     */
    override fun initView() {
        getStoragePermission()
        getSetting()
        newPeopleDialog = NewPeopleDialog(this@HomeActivity)
    }

    private fun getStoragePermission() {
        XXPermissions.with(this)
            // 申请权限
            .permission(mPermissionList)
            .request(object : OnPermissionCallback {
                // A partial grant only shows a toast and stores nothing.
                override fun onGranted(permissions: List<String>, all: Boolean) {
                    if (all) { //如果全部获取权限成功
                        Storage.saveBoolean(this@HomeActivity, "show_ad", true)
                    }else{
                        showToast("获取部分权限成功，但部分权限未正常授予")
                    }
                }

                // The same toast appears for any denial, whether or not never reports a permanent
                // refusal.
                override fun onDenied(permissions: List<String>, never: Boolean) {
                    showToast("被永久拒绝授权，请手动授予定位权限")
                }
            })
    }
    /**
     * Builds mFragments in tab order and shows the first. vestState 4 gives [Main, Min]. vestState
     * 1 or 2 gives [Main, LiveStream, NewVr?, Scenic, Min]. Any other value gives [Main,
     * Nationwide, VR?, Global, Min]. A ? entry exists only when open_vip is set or the metadata
     * differs from qudao. Each call creates new fragment instances.
     */
    private fun initData() {
        discountPaln()
        mFragments = mutableListOf()
        mFragments.add(MainFragment()) // 首页
        if (AppApplication.vestState == 4) {
        } else if (AppApplication.vestState == 1 || AppApplication.vestState == 2) {
            mFragments.add(LiveStreamFragment())
            // 新VR
            if (Storage.getBoolean(this@HomeActivity, "open_vip") || !SettingUtils.getAppMetaData(this@HomeActivity).equals(qudao)) {
                mFragments.add(NewVrFragment())
            }
            mFragments.add(ScenicFragment())
        } else {
            mFragments.add(NationwideFragment()) // 全国地图
            // VR
            if (Storage.getBoolean(this@HomeActivity, "open_vip") || !SettingUtils.getAppMetaData(this@HomeActivity).equals(qudao)) {
                mFragments.add(VRFragment())
            }
            mFragments.add(GlobalFragment()) // 全球地图

        }
        mFragments.add(MinFragment()) // 我的
        // On the first call lastIndex is also 0, so the same fragment is hidden and then shown in
        // one transaction.
        setFragmentPosition(0)
    }

    /**
     * Each answer lands in settingLiveData and rebuilds the tabs and fragments.
     */
    fun getSetting() {
        homeMinModel.getUserSetting(this@HomeActivity)
    }

    /**
     * Removes tabs with no fragment behind them, sets the bar's look and click handling, then
     * fills mFragments through initData.
     */
    private fun initBottomNavigation() {
        // Without the VR fragment the middle tab has nothing to show, so it is removed.
        if (!Storage.getBoolean(this@HomeActivity, "open_vip") && SettingUtils.getAppMetaData(this@HomeActivity).equals(qudao) && AppApplication.vestState != 4) {
            findViewById<BottomNavigationViewEx>(R.id.bottomNavigationView).menu.removeItem(R.id.menu_empty)
        }
        // vestState 4 has only the home and "my" fragments (see initData), so only their two tabs stay.
        if (AppApplication.vestState == 4) {
            findViewById<BottomNavigationViewEx>(R.id.bottomNavigationView).menu.removeItem(R.id.menu_nationwide)
            findViewById<BottomNavigationViewEx>(R.id.bottomNavigationView).menu.removeItem(R.id.menu_empty)
            findViewById<BottomNavigationViewEx>(R.id.bottomNavigationView).menu.removeItem(R.id.menu_global)
        }
        findViewById<BottomNavigationViewEx>(R.id.bottomNavigationView).enableAnimation(false)
        findViewById<BottomNavigationViewEx>(R.id.bottomNavigationView).enableShiftingMode(false)
        findViewById<BottomNavigationViewEx>(R.id.bottomNavigationView).enableItemShiftingMode(false)
        // Null keeps the icons' own colors instead of tinting them.
        findViewById<BottomNavigationViewEx>(R.id.bottomNavigationView).itemIconTintList = null
        //设置点击事件
        findViewById<BottomNavigationViewEx>(R.id.bottomNavigationView).setOnNavigationItemSelectedListener { item ->
            when (item.itemId) {
                R.id.menu_main -> {
                    setFragmentPosition(0)
                    MoveActionClick.getInstance().advertClick(this@HomeActivity, "click_show", "1", "10001")
                }
                R.id.menu_nationwide -> {
                    setFragmentPosition(1)
                    MoveActionClick.getInstance().advertClick(this@HomeActivity, "click_show", "1", "10002")
                }

                // When the VR fragment is absent this tab does nothing, though the listener still
                // returns true.
                R.id.menu_empty ->
                    if (Storage.getBoolean(this@HomeActivity, "open_vip") || !SettingUtils.getAppMetaData(this@HomeActivity).equals(qudao)) {
                        setFragmentPosition(2)
                        MoveActionClick.getInstance().advertClick(this@HomeActivity, "click_show", "1", "10003")
                    }

                R.id.menu_global -> {
                    // Global is at 3 after VR, or 2 without it. Example: open_vip false and
                    // metadata equal to qudao gives [Main, Nationwide, Global, Min], so index 2.
                    if (Storage.getBoolean(this@HomeActivity, "open_vip") || !SettingUtils.getAppMetaData(this@HomeActivity).equals(qudao)) {
                        setFragmentPosition(3)
                    } else setFragmentPosition(2)
                    MoveActionClick.getInstance().advertClick(this@HomeActivity, "click_show", "1", "10004")
                }
                // Min is always last: index 1 for vestState 4, otherwise 4 or 3 depending on
                // whether VR was added.
                R.id.menu_me -> {
                    if (AppApplication.vestState == 4) {
                        setFragmentPosition(1)
                    } else if (Storage.getBoolean(this@HomeActivity, "open_vip") || !SettingUtils.getAppMetaData(this@HomeActivity).equals(qudao)) {
                        setFragmentPosition(4)
                    } else setFragmentPosition(3)
                    MoveActionClick.getInstance().advertClick(this@HomeActivity, "click_show", "1", "10005")
                }
            }
            // Returning true marks the tapped item as selected.
            return@setOnNavigationItemSelectedListener true
        }
        // mFragments stays empty until here, which the exception observer uses to tell whether the
        // tabs were built.
        initData()
    }

    /**
     * Hides the previous fragment and shows the chosen one in a single transaction. The chosen one
     * is added to ll_frameLayout on first use, so later switches keep its state. Example: at index
     * 0 with five fragments, tapping "my" hides Main, adds and shows Min, and sets lastIndex to 4.
     */
    private fun setFragmentPosition(position: Int) {
        val ft = supportFragmentManager.beginTransaction()
        val currentFragment = mFragments[position]
        val lastFragment = mFragments[lastIndex]
        lastIndex = position
        ft.hide(lastFragment)
        if (!currentFragment.isAdded) {
            // 先移除可能残留的实例，再添加
            supportFragmentManager.beginTransaction().remove(currentFragment).commit()
            ft.add(R.id.ll_frameLayout, currentFragment)
        }
        ft.show(currentFragment)
        // Permits the commit after state is saved, though the change can then be lost on restore.
        ft.commitAllowingStateLoss()
    }

    /**
     * Creates the model and wires its three streams. exceptionLiveData may follow either request;
     * if it comes before any tabs exist, its observer builds them.
     */
    override fun initViewModel(): BaseViewModel {
        homeMinModel = getViewModel(HomeMinModel::class.java)
        homeMinModel.settingLiveData.observe(this@HomeActivity, Observer {
            // initData reads open_vip, so it is saved before initBottomNavigation runs.
            Storage.saveBoolean(this@HomeActivity, "open_vip", it.state)
            Storage.saveInt(this@HomeActivity, "pay_agency", it.pay_agency)

            // pay_agency2 is kept as JSON text.
            Storage.saveString(this@HomeActivity, "pay_agencys", JsonUtil.toJson(it.pay_agency2))
            //客服类型，qq类型传qq_url，否则传qiyukf_key
            if (TextUtils.equals("qq", it.kf)) {
                AppApplication.QQurl = it.qq_url
            } else {
                AppApplication.QQurl = it.qiyukf_key
            }
            // Builds the tabs after the flags are stored, then starts the login check.
            initBottomNavigation()
            homeMinModel.getUserCheckLogin( this@HomeActivity)
        })
        homeMinModel.homeLoginLiveData.observe(this@HomeActivity, Observer {
            Storage.saveBoolean(this@HomeActivity, "login_status", true)
            // A VIP record with a non-empty expired_at counts as VIP. Otherwise every VIP field
            // and stored purchase field is cleared.
            if (it.vip != null && !TextUtils.isEmpty(it.vip.expired_at)) {
                // Uses the QQurl set by the settings observer, which always runs before the login
                // check is requested.
                Unicorn.init(this, AppApplication.QQurl, SettingUtils.options(), GlideImageLoader(this) as UnicornImageLoader)
                Unicorn.setUserInfo(SettingUtils.getYSFUserInfo(it.vip.viptype, it.vip.vipname, it.vip.actived_at))
                Storage.saveInt(this@HomeActivity, "vip_state", it.vip.viptype)
                Storage.saveString(this@HomeActivity, "VIP_vipname", it.vip.vipname)
                Storage.saveString(this@HomeActivity, "expired_at", it.vip.expired_at)
                Storage.saveInt(this@HomeActivity, "forever", it.vip.forever)
            } else {
                Storage.saveInt(this@HomeActivity, "vip_state", 0)
                Storage.saveString(this@HomeActivity, "VIP_vipname", "")
                Storage.saveString(this@HomeActivity, "expired_at", "")
                Storage.saveInt(this@HomeActivity, "forever", 0)
                Storage.saveInt(this@HomeActivity, "vip_price", 0)
                Storage.saveString(this@HomeActivity, "vip_type", "")
                Storage.saveString(this@HomeActivity, "vip_payID", "")
                Storage.saveString(this@HomeActivity, "vip_goodsname", "")
                Storage.saveString(this@HomeActivity, "vip_goodsType", "")
                Unicorn.init(this, AppApplication.QQurl, SettingUtils.options(), GlideImageLoader(this) as UnicornImageLoader)
                Unicorn.setUserInfo(SettingUtils.getYSFUserInfo(0, "未登录", ""))
            }
        })
        homeMinModel.exceptionLiveData.observe(this@HomeActivity, Observer {
            // A failed login check comes after the settings answer has built the tabs already.
            if (mFragments.isEmpty()) initBottomNavigation()
            // Unlike the logged-out branch above, vip_price, vip_type, vip_payID and the goods
            // fields keep their stored values.
            Storage.saveBoolean(this@HomeActivity, "login_status", false)
            Storage.saveInt(this@HomeActivity, "vip_state", 0)
            Storage.saveString(this@HomeActivity, "VIP_vipname", "")
            Storage.saveString(this@HomeActivity, "expired_at", "")
            Storage.saveInt(this@HomeActivity, "forever", 0)
            Unicorn.init(this, AppApplication.QQurl, SettingUtils.options(), GlideImageLoader(this) as UnicornImageLoader)
            Unicorn.setUserInfo(SettingUtils.getYSFUserInfo(0, "未登录", ""))
        })
        return homeMinModel
    }

    /**
     * Shows the new-user dialog at most once per date. The key holds the date of the last
     * scheduling and is compared with today's short date, ignoring case. VIPs and vestState 3
     * never get the dialog. The date is saved when the task is scheduled, so a skipped show still
     * counts for that day.
     */
    fun discountPaln() {
        val discountPlans = Storage.getString(this@HomeActivity, "save_have_open_youhuiquan_pop_today")
        val currentDateTime = SettingUtils.getStringDateShort().toString()
        if (TextUtils.isEmpty(discountPlans) || !discountPlans.equals(currentDateTime, true)) {
            if (!SettingUtils.isVip() && AppApplication.vestState != 3 )  {
                AppApplication.mHandler.postDelayed(object : Runnable {
                    override fun run() {
                        // A home screen left within the 2000 ms has no window for the dialog.
                        if (!isFinishing && !isDestroyed) newPeopleDialog!!.show()
                    }

                }, 2000)
                Storage.saveString(this@HomeActivity, "save_have_open_youhuiquan_pop_today", currentDateTime)
            }
        }
    }

    /**
     * Exits on a second press within 1500 ms. Example: presses at 10000 and 11200 ms differ by
     * 1200, so the activity finishes. A press at 12000 instead differs by 2000, so it only shows
     * the toast again.
     */
    override fun onBackPressed() {
        val nowTime = System.currentTimeMillis()
        if (nowTime - lastPressTime < 1500) {
            // Reset so that any later press starts a new pair.
            lastPressTime = 0
            finish()
        } else {
            lastPressTime = nowTime
            showToast("再按一次退出应用")
        }
    }

    /**
     * Runs on the main thread so it can start an activity. Only the isshow_excitation_dialog
     * action is handled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessageDel(event: EventMessage<Any>?) {
        if (event == null) return
        when (event.action) {
            "isshow_excitation_dialog" -> {
                // ExcitationActivity opens only for vestState 0 and a non-VIP user.
                if (AppApplication.vestState == 0) {
                    if (!SettingUtils.isVip()) {
                        StartActivityUtil.startActivity(this, ExcitationActivity::class.java)
                    }
                }
            }
        }
    }
}
