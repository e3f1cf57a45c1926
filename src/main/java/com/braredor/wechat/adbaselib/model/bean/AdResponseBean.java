/*
 * Holds one ad load result in a set of nullable slots, one per ad object type from the
 * com.baidu.mobads, com.bytedance.sdk.openadsdk, com.kwad.sdk and com.qq.e packages. Every field
 * starts out null. Each setter stores the reference it is given without any checks. Nothing stops
 * more than one slot from being filled, so a reader has to test the getters for null to find the
 * populated one.
 */
package com.braredor.wechat.adbaselib.model.bean;

import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.nativ.NativeExpressADView;

public class AdResponseBean {
    /**
     * The com.qq.e unified banner view.
     */
    private UnifiedBannerView bv;
    private KsFeedAd ksFeedAd;
    /**
     * A com.baidu.mobads native response, which sits next to that package's full-screen video ad
     * in fullScreenVideoAd.
     */
    private NativeResponse nrAd;
    private  TTNativeExpressAd ttNativeExpressAd;
    private NativeExpressADView nativeExpressADView;
    private FullScreenVideoAd fullScreenVideoAd;
    private TTFullScreenVideoAd ttFullScreenVideoAd;
    private UnifiedInterstitialAD interstitialAd;
    private KsFullScreenVideoAd ksFullScreenVideoAd;
    /**
     * A com.kwad.sdk play configuration, stored separately from the ad objects and returned
     * unchanged by getConfig.
     */
    private KsVideoPlayConfig config;

    /**
     * Returns null until setConfig has been called.
     */
    public KsVideoPlayConfig getConfig() {
        return config;
    }

    public void setConfig(KsVideoPlayConfig config) {
        this.config = config;
    }

    public UnifiedBannerView getBv() {
        return bv;
    }

    public void setBv(UnifiedBannerView bv) {
        this.bv = bv;
    }

    public KsFeedAd getKsFeedAd() {
        return ksFeedAd;
    }

    public void setKsFeedAd(KsFeedAd ksFeedAd) {
        this.ksFeedAd = ksFeedAd;
    }

    public NativeResponse getNrAd() {
        return nrAd;
    }

    public void setNrAd(NativeResponse nrAd) {
        this.nrAd = nrAd;
    }

    public TTNativeExpressAd getTtNativeExpressAd() {
        return ttNativeExpressAd;
    }

    public void setTtNativeExpressAd(TTNativeExpressAd ttNativeExpressAd) {
        this.ttNativeExpressAd = ttNativeExpressAd;
    }

    public NativeExpressADView getNativeExpressADView() {
        return nativeExpressADView;
    }

    public void setNativeExpressADView(NativeExpressADView nativeExpressADView) {
        this.nativeExpressADView = nativeExpressADView;
    }

    public FullScreenVideoAd getFullScreenVideoAd() {
        return fullScreenVideoAd;
    }

    public void setFullScreenVideoAd(FullScreenVideoAd fullScreenVideoAd) {
        this.fullScreenVideoAd = fullScreenVideoAd;
    }

    public TTFullScreenVideoAd getTtFullScreenVideoAd() {
        return ttFullScreenVideoAd;
    }

    public void setTtFullScreenVideoAd(TTFullScreenVideoAd ttFullScreenVideoAd) {
        this.ttFullScreenVideoAd = ttFullScreenVideoAd;
    }

    public UnifiedInterstitialAD getInterstitialAd() {
        return interstitialAd;
    }

    public void setInterstitialAd(UnifiedInterstitialAD interstitialAd) {
        this.interstitialAd = interstitialAd;
    }

    public KsFullScreenVideoAd getKsFullScreenVideoAd() {
        return ksFullScreenVideoAd;
    }

    public void setKsFullScreenVideoAd(KsFullScreenVideoAd ksFullScreenVideoAd) {
        this.ksFullScreenVideoAd = ksFullScreenVideoAd;
    }
}
