package com.braredor.wechat.adbaselib.listener;

/**
 * Self-rendered card ads: the content card (cus) and the top banner (top).
 */
public interface CustomAdInterface {
    /**
     * false means the card is not shown, so the host can adjust its layout.
     */
    void onCusShow(boolean isShow);

    void onCusClick();

    void onTopShow(boolean isShow);

    void onTopClick();
}
