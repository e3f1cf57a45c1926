/*
 * Application class that sets up app-wide services when the process starts. onCreate works out a
 * variant number from the top package name and stores it in the shared companion field vestState,
 * which the adapters read to choose layouts. It then passes that variant's soft value and several
 * string resources to the keep-alive config, stores itself as the singleton, and pre-initialises
 * the analytics SDK. The map engine, location service, vibrator, full analytics init and WeChat
 * setup start only in isAgree, which onCreate calls when the stored "isagress" flag is true.
 */
package com.jk.map

import android.content.Context
import android.os.Handler
import android.os.Vibrator
import android.util.Log
import com.baidu.lbsapi.BMapManager
import com.baidu.lbsapi.MKGeneralListener
import com.baidu.mapapi.CoordType
import com.baidu.mapapi.SDKInitializer
import com.jk.map.control.service.LocationService
import com.jk.map.utils.SettingUtils
import com.jk.map.utils.Storage
import com.jk.map.wxapi.WxLoginUtils
import com.braredor.wechat.adbaselib.keepalive.JkKeepAliveManager
import com.umeng.commonsdk.UMConfigure
import com.ximalife.library.base.BaseAppApplication
import com.ximalife.library.http.HttpConfig

class AppApplication : BaseAppApplication() {
    var mBMapManager: BMapManager? = null
    var locationService: LocationService? = null
    var mVibrator: Vibrator? = null


    override fun onCreate() {
        super.onCreate()
        // The variant is chosen first, so the keep-alive config gets that variant's soft.
        getVest()
        JkKeepAliveManager.initTjConfig(this,HttpConfig.getSoft(vestState),resources.getString(R.string.pangId),resources.getString(R.string.gdtpangId),resources.getString(R.string.tt_appid),resources
            .getString(R.string.ks_appid),resources.getString(R.string.ks_appname))
        // The singleton is set only after the keep-alive config has been initialised, so
        // getInstance must not be reached from inside that init call.
        application = this
        UMConfigure.setLogEnabled(true)
        UMConfigure.preInit(applicationContext, resources.getString(R.string.umeng_appkey), "Umeng")
        // Without the stored flag, mBMapManager, locationService and mVibrator stay null until
        // isAgree is called from somewhere else.
        if (Storage.getBoolean(this, "isagress")) {
            isAgree()
        }
    }

    /**
     * Builds the BMapManager only once and reuses it on later calls. If init fails, the error is
     * logged but the manager is still stored, so later calls never retry.
     */
    fun initEngineManager(context: Context) {
        if (mBMapManager == null) {
            val manager = BMapManager(context)
            if (!manager.init(MyGeneralListener())) {
                Log.e("initEngineManager", "BMapManager  初始化错误!")
            }
            mBMapManager = manager
        }
        Log.d("ljx", "initEngineManager");
    }

    fun isAgree() {
        initEngineManager(getApplicationContext());
        SDKInitializer.initialize(applicationContext);
        SDKInitializer.setCoordType(CoordType.BD09LL);
        locationService = LocationService(applicationContext);
        mVibrator = applicationContext.getSystemService(VIBRATOR_SERVICE) as Vibrator;
        UMConfigure.init(this, null, "Android-cdm", UMConfigure.DEVICE_TYPE_PHONE, null);
        WxLoginUtils.initWx(this);


    }

    // Chooses the app variant from the top package name
    fun getVest() {
        val topPacakge = SettingUtils.getTopPacakge(this)
        // Each known package name maps to a fixed variant; for example
        // "com.jk.maps.panostreetview" gives 2, and any other name gives 0.
        if (topPacakge == "com.jk.maps.streetview") {
            vestState = 1;
        } else if (topPacakge == "com.jk.maps.panostreetview") {
            vestState = 2;
        } else if (topPacakge == "com.jk.maps.fystreetview") {
            vestState = 3;

        } else {
            vestState = 0;
        }

    }

    companion object {

        var application: AppApplication? = null
            get() = field
        /**
         * Uses !! on application, so a call before onCreate has run throws NullPointerException.
         */
        fun getInstance(): AppApplication{
            return application!!
        }

        var vestState = 0
        var mHandler = Handler()

        var QQurl = "";
    }

    internal class MyGeneralListener : MKGeneralListener {
        override fun onGetPermissionState(iError: Int) {
            Log.e("MyGeneralListener", iError.toString() + "")
            //非零值表示key验证未通过
            if (iError != 0) {
                Log.e("initEngineManager", "请在AndoridManifest.xml中输入正确的授权Key,并检查您的网络连接是否正常！error: " + iError + "\"")
            }
        }
    }

}
