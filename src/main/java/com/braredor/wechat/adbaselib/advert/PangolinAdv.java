/*
 * Loads Pangle template feed ads and full-screen videos through the shared SDK holder, and reports
 * results to the two optional listeners. For feed ads, the load callback binds each returned ad to
 * a container and renders it. Each render callback then places the view, and show and click events
 * go to MoveActionClick. For videos, the load callback stores the ad in mFullScreenVideoAd and the
 * cache callback shows it and clears the field. So a video is only shown after both callbacks have
 * run, in that order.
 */
package com.braredor.wechat.adbaselib.advert;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import com.braredor.wechat.adbaselib.click.MoveActionClick;
import com.braredor.wechat.adbaselib.config.TTAdManagerHolder;
import com.braredor.wechat.adbaselib.keepalive.JkKeepAliveManager;
import com.braredor.wechat.adbaselib.listener.ChangeAdverInterface;
import com.braredor.wechat.adbaselib.listener.FullAdInterface;
import com.braredor.wechat.adbaselib.listener.XinxiliuBackInterface;
import com.braredor.wechat.adbaselib.model.bean.AdResponseBean;
import com.braredor.wechat.adbaselib.utils.JkUtils;
import com.braredor.wechat.adbaselib.utils.LogUtil;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

/**
 * Pangle (穿山甲) template feed ads and full-screen videos. The SDK is started with the entry's
 * platform app id; results go to the optional listeners, each checked for null.
 */
public class PangolinAdv {

    /**
     * Full-screen videos are loaded and shown against this activity; feed loads use the activity
     * passed to each call instead.
     */
    private Activity mActivity;
    private XinxiliuBackInterface xinxiliuBackInterface;
    /**
     * Receives failures, clicks and the first ad of each successful feed load; every call to it is
     * null-checked, so leaving it unset is allowed.
     */
    private ChangeAdverInterface changeAdverInterface;
    /**
     * Carries the video from the load callback to the cache callback, and is null again once that
     * video has been shown.
     */
    private TTFullScreenVideoAd mFullScreenVideoAd;

    /**
     * @param appId platform app id of the config entry
     * @param desc  entry description, used as the app name of the mediation config
     */
    public PangolinAdv(Activity activity, String appId, String desc) {
        this.mActivity = activity;
        // Only the first init of the process counts; later app ids are ignored by the holder.
        TTAdManagerHolder.init(activity.getApplicationContext(), appId, desc, JkKeepAliveManager.DEBUGE);
    }

    public void setXinxiliuBackInterface(XinxiliuBackInterface xinxiliuBackInterface) {
        this.xinxiliuBackInterface = xinxiliuBackInterface;
    }

    public void setChangeAdverInterface(ChangeAdverInterface changeAdverInterface) {
        this.changeAdverInterface = changeAdverInterface;
    }

    /**
     * A RuntimeException from the holder is logged and turned into null, which every caller
     * reports as a load failure.
     */
    private TTAdNative createAdNative(Activity ctx) {
        try {
            return TTAdManagerHolder.get().createAdNative(ctx);
        } catch (RuntimeException e) {
            LogUtil.show("PangolinAdv：" + e.getMessage());
            return null;
        }
    }

    /**
     * isDestroyed exists only from API 17, so older devices rely on isFinishing alone.
     */
    private boolean isGone(Activity activity) {
        return activity == null || activity.isFinishing()
                || (Build.VERSION.SDK_INT >= 17 && activity.isDestroyed());
    }

    private void fail(String wlid, String msg) {
        if (changeAdverInterface != null) {
            changeAdverInterface.onFaile(wlid, msg);
        }
    }

    /**
     * Loads count template ads; ad i goes into container i (1-3) once rendered. width/height are
     * dp (0 height = automatic).
     */
    public void loadPangoInfoAd(final ViewGroup container, final ViewGroup container2, final ViewGroup container3,
                                String adsId, int width, int height, final String adType, final String wlid,
                                final Activity ctx, int count) {
        // Without an ad native the feed load ends at once, and only changeAdverInterface hears of
        // it.
        TTAdNative adNative = createAdNative(ctx);
        if (adNative == null) {
            fail(wlid, "穿山甲未初始化");
            return;
        }
        // A count of zero or less still requests one ad.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adsId)
                .setSupportDeepLink(true)
                .setAdCount(count > 0 ? count : 1)
                .setExpressViewAcceptedSize(width, height)
                .build();
        adNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtil.show("PangolinAdv：信息流失败 " + code + " " + message);
                fail(wlid, message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.isEmpty()) {
                    fail(wlid, "无广告");
                    return;
                }
                // If the activity closed while loading, nothing is rendered and neither listener
                // is told.
                if (isGone(ctx)) {
                    return;
                }
                // Ads past the third get a null container; they are still rendered, but
                // onRenderSuccess drops them. With count 5, ads 3 and 4 are never shown.
                ViewGroup[] containers = {container, container2, container3};
                for (int i = 0; i < ads.size(); i++) {
                    bindExpressAd(ads.get(i), i < containers.length ? containers[i] : null, adType, wlid, ctx);
                }
                // The success listeners run right after render is started for each ad, before any
                // ad has finished rendering.
                if (xinxiliuBackInterface != null) {
                    xinxiliuBackInterface.onSuccess(ads);
                }
                if (changeAdverInterface != null) {
                    AdResponseBean bean = new AdResponseBean();
                    // Only the first ad is passed on; the others reach only xinxiliuBackInterface.
                    bean.setTtNativeExpressAd(ads.get(0));
                    changeAdverInterface.onSuccess(bean);
                }
            }
        });
    }

    private void bindExpressAd(final TTNativeExpressAd ad, final ViewGroup container, final String adType,
                               final String wlid, final Activity ctx) {
        // The listener is attached before render is called, so the render result is delivered to
        // it.
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                // A click reports "1" and a show reports "0" for the same adType and wlid.
                MoveActionClick.getInstance().advertClick(ctx, adType, "1", wlid);
                if (changeAdverInterface != null) {
                    changeAdverInterface.onClick();
                }
            }

            @Override
            public void onAdShow(View view, int type) {
                MoveActionClick.getInstance().advertClick(ctx, adType, "0", wlid);
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                fail(wlid, msg);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // Rendering can finish after the activity is gone; the view is then not attached.
                if (container == null || isGone(ctx)) {
                    return;
                }
                // Falls back to the view given by the callback when the ad returns no view of its
                // own.
                View adView = ad.getExpressAdView();
                if (adView == null) {
                    adView = view;
                }
                // A View can have only one parent, so it is first detached from any previous one;
                // otherwise addView throws IllegalStateException.
                if (adView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }
                // Clears whatever was in the container before, so each container holds a single
                // ad.
                container.removeAllViews();
                container.addView(adView);
                container.setVisibility(View.VISIBLE);
                // The time is saved only after the ad is actually in the layout.
                JkUtils.saveJGTime(ctx, wlid);
            }
        });
        ad.render();
    }

    /**
     * Full-screen video: shown once cached. Ends in listener.onFaile or onVideoReady … onADClosed.
     */
    public void loadFullScreenAd(String adsId, final String adType, final String wlid, final FullAdInterface listener) {
        TTAdNative adNative = createAdNative(mActivity);
        if (adNative == null) {
            // This failure is reported only to the passed listener, not to changeAdverInterface.
            if (listener != null) listener.onFaile();
            return;
        }
        AdSlot adSlot = new AdSlot.Builder().setCodeId(adsId).setSupportDeepLink(true).build();
        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtil.show("PangolinAdv：全屏视频失败 " + code + " " + message);
                if (listener != null) listener.onFaile();
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                // The field holds the ad from the most recent load, so a second load before
                // caching replaces the first.
                mFullScreenVideoAd = ad;
                ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        // The listener's onVideoReady fires when the video is shown, not when it
                        // loads.
                        JkUtils.saveJGTime(mActivity, wlid);
                        MoveActionClick.getInstance().advertClick(mActivity, adType, "0", wlid);
                        if (listener != null) listener.onVideoReady();
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        MoveActionClick.getInstance().advertClick(mActivity, adType, "1", wlid);
                    }

                    @Override
                    public void onAdClose() {
                        // Close reports "3" and completion reports "2"; skipping reports nothing.
                        MoveActionClick.getInstance().advertClick(mActivity, adType, "3", wlid);
                        if (listener != null) listener.onADClosed();
                    }

                    @Override
                    public void onVideoComplete() {
                        MoveActionClick.getInstance().advertClick(mActivity, adType, "2", wlid);
                        if (listener != null) listener.onADComplete();
                    }

                    @Override
                    public void onSkippedVideo() {
                    }
                });
            }

            @Override
            public void onFullScreenVideoCached() {
                // Null means the load callback has not stored an ad, or this ad was already shown.
                if (mFullScreenVideoAd == null) {
                    return;
                }
                // The cached video is dropped and reported as a failure when the activity is
                // finishing or destroyed.
                if (isGone(mActivity)) {
                    if (listener != null) listener.onFaile();
                    return;
                }
                mFullScreenVideoAd.showFullScreenVideoAd(mActivity);
                // Clearing the field stops a repeated cache callback from showing the same video
                // twice.
                mFullScreenVideoAd = null;
            }
        });
    }
}
