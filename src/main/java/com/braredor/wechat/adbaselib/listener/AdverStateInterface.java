package com.braredor.wechat.adbaselib.listener;

/**
 * State of a splash, interstitial or feed ad.
 */
public interface AdverStateInterface {
    void onAdDismiss();

    /**
     * Sent instead of onAdShow when no ad can be shown; msg gives the reason.
     */
    void onNoAD(String msg);

    void onAdShow();

    void onAdClick(boolean click);
}
