package com.braredor.wechat.adbaselib.listener;

import com.braredor.wechat.adbaselib.model.bean.AdResponseBean;

/**
 * Lets a feed slot react to its platform ad: a click reloads the slot, a failure moves on to the
 * next config entry, and a success hands the ad over for later release.
 */
public interface ChangeAdverInterface {
    void onClick();

    /**
     * adid names the failing entry so that the next config entry can be tried.
     */
    void onFaile(String adid, String errorMsg);

    void onSuccess(AdResponseBean bean);
}
