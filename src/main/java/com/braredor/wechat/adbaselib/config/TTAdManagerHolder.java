/*
 * Initializes the mediation ad SDK and the open ad SDK together, once per process, and hands out
 * the open ad SDK's manager. init passes straight to doInit. While the private sInit flag is
 * false, doInit initializes TTMediationAdSdk with the three-argument buildConfig, then TTAdSdk
 * with the two-argument one. The two overloads build config classes from different packages. get
 * returns a manager only while sInit is true.
 */
package com.braredor.wechat.adbaselib.config;

import android.content.Context;

import com.bytedance.msdk.api.TTMediationAdSdk;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

public class TTAdManagerHolder {

    private static boolean sInit;

    /**
     * Callers must run init first. Before that, or after the fail callback has cleared sInit, this
     * throws a RuntimeException instead of returning.
     */
    public static TTAdManager get() {
        if (!sInit) {
            throw new RuntimeException("TTAdSdk is not init, please check.");
        }
        return TTAdSdk.getAdManager();
    }

    public static void init(Context context, String appId,String appName, boolean isDebug){
        doInit(context, appId, appName, isDebug);
    }

    //step1:聚合广告sdk及穿山甲sdk的初始化操作
    private static void doInit(Context context, String appId,String appName, boolean isDebug) {
        if (!sInit) {
            TTMediationAdSdk.initialize(context, buildConfig(appId,appName, isDebug));
            TTAdSdk.init(context, buildConfig(appId, isDebug), new TTAdSdk.InitCallback() {
                @Override
                public void success() {

                }

                @Override
                public void fail(int code, String msg) {
                    sInit = false;
                }
            });
            // sInit is set as soon as both calls return. A later fail clears it, so the next init
            // tries again.
            sInit = true;
        }
    }

    /**
     * Builds the config for TTAdSdk.init, with the debug flag taken from isDebug. The
     * three-argument overload below is the one passed to TTMediationAdSdk.
     */
    private static TTAdConfig buildConfig(String appId, boolean isDebug) {
        return new TTAdConfig.Builder()
                .appId(appId)
                .useTextureView(false) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                .allowShowNotify(true) //是否允许sdk展示通知栏提示,若设置为false则会导致通知栏不显示下载进度
                .debug(isDebug) //测试阶段打开，可以通过日志排查问题
                .directDownloadNetworkType(4, 3) //允许直接下载的网络状态集合（WIFI、3G）
                .supportMultiProcess(false)//是否支持多进程，true支持
                .needClearTaskReset()
                .build();
    }

    /**
     * The fully qualified return type keeps this msdk TTAdConfig apart from the openadsdk
     * TTAdConfig imported above. Both SDKs get the same appId and debug flag.
     */
    private static com.bytedance.msdk.api.TTAdConfig buildConfig(String appId, String appName, boolean debug) {
        return new com.bytedance.msdk.api.TTAdConfig.Builder()
                .appId(appId)
                .appName(appName)
                .openAdnTest(false) //聚合的是否开启ADN测试模式
                .isPanglePaid(false) //是否为付费应用
                .openDebugLog(debug) //是否开启调试日志
                .usePangleTextureView(true) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                .setPangleTitleBarTheme(1)//落地页主题
                .allowPangleShowNotify(true) //是否允许sdk展示通知栏提示
                .allowPangleShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
                .setPangleDirectDownloadNetworkType(4, 3) //允许直接下载的网络状态集合（WIFI、3G）
                .needPangleClearTaskReset()
                .build();
    }
}
