/*
 * Keeps one holder bound to the Context from the first getInstance call, and its setsInit calls
 * TurboAgent.init once per process. The TurboConfig it passes is built from that context, the
 * given app id and name, with debug turned on.
 */
package com.braredor.wechat.adbaselib.config;

import android.content.Context;

import com.kwai.monitor.log.TurboAgent;
import com.kwai.monitor.log.TurboConfig;

public class TurboAgentHolder {
    private static TurboAgentHolder instance;
    private Context mContext;

    private TurboAgentHolder(Context context) {
        this.mContext = context;
    }

    public static TurboAgentHolder getInstance(Context context) {
        if (instance == null) {
            instance = new TurboAgentHolder(context);
        }
        return instance;
    }

    public void setsInit(java.lang.String code, String appName) {
        if (!sInit) {
            TurboConfig config = TurboConfig.TurboConfigBuilder.create(mContext)
                    .setAppId(code) // 应用id
                    .setAppName(appName) // 应用名
                    .setEnableDebug(true)   // 开启调试

                    .build();
        TurboAgent.init(config);
            // The flag is raised only after TurboAgent.init returns, so an init that throws leaves
            // it false for a retry.
            sInit = true;
        }
    }

    public static boolean sInit=false;
}
