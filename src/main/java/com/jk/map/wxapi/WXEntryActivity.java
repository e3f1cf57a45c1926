/*
 * Hands every intent it receives, at creation or re-delivery, to the SDK's handleIntent, which
 * calls back onReq or onResp on this activity. When the intent is not one the SDK handles, or
 * handling throws, the activity finishes at once because no callback will follow. Only sign-in
 * responses are acted on: success posts the code through the event bus, cancel and denial show a
 * toast, and any other code is logged.
 */
package com.jk.map.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ximalife.library.util.event.EvenBusUtil;
import com.ximalife.library.util.event.EventMessage;

/**
 * WeChat calls this activity back (by the fixed name <package>.wxapi.WXEntryActivity) with the
 * sign-in result. A successful result is posted as the "login_wx" event carrying the auth code,
 * which LoginActivity exchanges with the server. The activity shows nothing and always finishes.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final String TAG = "WXEntryActivity";

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, WxData.WEIXIN_APP_ID, false);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() returning the latest intent when the existing instance is
        // reused.
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        try {
            // A false result means no onReq or onResp will arrive, so the activity would otherwise
            // stay open showing nothing.
            if (!api.handleIntent(intent, this)) {
                finish();
            }
        } catch (Exception e) {
            Log.e(TAG, "handleIntent failed", e);
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests started from WeChat are not handled; the activity just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Both checks guard the cast to SendAuth.Resp used to read the code.
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH && resp instanceof SendAuth.Resp) {
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    //授权成功，把code交给登录页
                    EventMessage<String> message = new EventMessage<>();
                    message.setAction("login_wx");
                    message.setData(((SendAuth.Resp) resp).code);
                    EvenBusUtil.instance().postEventMesage(message);
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    Toast.makeText(this, "取消授权", Toast.LENGTH_SHORT).show();
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    Toast.makeText(this, "拒绝授权", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    Log.e(TAG, "auth failed: " + resp.errCode + " " + resp.errStr);
                    break;
            }
        }
        // Reached for every response, including types this activity ignores.
        finish();
    }
}
