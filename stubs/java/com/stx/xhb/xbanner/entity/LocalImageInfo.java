// Stand-in for the XBanner library's com.stx.xhb.xbanner.entity.LocalImageInfo (library not served here).
package com.stx.xhb.xbanner.entity;

/** A banner page shown from a drawable resource. */
public class LocalImageInfo extends SimpleBannerInfo {

    private final int bannerRes;

    public LocalImageInfo(int bannerRes) {
        this.bannerRes = bannerRes;
    }

    @Override
    public Integer getXBannerUrl() {
        return bannerRes;
    }
}
