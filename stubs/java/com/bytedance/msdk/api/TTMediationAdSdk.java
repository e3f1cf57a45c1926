// Stand-in for the GroMore mediation SDK (com.bytedance.msdk), which is not served.
// A plain stand-in: it keeps the configuration; there is nothing to mediate.
package com.bytedance.msdk.api;

import android.content.Context;

public class TTMediationAdSdk {
    private static volatile TTAdConfig config;

    public static void initialize(Context context, TTAdConfig config) {
        TTMediationAdSdk.config = config;
    }

    public static boolean isInit() {
        return config != null;
    }
}
