/*
 * Reports the screen's pixel width and height from the context's display metrics.
 */
package com.braredor.wechat.adbaselib.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class UIUtils {

    /**
     * Screen width in px.
     */
    public static int getScreenWidth(Context context) {
        // Both sizes come from the context's resources, so context must not be null.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    /**
     * Screen height in px.
     */
    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }
}
