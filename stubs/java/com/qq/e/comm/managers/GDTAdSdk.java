// Stand-in for the Tencent GDT ad SDK (com.qq.e), which is not served.
// A plain stand-in: no network, nothing real is shown. A load with an empty slot id reports no ad;
// otherwise it reports the SDK callbacks of a blank ad in their order, posted on the main looper.
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTAdSdk {
    private static volatile String appId;

    public static void init(Context context, String appId) {
        // Only stores the id; the SDK sets up its services here.
        GDTAdSdk.appId = appId;
    }

    /** Stand-in helper shared by the ad classes: the app id given to init, or null. */
    public static String getAppId() {
        return appId;
    }

    /** Stand-in helper: runs the callbacks of one load on the main looper, in order. */
    public static void post(Runnable r) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(r);
    }

    /** Stand-in helper: the error every empty slot reports (SDK code 5004 = no ad fill). */
    public static com.qq.e.comm.util.AdError noAd(String why) {
        return new com.qq.e.comm.util.AdError(5004, "no ad: " + why);
    }
}
