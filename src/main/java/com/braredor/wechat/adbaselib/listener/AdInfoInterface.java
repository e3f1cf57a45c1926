package com.braredor.wechat.adbaselib.listener;

/**
 * Result of a custom alert load.
 */
public interface AdInfoInterface {
    void onSuccess();

    /**
     * Method names stay as spelled; implementers must match them exactly.
     */
    void onFaile(String erro);
}
