package com.braredor.wechat.adbaselib.utils;

public class ClickUtils {

    private static final int MIN_CLICK_DELAY_TIME = 1000;
    /**
     * Static, so one window is shared by every caller in the process.
     */
    private static long lastClickTime;

    /**
     * True when at least 1000 ms have passed since the previous call, i.e. the click may go
     * through. Every call restarts the window.
     */
    public static boolean isFastClick() {
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        if ((curClickTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
            flag = true;
        }
        // Updated even on a refused click, so taps less than 1000 ms apart keep being refused.
        lastClickTime = curClickTime;
        return flag;
    }
}
