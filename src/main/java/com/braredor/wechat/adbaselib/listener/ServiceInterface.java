package com.braredor.wechat.adbaselib.listener;

/**
 * Result of an ad shown from a background service.
 */
public interface ServiceInterface {
    void onSuccess();

    /**
     * msg is the failure reason; no ad was shown.
     */
    void onFail(String msg);
}
