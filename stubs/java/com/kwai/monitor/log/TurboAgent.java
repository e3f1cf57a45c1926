// Stand-in for the Kuaishou attribution SDK (com.kwai.monitor.log TurboAgent), which is not served.
// A plain stand-in: events are written to logcat only; nothing is sent.
package com.kwai.monitor.log;

import android.util.Log;

public class TurboAgent {
    private static volatile TurboConfig config;

    public static void init(TurboConfig config) {
        TurboAgent.config = config;
    }

    public static void onAppActive() {
        log("app_active");
    }

    public static void onRegister() {
        log("register");
    }

    public static void onPay(double amount) {
        log("pay " + amount);
    }

    private static void log(String event) {
        if (config != null && config.debug) {
            Log.d("TurboAgent", config.appId + " " + event);
        }
    }
}
