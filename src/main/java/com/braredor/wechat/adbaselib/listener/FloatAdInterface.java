package com.braredor.wechat.adbaselib.listener;

import android.view.View;

/**
 * Result of a floating ad load; on success the caller attaches the view.
 */
public interface FloatAdInterface {
    void onFaile();

    /**
     * The view is not attached yet; the caller adds it to its own layout.
     */
    void onSuccess(View view);
}
