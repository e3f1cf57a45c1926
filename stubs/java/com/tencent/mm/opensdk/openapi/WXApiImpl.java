// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk), which is not served.
// The stand-in also plays the WeChat app: a sign-in request is answered at once, as if the user
// had confirmed it, by starting <package>.wxapi.WXEntryActivity with a SendAuth.Resp (errCode 0,
// a fresh auth code, the request's state) in the intent extras, the way WeChat calls back.
// System property "jk.wx.installed" = "false" makes WeChat count as not installed.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.UUID;

final class WXApiImpl implements IWXAPI {
    private static final String TAG = "WXApiImpl";

    private final Context context;
    private String appId;
    private boolean registered;

    WXApiImpl(Context context, String appId) {
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
        this.appId = appId;
    }

    @Override
    public boolean registerApp(String appId) {
        if (!TextUtils.isEmpty(appId)) {
            this.appId = appId;
        }
        registered = !TextUtils.isEmpty(this.appId);
        return registered;
    }

    @Override
    public void unregisterApp() {
        registered = false;
    }

    @Override
    public boolean isWXAppInstalled() {
        // WeChat counts as installed unless this property says false, while the SDK checks the
        // device.
        return !"false".equals(System.getProperty("jk.wx.installed"));
    }

    @Override
    public boolean sendReq(BaseReq req) {
        if (req == null || !req.checkArgs()) {
            Log.e(TAG, "sendReq: invalid request");
            return false;
        }
        if (!registered || !isWXAppInstalled()) {
            Log.e(TAG, "sendReq: app not registered or WeChat not installed");
            return false;
        }
        // Only sign-in is answered here, while the SDK also sends share, pay and other requests.
        if (req.getType() != ConstantsAPI.COMMAND_SENDAUTH) {
            Log.e(TAG, "sendReq: unsupported command " + req.getType());
            return false;
        }
        SendAuth.Req authReq = (SendAuth.Req) req;
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = UUID.randomUUID().toString().replace("-", "");
        resp.state = authReq.state;
        resp.transaction = authReq.transaction;
        final Bundle extras = new Bundle();
        resp.toBundle(extras);
        // WeChat answers after the request has returned, as the real app does.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String pkg = context.getPackageName();
                Intent intent = new Intent();
                intent.setClassName(pkg, pkg + ".wxapi.WXEntryActivity");
                intent.putExtras(extras);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    context.startActivity(intent);
                } catch (RuntimeException e) {
                    Log.e(TAG, "cannot start WXEntryActivity", e);
                }
            }
        });
        return true;
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        if (intent == null || handler == null) {
            return false;
        }
        Bundle extras = intent.getExtras();
        if (extras == null || !extras.containsKey(BaseResp.KEY_TYPE)) {
            return false;
        }
        int type = extras.getInt(BaseResp.KEY_TYPE);
        if (type != ConstantsAPI.COMMAND_SENDAUTH) {
            return false;
        }
        handler.onResp(new SendAuth.Resp(extras));
        return true;
    }
}
