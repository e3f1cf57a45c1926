package com.braredor.wechat.adbaselib.listener;

/**
 * Full-screen, interstitial and rewarded video ads as the app sees them. The reward is granted in
 * onADClosed.
 */
public interface FullAdInterface {
    void onVideoReady();

    void onFaile();

    /**
     * Grant any reward here, not in onADComplete.
     */
    void onADClosed();

    void onADComplete();
}
