package com.braredor.wechat.adbaselib.utils;

import android.content.Context;

public class DensityUtil {

    /**
     * dp to px, rounded to nearest: 10 dp at density 2.75 gives 28.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Truncating after adding 0.5 rounds halves up: 27.5 becomes 28.
        return (int) (dpValue * scale + 0.5f);
    }
}
