// Stand-in for the Tencent GDT ad SDK (com.qq.e), which is not served.
// A plain stand-in: no network, nothing real is shown. A load with an empty slot id reports no ad;
// otherwise it reports the SDK callbacks of a blank ad in their order, posted on the main looper.
package com.qq.e.ads.interstitial2;

import com.qq.e.comm.util.AdError;

public interface UnifiedInterstitialADListener {
    void onADReceive();

    void onVideoCached();

    void onNoAD(AdError adError);

    void onADOpened();

    void onADExposure();

    void onADClicked();

    void onADLeftApplication();

    void onADClosed();

    void onRenderSuccess();

    void onRenderFail();
}
