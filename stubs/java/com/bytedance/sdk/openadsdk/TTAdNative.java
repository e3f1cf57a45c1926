// Stand-in for the Pangle (Bytedance/CSJ) ad SDK (com.bytedance.sdk.openadsdk), which is not served.
// A plain stand-in: no network, nothing real is shown. A load with an empty code id reports an
// error; otherwise it reports the callbacks of a blank template ad in their order, on the main looper.
package com.bytedance.sdk.openadsdk;

import java.util.List;

public interface TTAdNative {
    void loadNativeExpressAd(AdSlot adSlot, NativeExpressAdListener listener);

    void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener);

    interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }
}
