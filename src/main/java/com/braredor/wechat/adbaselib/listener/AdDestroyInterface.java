package com.braredor.wechat.adbaselib.listener;

import com.braredor.wechat.adbaselib.model.bean.AdResponseBean;

/**
 * Hands a loaded platform ad to the caller so it can release it later.
 */
public interface AdDestroyInterface {
    /**
     * Each bean handed over here is the caller's to release later.
     */
    void onResponse(AdResponseBean bean);
}
