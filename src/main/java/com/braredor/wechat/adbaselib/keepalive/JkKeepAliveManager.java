package com.braredor.wechat.adbaselib.keepalive;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.braredor.wechat.adbaselib.config.InitConfigHolder;
import com.braredor.wechat.adbaselib.config.TTAdManagerHolder;
import com.braredor.wechat.adbaselib.config.TurboAgentHolder;
import com.braredor.wechat.adbaselib.http.JkApiService;
import com.braredor.wechat.adbaselib.http.NetWorkHttp;
import com.braredor.wechat.adbaselib.model.JkConstant;
import com.braredor.wechat.adbaselib.utils.JkAdSDKInitUtil;
import com.braredor.wechat.adbaselib.utils.JkDateUtils;
import com.braredor.wechat.adbaselib.utils.JkMeasureDeviceUtil;
import com.braredor.wechat.adbaselib.utils.JkStorage;
import com.braredor.wechat.adbaselib.utils.JkUtils;
import com.braredor.wechat.adbaselib.utils.LogUtil;
import com.qq.e.comm.managers.GDTAdSdk;

import java.util.Date;

/**
 * Start-up of the ad and statistics library, called once from Application.onCreate.
 */
public class JkKeepAliveManager {

    /**
     * Gates LogUtil output; true in debuggable builds.
     */
    public static boolean DEBUGE = false;

    /**
     * Points the stats client at its host, records the install time once and starts the ad and
     * attribution SDKs (in the main process only). An empty id leaves its SDK unstarted.
     *
     * @param soft      product code of the app
     * @param pangId    Pangle (穿山甲) app id
     * @param gdtAppId  GDT (优量汇) app id
     * @param ttAppId   Bytedance AppLog app id
     * @param ksAppId   Kuaishou app id (ads and attribution)
     * @param ksAppName Kuaishou app name
     */
    public static void initTjConfig(Context context, String soft, String pangId, String gdtAppId, String ttAppId,
                                    String ksAppId, String ksAppName) {
        // Falls back to the passed context when there is no application context.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Set on every call and before the process check, so every process logs according to the
        // build's debuggable flag.
        DEBUGE = (app.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;

        // Without a base URL every JkApiService request fails at once.
        NetWorkHttp.getInstance().setBaseParam(JkApiService.baseUrl);

        // App events are signed with the install time (MoveActionClick.postData); it is written
        // once and kept.
        if (JkUtils.isEmpty(JkStorage.getString(app, JkConstant.INST_TIME))) {
            // The time is written only while the stored value is empty, so later starts keep the
            // first value.
            JkStorage.saveString(app, JkConstant.INST_TIME,
                    String.valueOf(JkDateUtils.getSecondTimestampTwo(new Date())));
        }

        // Only an Application context is checked. With any other context the SDKs are started
        // without a process check. The base URL and install time above are set in every process.
        if (app instanceof Application && !JkMeasureDeviceUtil.isMainProcess((Application) app)) {
            LogUtil.show("initTjConfig：非主进程，不初始化广告SDK");
            return;
        }
        LogUtil.show("initTjConfig：" + soft);
        // Pangle gets the app label as its name here, while PangolinAdv passes the entry
        // description.
        String appName = String.valueOf(app.getApplicationInfo().loadLabel(app.getPackageManager()));
        if (!JkUtils.isEmpty(pangId)) {
            // The holder keeps only its first init. When this runs first, this id and label win
            // over those of later PangolinAdv instances.
            TTAdManagerHolder.init(app, pangId, appName, DEBUGE);
        }
        if (!JkUtils.isEmpty(gdtAppId)) {
            GDTAdSdk.init(app, gdtAppId);
        }
        if (!JkUtils.isEmpty(ttAppId)) {
            InitConfigHolder.getInstance(app).setsInit(ttAppId);
        }
        if (!JkUtils.isEmpty(ksAppId)) {
            // The one Kuaishou id and name start both the ad SDK and attribution.
            JkAdSDKInitUtil.initSDK(app, ksAppId, ksAppName);
            TurboAgentHolder.getInstance(app).setsInit(ksAppId, ksAppName);
        }
    }
}
