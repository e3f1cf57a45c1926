package com.braredor.wechat.adbaselib.listener;

/**
 * Splash ad state for a full-screen host; onTimeDismiss reports the end of the show time.
 */
public interface FAdverStateInterface {
    void onAdDismiss();

    void onNoAD(String msg);

    void onAdShow();

    void onClick(boolean click);

    /**
     * Separate from onAdDismiss: it fires when the show time ends, not on close.
     */
    void onTimeDismiss();
}
