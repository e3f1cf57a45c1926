/*
 * Reads the screen width in pixels from the context's current display metrics.
 */
package com.braredor.wechat.adbaselib.utils;

import android.content.Context;

public class DimenUtils {

    /**
     * Screen width in px.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
