// Stand-in for the Tencent GDT ad SDK (com.qq.e), which is not served.
// A plain stand-in: no network, nothing real is shown. A load with an empty slot id reports no ad;
// otherwise it reports the SDK callbacks of a blank ad in their order, posted on the main looper.
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.comm.managers.GDTAdSdk;

/**
 * Self-rendered native ads need material (title, images) from the ad network; the stand-in has
 * none to give, so every load reports no ad.
 */
public class NativeUnifiedAD {
    private final String posId;
    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String appId, String posId, NativeADUnifiedListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void setVideoPlayPolicy(int policy) {
    }

    public void setVideoADContainerRender(int render) {
    }

    public void loadData(int count) {
        GDTAdSdk.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onNoAD(GDTAdSdk.noAd("native unified " + posId));
                }
            }
        });
    }
}
