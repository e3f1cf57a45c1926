/*
 * Loads Baidu mobads feed ads and full-screen videos for one Activity and reports through listener
 * fields. For a feed, one response is rendered per non-null container, up to three. The whole list
 * then goes to XinxiliuBackInterface and the first response, wrapped in AdResponseBean, goes to
 * ChangeAdverInterface. An empty list, an SDK failure or no ad becomes
 * ChangeAdverInterface.onFaile with the wlid. A finished Activity drops the result without any
 * callback. The full-screen video object is kept in a field so that the download callbacks can
 * show it. Its exposure, click, completion and close reach MoveActionClick as "0" to "3" and are
 * forwarded to FullAdInterface. The listeners are read only when a callback fires.
 */
package com.braredor.wechat.adbaselib.advert;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.braredor.wechat.adbaselib.click.MoveActionClick;
import com.braredor.wechat.adbaselib.listener.ChangeAdverInterface;
import com.braredor.wechat.adbaselib.listener.FullAdInterface;
import com.braredor.wechat.adbaselib.listener.XinxiliuBackInterface;
import com.braredor.wechat.adbaselib.model.bean.AdResponseBean;
import com.braredor.wechat.adbaselib.utils.DensityUtil;
import com.braredor.wechat.adbaselib.utils.JkUtils;
import com.braredor.wechat.adbaselib.utils.LogUtil;
import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;

import java.util.List;

/**
 * Baidu (百度) self-rendered feed ads and full-screen videos.
 */
public class BaiDuAdvert {

    /**
     * Ad type that MoveActionClick receives for feed exposures and clicks.
     */
    private static final String AD_TYPE_FEED = "xinxiliu";

    private Activity mActivity;
    private XinxiliuBackInterface xinxiliuBackInterface;
    private ChangeAdverInterface changeAdverInterface;
    /**
     * Kept so that show() can reach the ad from the download callbacks. Each loadFullScreenAd call
     * replaces it.
     */
    private FullScreenVideoAd mFullScreenVideoAd;

    public BaiDuAdvert(Activity activity) {
        this.mActivity = activity;
    }

    public void setXinxiliuBackInterface(XinxiliuBackInterface xinxiliuBackInterface) {
        this.xinxiliuBackInterface = xinxiliuBackInterface;
    }

    public void setChangeAdverInterface(ChangeAdverInterface changeAdverInterface) {
        this.changeAdverInterface = changeAdverInterface;
    }

    /**
     * Activity.isDestroyed exists only from API 17, so on older systems only isFinishing counts.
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
     * Loads feed material; item i is rendered as a card into container i (1-3).
     */
    public void loadXinxiliuAd(final ViewGroup container, final ViewGroup container2, final ViewGroup container3,
                               String adsId, final String wlid) {
        BaiduNativeManager manager = new BaiduNativeManager(mActivity, adsId);
        RequestParameters parameters = new RequestParameters.Builder().downloadAppConfirmPolicy(1).build();
        manager.loadFeedAd(parameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                // The empty check runs before isGone, so "no ad" is still reported after the
                // Activity finishes, while a real result is then dropped.
                if (list == null || list.isEmpty()) {
                    fail(wlid, "无广告");
                    return;
                }
                if (isGone()) {
                    return;
                }
                ViewGroup[] containers = {container, container2, container3};
                // The loop is bounded by both lengths. With 2 responses, container and container2
                // get a card and container3 is left untouched. With 5 responses, only 3 are
                // rendered, but all 5 go to onSuccess. A null container is skipped by index, so
                // response i never moves to another container.
                for (int i = 0; i < list.size() && i < containers.length; i++) {
                    if (containers[i] != null) {
                        renderCard(containers[i], list.get(i), wlid);
                    }
                }
                if (xinxiliuBackInterface != null) {
                    xinxiliuBackInterface.onSuccess(list);
                }
                if (changeAdverInterface != null) {
                    AdResponseBean bean = new AdResponseBean();
                    // list.get(0) cannot fail here because an empty list has already returned.
                    bean.setNrAd(list.get(0));
                    changeAdverInterface.onSuccess(bean);
                }
            }

            @Override
            public void onNativeFail(int code, String message) {
                LogUtil.show("BaiDuAdvert：信息流失败 " + code + " " + message);
                fail(wlid, message);
            }

            @Override
            public void onNoAd(int code, String message) {
                LogUtil.show("BaiDuAdvert：信息流无广告 " + code + " " + message);
                fail(wlid, message);
            }
        });
    }

    /**
     * A picture-over-text card: image, title and description, registered with the SDK for
     * exposure and clicks.
     */
    private void renderCard(final ViewGroup container, NativeResponse response, final String wlid) {
        LinearLayout card = new LinearLayout(mActivity);
        card.setOrientation(LinearLayout.VERTICAL);
        int padding = DensityUtil.dip2px(mActivity, 8);
        card.setPadding(padding, padding, padding, padding);
        final ImageView image = new ImageView(mActivity);
        image.setAdjustViewBounds(true);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        card.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView title = new TextView(mActivity);
        title.setTextColor(Color.BLACK);
        title.setText(response.getTitle());
        card.addView(title);
        TextView desc = new TextView(mActivity);
        desc.setTextColor(Color.GRAY);
        desc.setText(response.getDesc());
        card.addView(desc);

        // Falls back to the icon when the response has no large image.
        String imgUrl = JkUtils.isEmpty(response.getImageUrl()) ? response.getIconUrl() : response.getImageUrl();
        Glide.with(mActivity).asBitmap().load(imgUrl).into(new ImageViewTarget<Bitmap>(image) {
            @Override
            protected void setResource(Bitmap resource) {
                if (resource != null) {
                    image.setImageBitmap(resource);
                }
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                // Only the picture is hidden on failure; the title and description stay in the
                // card.
                image.setVisibility(View.GONE);
            }
        });

        // Clearing first means a reload replaces the previous card instead of stacking a second
        // one. The container is made visible only now.
        container.removeAllViews();
        container.addView(card);
        container.setVisibility(View.VISIBLE);
        // The whole card is registered, so a tap anywhere on it counts as an ad click.
        response.registerViewForInteraction(card, new NativeResponse.AdInteractionListener() {
            @Override
            public void onADExposed() {
                // Saves the show time under wlid. LoadAdvert.intervalPassed reads it back for the
                // same entry id to hold the entry until its jgtime interval has passed.
                JkUtils.saveJGTime(mActivity, wlid);
                // Code "0" marks an exposure and "1" a click. The full-screen path adds "2" for
                // completion and "3" for close.
                MoveActionClick.getInstance().advertClick(mActivity, AD_TYPE_FEED, "0", wlid);
            }

            @Override
            public void onADExposureFailed(int reason) {
                LogUtil.show("BaiDuAdvert：曝光失败 " + reason);
            }

            @Override
            public void onAdClick() {
                MoveActionClick.getInstance().advertClick(mActivity, AD_TYPE_FEED, "1", wlid);
                if (changeAdverInterface != null) {
                    changeAdverInterface.onClick();
                }
            }
        });
    }

    /**
     * Full-screen video: shown once downloaded. Ends in listener.onFaile or onVideoReady …
     * onADClosed.
     */
    public void loadFullScreenAd(String adsId, final String adType, final String wlid, final FullAdInterface listener) {
        mFullScreenVideoAd = new FullScreenVideoAd(mActivity, adsId, new FullScreenVideoAd.FullScreenVideoAdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailed(String reason) {
                LogUtil.show("BaiDuAdvert：全屏视频失败 " + reason);
                if (listener != null) listener.onFaile();
            }

            @Override
            public void onVideoDownloadSuccess() {
                // Called from both download outcomes. show() then decides on isReady.
                show(listener);
            }

            @Override
            public void onVideoDownloadFailed() {
                // The video can still stream when the ad itself is ready.
                show(listener);
            }

            @Override
            public void onAdShow() {
                JkUtils.saveJGTime(mActivity, wlid);
                MoveActionClick.getInstance().advertClick(mActivity, adType, "0", wlid);
                // onVideoReady fires when the ad is actually shown, not when it is loaded.
                if (listener != null) listener.onVideoReady();
            }

            @Override
            public void onAdClick() {
                MoveActionClick.getInstance().advertClick(mActivity, adType, "1", wlid);
            }

            @Override
            public void playCompletion() {
                MoveActionClick.getInstance().advertClick(mActivity, adType, "2", wlid);
                if (listener != null) listener.onADComplete();
            }

            @Override
            public void onAdSkip(float playScale) {
            }

            @Override
            public void onAdClose(float playScale) {
                MoveActionClick.getInstance().advertClick(mActivity, adType, "3", wlid);
                if (listener != null) listener.onADClosed();
            }
        });
        mFullScreenVideoAd.load();
    }

    private void show(FullAdInterface listener) {
        // An ad that is missing or not ready returns without telling the listener. Only a gone
        // Activity is reported as a failure here.
        if (mFullScreenVideoAd == null || !mFullScreenVideoAd.isReady()) {
            return;
        }
        if (isGone()) {
            if (listener != null) listener.onFaile();
            return;
        }
        mFullScreenVideoAd.show();
    }
}
