package com.braredor.wechat.adbaselib.listener;

/**
 * Whether an ad slot can be shown (see LoadAdvert.getViewIsShow).
 */
public interface ViewShowInterface {
    /**
     * type tells the caller which slot the answer belongs to.
     */
    void onShow(boolean isShow, int type);
}
