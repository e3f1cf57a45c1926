// Stand-in for the Tencent GDT ad SDK (com.qq.e), which is not served.
// A plain stand-in: no network, nothing real is shown. A load with an empty slot id reports no ad;
// otherwise it reports the SDK callbacks of a blank ad in their order, posted on the main looper.
package com.qq.e.ads.splash;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.qq.e.comm.managers.GDTAdSdk;

public class SplashAD {
    private final String posId;
    private final SplashADListener listener;
    private final int fetchDelay;

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this.posId = posId;
        this.listener = listener;
        this.fetchDelay = fetchDelay;
    }

    /** Blank splash: loaded, presented, exposed, one tick, dismissed. */
    public void fetchAndShowIn(final ViewGroup container) {
        GDTAdSdk.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                if (TextUtils.isEmpty(posId) || container == null) {
                    listener.onNoAD(GDTAdSdk.noAd("splash " + posId));
                    return;
                }
                // This adds no view and ticks once, while the SDK shows the ad and counts down.
                listener.onADLoaded(System.currentTimeMillis() + 30 * 60 * 1000L);
                listener.onADPresent();
                listener.onADExposure();
                listener.onADTick(0);
                listener.onADDismissed();
            }
        });
    }
}
