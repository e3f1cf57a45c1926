/*
 * Holds two lists of native ad objects: ads holds com.bytedance.sdk.openadsdk express ads, and
 * list holds com.qq.e unified native ad data.
 */
package com.braredor.wechat.adbaselib.model.bean;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.qq.e.ads.nativ.NativeUnifiedADData;

import java.util.List;

public class JkResponseAdv {


    /**
     * Both lists are package-private and start as null. The setters keep the caller's list
     * reference, so later changes the caller makes to that list show up through the getters.
     */
    List<TTNativeExpressAd> ads;
    List<NativeUnifiedADData> list;

    public List<TTNativeExpressAd> getAds() {
        return ads;
    }

    public void setAds(List<TTNativeExpressAd> ads) {
        this.ads = ads;
    }

    public List<NativeUnifiedADData> getList() {
        return list;
    }

    public void setList(List<NativeUnifiedADData> list) {
        this.list = list;
    }
}
