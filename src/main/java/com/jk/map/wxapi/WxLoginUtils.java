package com.jk.map.wxapi;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat sign-in. initWx registers the app once the user has agreed to the terms; longWx asks
 * WeChat for an auth code, which comes back through WXEntryActivity as the "login_wx" event.
 */
public class WxLoginUtils {
    private static final String TAG = "WxLoginUtils";
    //授权作用域：获取用户个人信息
    private static final String SCOPE = "snsapi_userinfo";
    private static final String STATE = "jk_map_wx_login";

    private static IWXAPI api;
    private static Context appContext;

    /**
     * 注册到微信
     */
    public static void initWx(Context context) {
        // Only the application context is held, so the static field keeps no Activity alive.
        appContext = context.getApplicationContext();
        api = WXAPIFactory.createWXAPI(appContext, WxData.WEIXIN_APP_ID, true);
        api.registerApp(WxData.WEIXIN_APP_ID);
    }

    /**
     * 微信授权登录. Does nothing before initWx has run.
     */
    public static void longWx() {
        if (api == null) {
            Log.e(TAG, "longWx: initWx has not run");
            return;
        }
        // Without the WeChat app the request has nowhere to go, so the user sees a toast instead.
        if (!api.isWXAppInstalled()) {
            Toast.makeText(appContext, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = SCOPE;
        req.state = STATE;
        // When sendReq fails, WeChat does not open and no "login_wx" event will follow. The caller
        // is not told.
        if (!api.sendReq(req)) {
            Log.e(TAG, "longWx: sendReq failed");
        }
    }
}
