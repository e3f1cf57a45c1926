/*
 * Keeps one holder bound to the Context from the first getInstance call, and its setsInit runs the
 * BaiduAction setup once per process: it turns on log printing, calls init with code and api_key,
 * then sets the activate interval.
 */
package com.braredor.wechat.adbaselib.config;

import android.content.Context;

import com.baidu.mobads.action.BaiduAction;

public class BaiduTjManagerHolder {
    private static BaiduTjManagerHolder instance;
    private Context mContext;

    private BaiduTjManagerHolder(Context context) {
        this.mContext = context;
    }

    public static BaiduTjManagerHolder getInstance(Context context) {
        if (instance == null) {
            instance = new BaiduTjManagerHolder(context);
        }
        return instance;
    }

    public void setsInit(long code,String api_key) {
        if (!sInit) {
            //开启logcat信息输出
            BaiduAction.setPrintLog(true);
            //初始化百度统计
            BaiduAction.init(mContext, code, api_key);
            //设置激活统计的时间间隔
            BaiduAction.setActivateInterval(mContext, 7);
            sInit = true;
        }
    }

    /**
     * The flag is public and static, so one once-only guard is shared by every instance and by any
     * caller that reads it.
     */
    public static boolean sInit=false;
}
