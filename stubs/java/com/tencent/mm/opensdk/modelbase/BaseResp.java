// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk), which is not served.
package com.tencent.mm.opensdk.modelbase;

import android.os.Bundle;

/** WeChat's answer to a {@link BaseReq}. */
public abstract class BaseResp {
    /** Key of the command type extra; also tells a WeChat answer intent apart from others. */
    public static final String KEY_TYPE = "_wxapi_command_type";
    static final String KEY_ERRCODE = "_wxapi_baseresp_errcode";
    static final String KEY_ERRSTR = "_wxapi_baseresp_errstr";
    static final String KEY_TRANSACTION = "_wxapi_baseresp_transaction";
    static final String KEY_OPENID = "_wxapi_baseresp_openId";

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_COMM = -1;
        int ERR_USER_CANCEL = -2;
        int ERR_SENT_FAILED = -3;
        int ERR_AUTH_DENIED = -4;
        int ERR_UNSUPPORT = -5;
        int ERR_BAN = -6;
    }

    public int errCode;
    public String errStr;
    public String transaction;
    public String openId;

    public abstract int getType();

    public abstract boolean checkArgs();

    public void toBundle(Bundle bundle) {
        bundle.putInt(KEY_TYPE, getType());
        bundle.putInt(KEY_ERRCODE, errCode);
        bundle.putString(KEY_ERRSTR, errStr);
        bundle.putString(KEY_TRANSACTION, transaction);
        bundle.putString(KEY_OPENID, openId);
    }

    public void fromBundle(Bundle bundle) {
        errCode = bundle.getInt(KEY_ERRCODE);
        errStr = bundle.getString(KEY_ERRSTR);
        transaction = bundle.getString(KEY_TRANSACTION);
        openId = bundle.getString(KEY_OPENID);
    }
}
