// Stand-in for the Pangle (Bytedance/CSJ) ad SDK (com.bytedance.sdk.openadsdk), which is not served.
// A plain stand-in: no network, nothing real is shown. A load with an empty code id reports an
// error; otherwise it reports the callbacks of a blank template ad in their order, on the main looper.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class TTAdSdk {
    private static volatile TTAdConfig config;
    private static final TTAdManager MANAGER = new TTAdManager() {
        @Override
        public TTAdNative createAdNative(Context context) {
            return new StandInAdNative(context);
        }
    };

    public static void init(Context context, TTAdConfig config, final InitCallback callback) {
        TTAdSdk.config = config;
        // Any non-empty appId succeeds; nothing is checked with a server.
        final boolean ok = config != null && !TextUtils.isEmpty(config.getAppId());
        post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) return;
                if (ok) {
                    callback.success();
                } else {
                    callback.fail(4000, "appId is empty");
                }
            }
        });
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }
}
