// Stand-in for the Tencent GDT ad SDK (com.qq.e), which is not served.
// A plain stand-in: no network, nothing real is shown. A load with an empty slot id reports no ad;
// otherwise it reports the SDK callbacks of a blank ad in their order, posted on the main looper.
package com.qq.e.ads.banner2;

import com.qq.e.comm.util.AdError;

public interface UnifiedBannerADListener {
    void onNoAD(AdError adError);

    void onADReceive();

    void onADExposure();

    void onADClosed();

    void onADClicked();

    void onADLeftApplication();

    void onADOpenOverlay();

    void onADCloseOverlay();
}
