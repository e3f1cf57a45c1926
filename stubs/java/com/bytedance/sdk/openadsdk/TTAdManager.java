// Stand-in for the Pangle (Bytedance/CSJ) ad SDK (com.bytedance.sdk.openadsdk), which is not served.
// A plain stand-in: no network, nothing real is shown. A load with an empty code id reports an
// error; otherwise it reports the callbacks of a blank template ad in their order, on the main looper.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public interface TTAdManager {
    TTAdNative createAdNative(Context context);
}
