/*
 * Converts between dp and px using the display density, and reads the screen's pixel width and
 * height through the WindowManager.
 */
package com.braredor.wechat.adbaselib.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class JkAppUtils {
    public static int dp2px(Context context, float dpValue) {
        try {
            final float scale = context.getResources().getDisplayMetrics().density;
            // Adding 0.5 before truncating rounds to nearest: 10dp at density 2.75 gives 27.5 +
            // 0.5 = 28. If the resources can't be read, the input comes back unscaled, as if the
            // density were 1.
            return (int) (dpValue * scale + 0.5f);
        } catch (Exception e) {
            return (int) (dpValue);
        }

    }

    public static int px2dp(Context context, float pxValue) {
        try {
            final float scale = context.getResources().getDisplayMetrics().density;
            // Same rounding in reverse: 50px at density 3 gives 16.67 + 0.5 = 17.17, which
            // truncates to 17.
            return (int) (pxValue / scale + 0.5f);
        } catch (Exception e) {
            return (int) (pxValue);
        }
    }

    public static int getPhoneWidthPixels(Context context) { // 手机宽 px
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        // Without a WindowManager the fresh DisplayMetrics keeps its defaults, so 0 is returned.
        if (windowManager != null)
            windowManager.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    public static int getPhoneHeightPixels(Context context) { // 手机高 px
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        if (windowManager != null)
            windowManager.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

}
