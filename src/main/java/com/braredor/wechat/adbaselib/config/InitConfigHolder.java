/*
 * Keeps one holder bound to the Context from the first getInstance call, and its setsInit starts
 * AppLog once per process. It builds an InitConfig from code and JkUtils.getAppMetaData for that
 * context, sets the URI config, play, A/B and auto-start options, then calls AppLog.init.
 */
package com.braredor.wechat.adbaselib.config;

import android.content.Context;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.InitConfig;
import com.braredor.wechat.adbaselib.utils.JkUtils;

public class InitConfigHolder {
    private static InitConfigHolder instance;
    private Context mContext;

    private InitConfigHolder(Context context) {
        this.mContext = context;
    }

    /**
     * Later calls return the first holder and ignore their context argument.
     */
    public static InitConfigHolder getInstance(Context context) {
        if (instance == null) {
            instance = new InitConfigHolder(context);
        }
        return instance;
    }

    public void setsInit(java.lang.String code) {
        if (!sInit) {

            final InitConfig config = new InitConfig(code, JkUtils.getAppMetaData(mContext));
            config.setUriConfig(0);
            // 下面是可选配置
            config.setEnablePlay(true);
            config.setAbEnable(true);
            // 调用 start 立即在后台完成初始化
            config.setAutoStart(true);
            // 初始化
            AppLog.init(mContext, config);
            // The flag is raised only after AppLog.init returns, so an init that throws leaves it
            // false and a later call tries again.
            sInit = true;
        }
    }

    public static boolean sInit=false;
}
