/*
 * Loads Kuaishou template feed ads and full-screen videos through the load manager from KsAdSDK,
 * fetched on each call. A null manager is reported as a failure before any request is made. The
 * feed path attaches interaction callbacks to the first loaded ad and puts the view the SDK builds
 * for it into the container. It then reports the list to XinxiliuBackInterface and the first ad,
 * wrapped in AdResponseBean, to ChangeAdverInterface. A dislike clears and hides the container.
 * The full-screen path shows the first ad at once, in portrait. Start, click, end and dismiss
 * reach MoveActionClick as "0", "1", "2" and "3", and FullAdInterface hears of them too.
 */
package com.braredor.wechat.adbaselib.advert;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import com.braredor.wechat.adbaselib.click.MoveActionClick;
import com.braredor.wechat.adbaselib.listener.ChangeAdverInterface;
import com.braredor.wechat.adbaselib.listener.FullAdInterface;
import com.braredor.wechat.adbaselib.listener.XinxiliuBackInterface;
import com.braredor.wechat.adbaselib.model.bean.AdResponseBean;
import com.braredor.wechat.adbaselib.utils.DensityUtil;
import com.braredor.wechat.adbaselib.utils.JkUtils;
import com.braredor.wechat.adbaselib.utils.LogUtil;
import com.braredor.wechat.adbaselib.utils.UIUtils;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;

import java.util.List;

/**
 * Kuaishou (快手) template feed ads and full-screen videos. The SDK must have been started by
 * JkAdSDKInitUtil; without it every load fails.
 */
public class KuaishouAdvert {

    /**
     * Ad type that MoveActionClick receives for feed exposures and clicks.
     */
    private static final String AD_TYPE_FEED = "xinxiliu";

    private Activity mActivity;
    private XinxiliuBackInterface xinxiliuBackInterface;
    private ChangeAdverInterface changeAdverInterface;

    public KuaishouAdvert(Activity activity) {
        this.mActivity = activity;
    }

    public void setXinxiliuBackInterface(XinxiliuBackInterface xinxiliuBackInterface) {
        this.xinxiliuBackInterface = xinxiliuBackInterface;
    }

    public void setChangeAdverInterface(ChangeAdverInterface changeAdverInterface) {
        this.changeAdverInterface = changeAdverInterface;
    }

    /**
     * Activity.isDestroyed exists only from API 17, so older systems check isFinishing alone.
     */
    private boolean isGone() {
        return mActivity == null || mActivity.isFinishing()
                || (Build.VERSION.SDK_INT >= 17 && mActivity.isDestroyed());
    }

    private void fail(String wlid, String msg) {
        if (changeAdverInterface != null) {
            changeAdverInterface.onFaile(wlid, msg);
        }
    }

    /**
     * Loads count feed ads and shows the first in container. width is dp (0 = screen width).
     */
    public void loadInfoAd(long posId, final ViewGroup container, final String wlid, int width, int height, int count) {
        KsLoadManager loadManager = KsAdSDK.getLoadManager();
        if (loadManager == null) {
            fail(wlid, "快手未初始化");
            return;
        }
        // A width in dp is converted to pixels by DensityUtil. A width of 0 or below uses the
        // screen width, which is already in pixels.
        int widthPx = width > 0 ? DensityUtil.dip2px(mActivity, width) : UIUtils.getScreenWidth(mActivity);
        // A count of 0 or below still requests one ad.
        KsScene scene = new KsScene.Builder(posId).width(widthPx).adNum(count > 0 ? count : 1).build();
        loadManager.loadConfigFeedAd(scene, new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int code, String msg) {
                LogUtil.show("KuaishouAdvert：信息流失败 " + code + " " + msg);
                fail(wlid, msg);
            }

            @Override
            public void onFeedAdLoad(List<KsFeedAd> ads) {
                // An empty result is reported even after the Activity has finished. A real result
                // is dropped silently once isGone is true.
                if (ads == null || ads.isEmpty()) {
                    fail(wlid, "无广告");
                    return;
                }
                if (isGone()) {
                    return;
                }
                // Only the first ad is displayed, even when count asked for more; the full list
                // still goes to onSuccess.
                KsFeedAd ad = ads.get(0);
                ad.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        MoveActionClick.getInstance().advertClick(mActivity, AD_TYPE_FEED, "1", wlid);
                        if (changeAdverInterface != null) {
                            changeAdverInterface.onClick();
                        }
                    }

                    @Override
                    public void onAdShow() {
                        JkUtils.saveJGTime(mActivity, wlid);
                        MoveActionClick.getInstance().advertClick(mActivity, AD_TYPE_FEED, "0", wlid);
                    }

                    @Override
                    public void onDislikeClicked() {
                        // Dislike empties and hides the container but sends no failure callback.
                        if (container != null) {
                            container.removeAllViews();
                            container.setVisibility(View.GONE);
                        }
                    }
                });
                View feedView = ad.getFeedView(mActivity);
                if (container != null && feedView != null) {
                    // A View can have only one parent, and addView throws if the feed view is
                    // still attached elsewhere, so it is detached first.
                    if (feedView.getParent() instanceof ViewGroup) {
                        ((ViewGroup) feedView.getParent()).removeView(feedView);
                    }
                    container.removeAllViews();
                    container.addView(feedView);
                    container.setVisibility(View.VISIBLE);
                }
                // The listeners are told of success even when the container is null and nothing
                // was shown.
                if (xinxiliuBackInterface != null) {
                    xinxiliuBackInterface.onSuccess(ads);
                }
                if (changeAdverInterface != null) {
                    AdResponseBean bean = new AdResponseBean();
                    bean.setKsFeedAd(ad);
                    changeAdverInterface.onSuccess(bean);
                }
            }
        });
    }

    /**
     * Full-screen video, shown as soon as it is loaded. Ends in listener.onFaile or onVideoReady
     * … onADClosed.
     */
    public void loadFullScreenAd(long posId, final String adType, final String wlid, final FullAdInterface listener) {
        KsLoadManager loadManager = KsAdSDK.getLoadManager();
        if (loadManager == null) {
            if (listener != null) listener.onFaile();
            return;
        }
        KsScene scene = new KsScene.Builder(posId).adNum(1).build();
        loadManager.loadFullScreenVideoAd(scene, new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                LogUtil.show("KuaishouAdvert：全屏视频失败 " + code + " " + msg);
                if (listener != null) listener.onFaile();
            }

            @Override
            public void onFullScreenVideoResult(List<KsFullScreenVideoAd> ads) {
                // No ads, a first ad that reports isAdEnable false, or a finished Activity all end
                // as onFaile before anything is shown.
                if (ads == null || ads.isEmpty() || !ads.get(0).isAdEnable() || isGone()) {
                    if (listener != null) listener.onFaile();
                    return;
                }
                KsFullScreenVideoAd ad = ads.get(0);
                ad.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        MoveActionClick.getInstance().advertClick(mActivity, adType, "1", wlid);
                    }

                    @Override
                    public void onPageDismiss() {
                        MoveActionClick.getInstance().advertClick(mActivity, adType, "3", wlid);
                        if (listener != null) listener.onADClosed();
                    }

                    @Override
                    public void onVideoPlayError(int code, int extra) {
                        LogUtil.show("KuaishouAdvert：播放失败 " + code + " " + extra);
                        // A playback error reports onFaile, which can come after onVideoReady if
                        // playback had already started.
                        if (listener != null) listener.onFaile();
                    }

                    @Override
                    public void onVideoPlayEnd() {
                        MoveActionClick.getInstance().advertClick(mActivity, adType, "2", wlid);
                        if (listener != null) listener.onADComplete();
                    }

                    @Override
                    public void onVideoPlayStart() {
                        JkUtils.saveJGTime(mActivity, wlid);
                        MoveActionClick.getInstance().advertClick(mActivity, adType, "0", wlid);
                        // onVideoReady is tied to the start of playback, not to the load.
                        if (listener != null) listener.onVideoReady();
                    }

                    @Override
                    public void onSkippedVideo() {
                    }
                });
                // Passing false to showLandscape plays the video in portrait.
                ad.showFullScreenVideoAd(mActivity, new KsVideoPlayConfig.Builder().showLandscape(false).build());
            }

            @Override
            public void onRequestResult(int adNumber) {
            }
        });
    }
}
