/*
 * Starts the Kwad ad SDK with the caller's app id and name plus the class's fixed app and web
 * keys.
 */
package com.braredor.wechat.adbaselib.utils;

import android.content.Context;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;

public class JkAdSDKInitUtil {

    private static final String APP_KEY = "YOUR_KS_APP_KEY";
    private static final String APP_WB_KEY = "YOUR_KS_APP_WEB_KEY";

    /**
     * 初始化快手 sdk
     */
    public static void initSDK(Context context, String appId, String appName) {
        // A new config is built on each call. Debug mode is on and SDK notifications are off for
        // every caller, and the night styles come from the named assets file.
        KsAdSDK.init(context, new SdkConfig.Builder()
                .appId(appId)
                .appName(appName)
                .appKey(APP_KEY)
                .appWebKey(APP_WB_KEY)
                .nightThemeStyleAssetsFileName("ks_adsdk_night_styles.xml") //夜间主题样式配置文件名称
                .showNotification(false)
                .debug(true)
                .build());
    }

}
