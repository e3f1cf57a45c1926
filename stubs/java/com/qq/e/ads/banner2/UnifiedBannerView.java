// Stand-in for the Tencent GDT ad SDK (com.qq.e), which is not served.
// A plain stand-in: no network, nothing real is shown. A load with an empty slot id reports no ad;
// otherwise it reports the SDK callbacks of a blank ad in their order, posted on the main looper.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.qq.e.comm.managers.GDTAdSdk;

public class UnifiedBannerView extends FrameLayout {
    private final String posId;
    private UnifiedBannerADListener listener;
    private int refresh;

    public UnifiedBannerView(Activity activity, String appId, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * Kept but unused here; the GDT banner refreshes itself at this interval.
     */
    public void setRefresh(int refresh) {
        this.refresh = refresh;
    }

    public void loadAD() {
        GDTAdSdk.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                if (TextUtils.isEmpty(posId)) {
                    listener.onNoAD(GDTAdSdk.noAd("banner"));
                    return;
                }
                listener.onADReceive();
                listener.onADExposure();
            }
        });
    }

    public void destroy() {
        listener = null;
        removeAllViews();
    }
}
