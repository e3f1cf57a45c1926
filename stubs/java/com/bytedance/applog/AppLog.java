// Stand-in for the Bytedance AppLog attribution SDK (com.bytedance.applog), which is not served.
// A plain stand-in: events are written to logcat only; nothing is sent.
package com.bytedance.applog;

import android.content.Context;
import android.util.Log;

public class AppLog {
    private static volatile InitConfig config;

    public static void init(Context context, InitConfig config) {
        AppLog.config = config;
    }

    static void log(String event) {
        if (config != null) {
            Log.d("AppLog", config.getAid() + " " + event);
        }
    }
}
