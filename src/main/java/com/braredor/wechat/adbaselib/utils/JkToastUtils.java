/*
 * Shows toasts built on a custom centred TextView instead of the default layout. The three public
 * overloads choose short or long duration, and all of them go through Toast(Context, CharSequence,
 * int).
 */
package com.braredor.wechat.adbaselib.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

public class JkToastUtils {
    /**
     * 显示吐司, 短时间
     * @param text
     * @param cxt
     */
    public static void showToast(CharSequence text, Context cxt) {
        Toast(cxt, text, Toast.LENGTH_SHORT);
    }

    /**
     * 显示吐司, 长时间
     * @param text
     * @param cxt
     */
    public static void showLongToast(CharSequence text, Context cxt) {
        Toast(cxt, text, Toast.LENGTH_LONG);
    }

    /**
     * 显示吐司,短时间
     * @param cxt
     * @param text
     */
    public static void showToast(Context cxt, CharSequence text) {
        Toast(cxt, text, Toast.LENGTH_SHORT);
    }

    public static void Toast(Context cxt, CharSequence text, int duration) {
        //自定义toast
        Toast toast = new Toast(cxt);
        toast.setDuration(duration);
        TextView tv = new TextView(cxt);// 创建文字提示视图
        // The colour is ARGB: alpha 0x88, about 53% opaque, black behind white text.
        tv.setBackgroundColor(0x88000000);
        tv.setTextColor(Color.WHITE);
        tv.setText(text);
        tv.setSingleLine(false);
        // Padding is in raw pixels, not dp, so it looks smaller on denser screens.
        tv.setPadding(20, 10, 20, 10);
        tv.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
        toast.setView(tv);
        // 在屏幕水平 - 垂直居中位置 (0, 0)
        toast.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL, 0, 0);
        toast.show();
    }
}
