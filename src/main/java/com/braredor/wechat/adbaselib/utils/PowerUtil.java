/*
 * Reads battery state from the sticky ACTION_BATTERY_CHANGED broadcast: whether the battery is
 * charging or full, its raw level, and the scale that level is measured against.
 */
package com.braredor.wechat.adbaselib.utils;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

public class PowerUtil {
    public static boolean isCharging(Context context) {
        //获取电池状态
        int status = getBatteryStatus(context, BatteryManager.EXTRA_STATUS, -1);
        // A full battery also returns true. The default of -1 matches neither status, so a missing
        // reading gives false.
        if (status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL) {
            return true;
        }
        return false;
    }

    public static int getLevel(Context context) {
        // The level runs from 0 to the scale, so the percentage is level * 100 / scale, e.g. 45 of
        // 100 gives 45%. getScale defaults to -1, so callers can spot a missing reading before
        // dividing.
        return getBatteryStatus(context, BatteryManager.EXTRA_LEVEL,0);
    }

    public static int getScale(Context context) {
        return getBatteryStatus(context, BatteryManager.EXTRA_SCALE,-1);
    }

    private static int getBatteryStatus(Context context, String extra, int defaultVlaue) {
        //过滤action
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // Registering a null receiver subscribes to nothing. It only returns the last sticky
        // intent, or null when there is none, in which case the default is returned.
        Intent batteryStatus = context.registerReceiver(null, intentFilter);
        if (batteryStatus == null) {
            return defaultVlaue;
        }
        return batteryStatus.getIntExtra(extra, defaultVlaue);
    }

}
