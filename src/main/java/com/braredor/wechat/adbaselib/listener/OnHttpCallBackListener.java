package com.braredor.wechat.adbaselib.listener;

/**
 * Result of a raw HTTP request made by NetWorkHttp.
 */
public interface OnHttpCallBackListener {
    /**
     * result is the raw response text; any parsing is left to the caller.
     */
    void onComplete(String result);

    void onError(String message);
}
