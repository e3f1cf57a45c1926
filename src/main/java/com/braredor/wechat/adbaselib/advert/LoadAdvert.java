/*
 * Runs the app's ad flows for one Activity: splash, interstitial or full-screen, rewarded video,
 * availability checks and info feed. Each flow turns the config entry at a position into a Slot
 * and dispatches on its platform string. The platform loaders' callbacks come back through the
 * listener fields, which the app sets beforehand. The splash is a state machine on a main-thread
 * Handler. Entries are tried in order, and a skipped or failed entry falls through to the next. A
 * watchdog bounds the whole run, and the splashEnded flag guards every exit. Splash state lives in
 * fields, so one instance runs one splash at a time.
 */
package com.braredor.wechat.adbaselib.advert;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.braredor.wechat.adbaselib.R;
import com.braredor.wechat.adbaselib.click.MoveActionClick;
import com.braredor.wechat.adbaselib.dialog.PayAdvertDialog;
import com.braredor.wechat.adbaselib.listener.AdverStateInterface;
import com.braredor.wechat.adbaselib.listener.FullAdInterface;
import com.braredor.wechat.adbaselib.listener.ViewShowInterface;
import com.braredor.wechat.adbaselib.listener.XinxiliuBackInterface;
import com.braredor.wechat.adbaselib.model.bean.JkAdvInfoModel;
import com.braredor.wechat.adbaselib.model.bean.JkShowAdBean;
import com.braredor.wechat.adbaselib.utils.JkUtils;
import com.braredor.wechat.adbaselib.utils.JsonUtil;
import com.braredor.wechat.adbaselib.utils.LogUtil;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.rewardvideo.RewardVideoAD;

import java.util.List;

/**
 * App-facing entry of the ad library. Every slot is looked up in the ad config (the model handed
 * in, else the cached JSON from JkUtils.readInfoInFile) and loaded through the loader of the entry's
 * platform: "0" own ad, "1" GDTAdvert, "2" PangolinAdv, "4" BaiDuAdvert, "6" KuaishouAdvert.
 * A slot with no usable entry is reported as no ad (onNoAD / onFaile / onShow(false)).
 */
public class LoadAdvert {

    /**
     * Label for the skip button; %d is the number of seconds left.
     */
    private static final String SKIP_TEXT = "跳过 %d";
    /**
     * getViewIsShow types: which config list a slot reads.
     */
    public static final int TYPE_JILI = 0;
    public static final int TYPE_NEW_TABLE_SCREEN = 1;
    public static final int TYPE_XINXILIU = 2;
    public static final int TYPE_KAIPING = 3;

    private Activity mActivity;
    private AdStateListener mAdStateListener;
    private FullAdInterface fullAdInterface;
    private ViewShowInterface viewShowInterface;
    /**
     * The watchdog and the countdown are posted to the main looper, so they can touch the skip
     * view directly.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * activity may be null (a detached fragment); every load then reports no ad.
     */
    public LoadAdvert(Activity activity) {
        this.mActivity = activity;
    }

    public void setAdSplashADListener(AdStateListener adStateListener) {
        this.mAdStateListener = adStateListener;
    }

    public FullAdInterface getFullAdInterface() {
        return fullAdInterface;
    }

    public void setFullAdInterface(FullAdInterface fullAdInterface) {
        this.fullAdInterface = fullAdInterface;
    }

    public void setViewShowInterface(ViewShowInterface viewShowInterface) {
        this.viewShowInterface = viewShowInterface;
    }

    // ------------------------------------------------------------------ config

    private JkAdvInfoModel readConfig() {
        // Returns null when there is no Activity or when the cache is empty. Otherwise it returns
        // whatever JsonUtil parses from the cached JSON.
        if (mActivity == null) {
            return null;
        }
        String json = JkUtils.readInfoInFile(mActivity);
        if (JkUtils.isEmpty(json)) {
            return null;
        }
        return JsonUtil.parseJsonToBean(json, JkAdvInfoModel.class);
    }

    private static JkAdvInfoModel.DataBean dataOf(JkAdvInfoModel model) {
        return model == null ? null : model.getData();
    }

    private boolean isActivityGone() {
        if (mActivity == null || mActivity.isFinishing()) {
            return true;
        }
        return Build.VERSION.SDK_INT >= 17 && mActivity.isDestroyed();
    }

    private String noAdText() {
        // The resource lookup needs the Activity, so without one a literal text is used.
        return mActivity == null ? "no ad" : mActivity.getResources().getString(R.string.jk_adv_no);
    }

    /**
     * The values of one config entry that the loaders need. The entry classes share these names
     * but no common type.
     */
    static class Slot {
        String platform;
        String appId;
        String adsId;
        String desc;
        String title;
        String pic;
        String url;
        String text;
        String id;
        String jgtime;
        String adtype;
        boolean showTag;

        static Slot of(JkAdvInfoModel.DataBean.Kaiping e) {
            Slot s = new Slot();
            s.set(e.getPlatform(), e.getPlatformAppId(), e.getPlatformAdsId(), e.getDesc(), e.getOwneradTitle(),
                    e.getOwneradPic(), e.getOwneradUrl(), e.getOwneradText(), e.getId(), e.getJgtime(), e.getAdtype());
            // Only kaiping entries carry showTag; Slots built from the other entry types keep
            // false.
            s.showTag = e.isShowtag();
            return s;
        }

        static Slot of(JkAdvInfoModel.DataBean.Jili e) {
            Slot s = new Slot();
            s.set(e.getPlatform(), e.getPlatformAppId(), e.getPlatformAdsId(), e.getDesc(), e.getOwneradTitle(),
                    e.getOwneradPic(), e.getOwneradUrl(), e.getOwneradText(), e.getId(), e.getJgtime(), e.getAdtype());
            return s;
        }

        static Slot of(JkAdvInfoModel.DataBean.Newtablescreen e) {
            Slot s = new Slot();
            s.set(e.getPlatform(), e.getPlatformAppId(), e.getPlatformAdsId(), e.getDesc(), e.getOwneradTitle(),
                    e.getOwneradPic(), e.getOwneradUrl(), e.getOwneradText(), e.getId(), e.getJgtime(), e.getAdtype());
            return s;
        }

        static Slot of(JkAdvInfoModel.DataBean.Xinxiliu e) {
            Slot s = new Slot();
            s.set(e.getPlatform(), e.getPlatformAppId(), e.getPlatformAdsId(), e.getDesc(), e.getOwneradTitle(),
                    e.getOwneradPic(), e.getOwneradUrl(), e.getOwneradText(), e.getId(), e.getJgtime(), e.getAdtype());
            return s;
        }

        private void set(String platform, String appId, String adsId, String desc, String title, String pic,
                         String url, String text, String id, String jgtime, String adtype) {
            // The platform is stored as "" rather than null, so the equals checks and the log
            // messages never meet null.
            this.platform = platform == null ? "" : platform;
            this.appId = appId;
            this.adsId = adsId;
            this.desc = desc;
            this.title = title;
            this.pic = pic;
            this.url = url;
            this.text = text;
            this.id = id;
            this.jgtime = jgtime;
            this.adtype = adtype;
        }

        /**
         * For example, a jili entry with an empty adtype reports as "jili".
         */
        String adType(String fallback) {
            return JkUtils.isEmpty(adtype) ? fallback : adtype;
        }

        /**
         * An own ad needs both a picture and a link; the title and text may be empty.
         */
        boolean hasOwnAd() {
            return !JkUtils.isEmpty(pic) && !JkUtils.isEmpty(url);
        }

        /**
         * The platform must be one of the four SDK loaders and must have an ads id. appId is not
         * checked here; loadFullSlot checks it only for platform "2".
         */
        boolean hasPlatformAd() {
            return ("1".equals(platform) || "2".equals(platform) || "4".equals(platform) || "6".equals(platform))
                    && !JkUtils.isEmpty(adsId);
        }

        /**
         * For example, " 1234 " becomes 1234. A null or non-numeric id is caught and becomes 0.
         */
        long posIdAsLong() {
            try {
                return Long.parseLong(adsId.trim());
            } catch (Exception e) {
                return 0;
            }
        }
    }

    /**
     * A null list or an out-of-range position gives null, so callers treat a missing position like
     * a missing entry.
     */
    private static <T> T at(List<T> list, int pos) {
        if (list == null || pos < 0 || pos >= list.size()) {
            return null;
        }
        return list.get(pos);
    }

    /**
     * The entry's jgtime is the interval since its last show; an entry inside it is not shown.
     */
    private boolean intervalPassed(Slot slot) {
        // The last show time is the one every loader saves with saveJGTime under this entry id
        // when the ad is exposed.
        long last = JkUtils.getJGTime(mActivity, slot.id);
        return JkUtils.compareTime(last, JkUtils.parseInt(slot.jgtime));
    }

    // ------------------------------------------------------------------ splash

    private ViewGroup splashContainer;
    private TextView splashSkipView;
    private List<JkAdvInfoModel.DataBean.Kaiping> splashList;
    private int splashShowTime;
    private int splashTimeOut;
    private int splashMaxWait;
    /**
     * Set once the app has been told the splash is over; every later splash event checks it and
     * stops.
     */
    private boolean splashEnded;
    /**
     * Set once an ad is on screen. After that the watchdog counts as a dismiss rather than as no
     * ad.
     */
    private boolean splashShown;
    /**
     * Seconds left on an own splash, shown on the skip view.
     */
    private int splashCountDown;

    /**
     * Ends the splash when nothing final arrived in time: before a show it counts as no ad, after
     * a show as dismissed.
     */
    private final Runnable splashWatchdog = new Runnable() {
        // With the defaults, the first arming waits 3000 + 0 + 5000 = 8000 ms. splashPresented
        // re-arms it to showTime + maxWait counted from the moment of the show.
        @Override
        public void run() {
            LogUtil.show("Ad_loadSplashAd：超时");
            if (splashShown) {
                endSplashDismiss();
            } else {
                endSplashNoAd("开屏广告超时");
            }
        }
    };

    private final Runnable splashTick = new Runnable() {
        @Override
        public void run() {
            if (splashEnded) {
                return;
            }
            // With showTime 5000, the count starts at 5. The label then reads 4, 3, 2, 1, one
            // second apart, and the fifth tick reaches 0 and dismisses.
            splashCountDown--;
            if (splashCountDown <= 0) {
                endSplashDismiss();
                return;
            }
            if (splashSkipView != null) {
                splashSkipView.setText(String.format(SKIP_TEXT, splashCountDown));
            }
            mHandler.postDelayed(this, 1000);
        }
    };

    /**
     * Shows the first usable kaiping entry in container and always ends in exactly one of
     * onAdDismiss or onNoAD (onAdClick may come before onAdDismiss).
     *
     * @param showTime  how long the ad stays, ms (0 = 5000)
     * @param timeOut   how long the platform may take to fetch, ms (0 = 3000)
     * @param maxWait   extra grace, ms, before the watchdog ends the splash itself
     */
    public void loadSplashAd(JkAdvInfoModel model, ViewGroup container, TextView skipView, int showTime, int timeOut, int maxWait) {
        // Resetting the flags lets the same instance run another splash after an earlier one has
        // ended.
        splashEnded = false;
        splashShown = false;
        splashContainer = container;
        splashSkipView = skipView;
        // Values of 0 or below take the defaults. A negative maxWait is clamped to 0 on the next
        // line.
        splashShowTime = showTime > 0 ? showTime : 5000;
        splashTimeOut = timeOut > 0 ? timeOut : 3000;
        splashMaxWait = Math.max(maxWait, 0);
        JkAdvInfoModel.DataBean data = dataOf(model);
        // A model passed in is used first. The cached config is read only when that model is null
        // or has no kaiping list.
        if (data == null || JkUtils.isEmpty(data.getKaiping())) {
            data = dataOf(readConfig());
        }
        // A missing container or Activity, or no entries, ends as no ad at once, before any timer
        // is posted.
        if (isActivityGone() || container == null || data == null || JkUtils.isEmpty(data.getKaiping())) {
            endSplashNoAd(noAdText());
            return;
        }
        splashList = data.getKaiping();
        // Armed before the first entry, so a platform that never answers still ends the splash.
        mHandler.postDelayed(splashWatchdog, splashTimeOut + splashMaxWait + splashShowTime);
        loadSplashEntry(0);
    }

    private void loadSplashEntry(int pos) {
        // Stops the fall-through chain once the splash has ended, for example when an SDK onNoAD
        // arrives after the watchdog fired.
        if (splashEnded) {
            return;
        }
        if (isActivityGone()) {
            endSplashNoAd(noAdText());
            return;
        }
        JkAdvInfoModel.DataBean.Kaiping entry = at(splashList, pos);
        if (entry == null) {
            endSplashNoAd(noAdText());
            return;
        }
        Slot slot = Slot.of(entry);
        // An entry still inside its interval passes straight to the next one. The recursion is no
        // deeper than the list is long.
        if (!intervalPassed(slot)) {
            LogUtil.show("Ad_loadSplashAd：间隔时间不展示 " + slot.id);
            loadSplashEntry(pos + 1);
            return;
        }
        // Only GDT ("1") and own ("0") entries can fill a splash.
        if ("1".equals(slot.platform) && slot.hasPlatformAd()) {
            loadGdtSplash(slot, pos);
        } else if ("0".equals(slot.platform) && slot.hasOwnAd()) {
            loadOwnSplash(slot, pos);
        } else {
            // Other platforms have no splash loader here; the next entry is tried.
            LogUtil.show("Ad_loadSplashAd：跳过 platform=" + slot.platform);
            loadSplashEntry(pos + 1);
        }
    }

    private void loadGdtSplash(final Slot slot, final int pos) {
        GDTAdvert gdtAdvert = new GDTAdvert(mActivity);
        gdtAdvert.setGdtStateListener(new AdverStateInterface() {
            @Override
            public void onAdDismiss() {
                endSplashDismiss();
            }

            @Override
            public void onNoAD(String msg) {
                LogUtil.show("Ad_loadSplashAd：广点通无广告 " + msg);
                // A GDT no-ad answer falls through to the next entry instead of ending the splash.
                loadSplashEntry(pos + 1);
            }

            @Override
            public void onAdShow() {
                splashPresented();
            }

            @Override
            public void onAdClick(boolean click) {
                // Clicks that arrive after the splash has ended are not passed on.
                if (mAdStateListener != null && !splashEnded) {
                    mAdStateListener.onAdClick(click);
                }
            }
        });
        // The container and the skip view go to GDT to draw into, together with this splash's show
        // time and fetch timeout.
        gdtAdvert.fetchSplashAD(splashContainer, splashSkipView, slot.appId, slot.adsId, splashShowTime, slot.id,
                "", 0, 0, splashTimeOut, slot.showTag);
    }

    private void loadOwnSplash(final Slot slot, final int pos) {
        // Clears the container so that nothing left from an earlier entry shows behind the
        // picture.
        splashContainer.removeAllViews();
        final ImageView imageView = new ImageView(mActivity);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        splashContainer.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        Glide.with(mActivity).asBitmap().load(slot.pic).into(new ImageViewTarget<Bitmap>(imageView) {
            @Override
            protected void setResource(Bitmap resource) {
                // A picture arriving after the splash ended, or after it was already shown, is
                // ignored.
                if (resource == null || splashEnded || splashShown) {
                    return;
                }
                imageView.setImageBitmap(resource);
                // Records this show so that intervalPassed holds the entry back on later splashes.
                JkUtils.saveJGTime(mActivity, slot.id);
                MoveActionClick.getInstance().advertClick(mActivity, "kaiping", "0", slot.id);
                if (mAdStateListener != null) {
                    mAdStateListener.ownAdSet(new JkShowAdBean(slot.id, slot.adType("kaiping"), slot.title,
                            slot.pic, slot.url, slot.text));
                }
                splashPresented();
                // Whole seconds, at least 1. For example, 2500 ms gives 2, and 800 ms gives 0,
                // which is raised to 1.
                splashCountDown = Math.max(1, splashShowTime / 1000);
                if (splashSkipView != null) {
                    splashSkipView.setVisibility(View.VISIBLE);
                    splashSkipView.setText(String.format(SKIP_TEXT, splashCountDown));
                    splashSkipView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Skipping ends the splash the same way as the countdown running out.
                            endSplashDismiss();
                        }
                    });
                }
                // The first tick comes one second after the show, and each tick re-posts itself.
                mHandler.postDelayed(splashTick, 1000);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                if (splashEnded || splashShown) {
                    return;
                }
                LogUtil.show("Ad_loadSplashAd：自有广告图片失败");
                // Only this entry's image view is removed before the next entry is tried.
                splashContainer.removeView(imageView);
                loadSplashEntry(pos + 1);
            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before the picture is shown, or after the end, do nothing.
                if (!splashShown || splashEnded) {
                    return;
                }
                MoveActionClick.getInstance().advertClick(mActivity, "kaiping", "1", slot.id);
                // The click stops only the countdown. The watchdog re-armed at show time stays, so
                // the splash still ends as a dismiss after showTime + maxWait.
                mHandler.removeCallbacks(splashTick);
                if (mAdStateListener != null) {
                    mAdStateListener.onAdClick(true);
                }
                JkUtils.jmupToApp(slot.url, mActivity, slot.title);
            }
        });
    }

    private void splashPresented() {
        if (splashEnded) {
            return;
        }
        splashShown = true;
        // The watchdog is moved from the fetch deadline to a deadline counted from the show.
        mHandler.removeCallbacks(splashWatchdog);
        mHandler.postDelayed(splashWatchdog, splashShowTime + splashMaxWait);
        if (mAdStateListener != null) {
            mAdStateListener.onAdShow();
        }
    }

    private void endSplashDismiss() {
        // Repeated or late calls do nothing, so onAdDismiss reaches the app at most once per
        // splash.
        if (splashEnded) {
            return;
        }
        splashEnded = true;
        mHandler.removeCallbacks(splashWatchdog);
        mHandler.removeCallbacks(splashTick);
        if (mAdStateListener != null) {
            mAdStateListener.onAdDismiss();
        }
    }

    private void endSplashNoAd(String message) {
        // Shares the splashEnded flag with endSplashDismiss, so whichever ending comes first wins
        // and the other is ignored.
        if (splashEnded) {
            return;
        }
        splashEnded = true;
        mHandler.removeCallbacks(splashWatchdog);
        mHandler.removeCallbacks(splashTick);
        if (mAdStateListener != null) {
            mAdStateListener.onNoAD(message);
        }
    }

    // ------------------------------------------------------------------ full screen / reward

    private void fullFail(String why) {
        LogUtil.show("Ad_loadNewFullAlert：" + why);
        if (fullAdInterface != null) {
            fullAdInterface.onFaile();
        }
    }

    /**
     * Forwards the GDT full-screen / reward callbacks to fullAdInterface, showing the ad once it
     * is cached.
     */
    private GDTAdvert.GDTFullScreenInterface gdtForward(final GDTAdvert gdtAdvert) {
        return new GDTAdvert.GDTFullScreenInterface() {
            @Override
            public void loadSuccess(RewardVideoAD rewardVideoAD) {
            }

            @Override
            public void onVideoReady() {
                if (fullAdInterface != null) fullAdInterface.onVideoReady();
            }

            @Override
            public void onADClosed() {
                if (fullAdInterface != null) fullAdInterface.onADClosed();
            }

            @Override
            public void onFaile() {
                if (fullAdInterface != null) fullAdInterface.onFaile();
            }

            @Override
            public void onSuccess(UnifiedInterstitialAD iad) {
                // An interstitial is shown only while the Activity is alive; otherwise it is
                // dropped without any callback.
                if (!isActivityGone()) {
                    gdtAdvert.showFullScreen();
                }
            }

            @Override
            public void onADComplete() {
                if (fullAdInterface != null) fullAdInterface.onADComplete();
            }
        };
    }

    /**
     * New interstitial / full-screen video of page slot pos (the newtablescreen entry at pos).
     * Ends in FullAdInterface: onFaile, or onVideoReady … onADClosed.
     */
    public void loadNewFullAlert(int pos) {
        if (isActivityGone()) {
            fullFail("activity gone");
            return;
        }
        // Reads only the cached config; no model can be passed to this flow.
        JkAdvInfoModel.DataBean data = dataOf(readConfig());
        JkAdvInfoModel.DataBean.Newtablescreen entry = data == null ? null : at(data.getNewtablescreen(), pos);
        if (entry == null) {
            fullFail("无插屏配置 pos=" + pos);
            return;
        }
        Slot slot = Slot.of(entry);
        // Interstitials honour the entry interval; loadVedioAd runs no such check.
        if (!intervalPassed(slot)) {
            fullFail("间隔时间不展示 " + slot.id);
            return;
        }
        loadFullSlot(slot, slot.adType("newtablescreen"), false);
    }

    /**
     * Rewarded video of slot pos (the jili entry at pos). The reward belongs to onADClosed.
     */
    public void loadVedioAd(int pos) {
        if (isActivityGone()) {
            fullFail("activity gone");
            return;
        }
        JkAdvInfoModel.DataBean data = dataOf(readConfig());
        JkAdvInfoModel.DataBean.Jili entry = data == null ? null : at(data.getJili(), pos);
        if (entry == null) {
            fullFail("无激励视频配置 pos=" + pos);
            return;
        }
        Slot slot = Slot.of(entry);
        loadFullSlot(slot, slot.adType("jili"), true);
    }

    private void loadFullSlot(Slot slot, String adType, boolean reward) {
        // GDT goes through gdtForward, and reward picks loadJili over loadFullScreenAd. The other
        // SDK loaders get fullAdInterface directly. Platform "2" also needs an appId.
        if ("1".equals(slot.platform) && slot.hasPlatformAd()) {
            GDTAdvert gdtAdvert = new GDTAdvert(mActivity);
            gdtAdvert.setGdtFullScreenInterface(gdtForward(gdtAdvert));
            if (reward) {
                gdtAdvert.loadJili(slot.appId, slot.adsId, slot.id);
            } else {
                gdtAdvert.loadFullScreenAd(slot.adsId, adType, slot.id);
            }
        } else if ("2".equals(slot.platform) && slot.hasPlatformAd() && !JkUtils.isEmpty(slot.appId)) {
            new PangolinAdv(mActivity, slot.appId, slot.desc).loadFullScreenAd(slot.adsId, adType, slot.id, fullAdInterface);
        } else if ("4".equals(slot.platform) && slot.hasPlatformAd()) {
            new BaiDuAdvert(mActivity).loadFullScreenAd(slot.adsId, adType, slot.id, fullAdInterface);
        } else if ("6".equals(slot.platform) && slot.hasPlatformAd()) {
            // A malformed ads id reaches Kuaishou as position 0.
            new KuaishouAdvert(mActivity).loadFullScreenAd(slot.posIdAsLong(), adType, slot.id, fullAdInterface);
        } else if ("0".equals(slot.platform) && slot.hasOwnAd() && !reward) {
            showOwnFull(slot, adType);
        } else {
            fullFail("无可用广告 platform=" + slot.platform);
        }
    }

    /**
     * An own interstitial: the picture in PayAdvertDialog; shown = onVideoReady, closed = onADClosed.
     */
    private void showOwnFull(Slot slot, String adType) {
        PayAdvertDialog dialog = new PayAdvertDialog(mActivity, slot.title, slot.pic, slot.pic, slot.url, "", 0, slot.id);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (fullAdInterface != null) {
                    fullAdInterface.onADClosed();
                }
            }
        });
        dialog.show();
        // The interval is recorded and readiness reported as soon as the dialog is shown; its
        // dismissal later reports onADClosed.
        JkUtils.saveJGTime(mActivity, slot.id);
        if (fullAdInterface != null) {
            fullAdInterface.onVideoReady();
        }
    }

    // ------------------------------------------------------------------ availability

    /**
     * Reports through ViewShowInterface.onShow whether slot pos of the given type has an ad to
     * show: type 0 jili (rewarded video), 1 newtablescreen, 2 xinxiliu, 3 kaiping.
     */
    public void getViewIsShow(int pos, int type) {
        // Checks the config only. Nothing is loaded and no interval is checked. An unknown type or
        // a missing position reports false.
        boolean isShow = false;
        JkAdvInfoModel.DataBean data = dataOf(readConfig());
        if (data != null && mActivity != null) {
            Slot slot = null;
            switch (type) {
                case TYPE_JILI:
                    JkAdvInfoModel.DataBean.Jili jili = at(data.getJili(), pos);
                    slot = jili == null ? null : Slot.of(jili);
                    break;
                case TYPE_NEW_TABLE_SCREEN:
                    JkAdvInfoModel.DataBean.Newtablescreen nts = at(data.getNewtablescreen(), pos);
                    slot = nts == null ? null : Slot.of(nts);
                    break;
                case TYPE_XINXILIU:
                    JkAdvInfoModel.DataBean.Xinxiliu xxl = at(data.getXinxiliu(), pos);
                    slot = xxl == null ? null : Slot.of(xxl);
                    break;
                case TYPE_KAIPING:
                    JkAdvInfoModel.DataBean.Kaiping kp = at(data.getKaiping(), pos);
                    slot = kp == null ? null : Slot.of(kp);
                    break;
                default:
                    break;
            }
            if (slot != null) {
                // A rewarded video needs a platform video; own ads count for the other types.
                isShow = slot.hasPlatformAd() || (type != TYPE_JILI && "0".equals(slot.platform) && slot.hasOwnAd());
            }
        }
        // onShow fires even when the answer is false; without a ViewShowInterface the result is
        // lost.
        if (viewShowInterface != null) {
            viewShowInterface.onShow(isShow, type);
        }
    }

    // ------------------------------------------------------------------ info feed

    /**
     * Fills container with the info-feed ad of slot pos through CusInfoAdAlert. The container
     * stays hidden until an ad is in it and is hidden again when every entry failed.
     *
     * @param widthDp  ad width in dp (0 = full width)
     * @param heightDp ad height in dp (0 = automatic)
     */
    public void loadInfoAd(final ViewGroup container, int widthDp, int heightDp, int pos) {
        if (container == null) {
            return;
        }
        // Hiding first keeps a stale ad out of view while loading. A gone Activity then leaves the
        // container hidden, with no callback.
        container.setVisibility(View.GONE);
        if (isActivityGone()) {
            return;
        }
        CusInfoAdAlert cusInfoAdAlert = new CusInfoAdAlert(mActivity);
        cusInfoAdAlert.setXinxiliuBackInterface(new XinxiliuBackInterface() {
            @Override
            public void onSuccess(List list) {
            }

            @Override
            public void onFaile() {
                LogUtil.show("Ad_loadInfoAd：无信息流广告");
                container.removeAllViews();
                container.setVisibility(View.GONE);
            }
        });
        // Both the feed failure callback and onNoAD clear and hide the container. The other state
        // callbacks are ignored.
        cusInfoAdAlert.loadInfo(container, widthDp, heightDp, pos, 1, "info_" + pos, null, new AdStateListener() {
            @Override
            public void onAdDismiss() {
            }

            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdClick(boolean click) {
            }

            @Override
            public void onNoAD(String message) {
                LogUtil.show("Ad_loadInfoAd：" + message);
                container.removeAllViews();
                container.setVisibility(View.GONE);
            }

            @Override
            public void ownAdSet(JkShowAdBean bean) {
            }
        }, 1);
    }

    /**
     * Splash and slot state as the app sees it.
     */
    public interface AdStateListener {
        void onAdDismiss();

        void onAdShow();

        void onAdClick(boolean click);

        void onNoAD(String message);

        /**
         * For an own splash entry, this receives the entry's data when its picture appears, just
         * before onAdShow.
         */
        void ownAdSet(JkShowAdBean bean);
    }
}
