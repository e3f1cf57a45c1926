// Stand-in for the Baidu conversion-tracking SDK (com.baidu.mobads.action BaiduAction), which is not served.
// A plain stand-in: actions are written to logcat only; nothing is sent.
package com.baidu.mobads.action;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

public class BaiduAction {
    private static volatile boolean printLog;
    private static volatile long userActionSetId;
    private static volatile int activateInterval;

    public static void setPrintLog(boolean print) {
        printLog = print;
    }

    /**
     * The secret key is not kept and nothing is registered.
     */
    public static void init(Context context, long userActionSetId, String appSecretKey) {
        BaiduAction.userActionSetId = userActionSetId;
    }

    public static void setActivateInterval(Context context, int days) {
        activateInterval = days;
    }

    public static void logAction(String type) {
        logAction(type, null);
    }

    public static void logAction(String type, JSONObject params) {
        if (printLog) {
            Log.d("BaiduAction", userActionSetId + " " + type + (params == null ? "" : " " + params));
        }
    }
}
