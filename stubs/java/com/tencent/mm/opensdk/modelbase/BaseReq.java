// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk), which is not served.
package com.tencent.mm.opensdk.modelbase;

import android.os.Bundle;

/** A request sent to WeChat. */
public abstract class BaseReq {
    static final String KEY_TYPE = "_wxapi_command_type";
    static final String KEY_TRANSACTION = "_wxapi_basereq_transaction";
    static final String KEY_OPENID = "_wxapi_basereq_openid";

    public String transaction;
    public String openId;

    public abstract int getType();

    public abstract boolean checkArgs();

    public void toBundle(Bundle bundle) {
        bundle.putInt(KEY_TYPE, getType());
        bundle.putString(KEY_TRANSACTION, transaction);
        bundle.putString(KEY_OPENID, openId);
    }

    public void fromBundle(Bundle bundle) {
        transaction = bundle.getString(KEY_TRANSACTION);
        openId = bundle.getString(KEY_OPENID);
    }
}
