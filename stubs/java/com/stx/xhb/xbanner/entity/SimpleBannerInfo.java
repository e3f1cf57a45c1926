// Stand-in for the XBanner library's com.stx.xhb.xbanner.entity.SimpleBannerInfo (library not served here).
package com.stx.xhb.xbanner.entity;

/** One banner page's model: the thing the page's image is loaded from. */
public abstract class SimpleBannerInfo {

    public abstract Object getXBannerUrl();
}
