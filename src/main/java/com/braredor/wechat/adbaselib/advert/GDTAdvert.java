/*
 * Wraps splash, banner, interstitial, full-screen, reward-video, express-template and
 * self-rendered native ads from the ad SDK behind one object. A caller registers listeners through
 * the setters, then calls a load method. Several loaders call initHanlder to build a MyHandler
 * that turns integer message codes posted from SDK callbacks into calls on those listeners. Some
 * fields are shared across ad kinds: iad serves both the interstitial and full-screen paths,
 * mAdManager and mAQuery are overwritten by every native load, and container and isPreloadVideo
 * link the express loader to mediaListener. Exposure and click events are reported to
 * MoveActionClick with a type string and a code such as "0" on show or "1" on click.
 */
package com.braredor.wechat.adbaselib.advert;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.braredor.wechat.adbaselib.R;
import com.braredor.wechat.adbaselib.base.MyHandler;
import com.braredor.wechat.adbaselib.click.MoveActionClick;
import com.braredor.wechat.adbaselib.dialog.GDTCusDialog;
import com.braredor.wechat.adbaselib.listener.AdDestroyInterface;
import com.braredor.wechat.adbaselib.listener.AdInfoInterface;
import com.braredor.wechat.adbaselib.listener.AdverStateInterface;
import com.braredor.wechat.adbaselib.listener.ChangeAdverInterface;
import com.braredor.wechat.adbaselib.listener.CustomAdInterface;
import com.braredor.wechat.adbaselib.listener.FAdverStateInterface;
import com.braredor.wechat.adbaselib.listener.FloatActivityInterface;
import com.braredor.wechat.adbaselib.listener.FloatAdInterface;
import com.braredor.wechat.adbaselib.listener.ServiceInterface;
import com.braredor.wechat.adbaselib.listener.XinxiliuBackInterface;
import com.braredor.wechat.adbaselib.model.bean.AdResponseBean;
import com.braredor.wechat.adbaselib.utils.ClickUtils;
import com.braredor.wechat.adbaselib.utils.DensityUtil;
import com.braredor.wechat.adbaselib.utils.JkUtils;
import com.braredor.wechat.adbaselib.utils.LogUtil;
import com.braredor.wechat.adbaselib.view.JkCornerTransform;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;

/**
 * Holds either an Activity or a plain Context, depending on the constructor used. Every loader
 * except loadOutFloat and loadCusAlert reads the Activity field, so those loaders need an instance
 * built from an Activity.
 */
public class GDTAdvert {

    /**
     * Listener fields stay null until their setters run, and each use below checks for null, so
     * any of them may be left unset.
     */
    private AdverStateInterface adverStateInterface;
    private FAdverStateInterface fAdverStateInterface;
    private GDTFullScreenInterface gdtFullScreenInterface;
    private XinxiliuBackInterface xinxiliuBackInterface;
    private AdInfoInterface adInfoInterface;
    private FloatActivityInterface floatActivityInterface;
    private ChangeAdverInterface changeAdverInterface;
    private FloatAdInterface floatAdInterface;
    private ServiceInterface serviceInterface;
    private CustomAdInterface customAdInterface;
    /**
     * Set to each entry in turn while the express loader loops over its results, so after a load
     * it holds the last entry of the list, which is not necessarily one placed in a container.
     */
    private NativeExpressADView nativeExpressADView;
    /**
     * Results of the most recent express load; the next load destroys every view in it before
     * replacing it.
     */
    private List<NativeExpressADView> nativeExpressADViews;

    /**
     * Given each new banner view as soon as getBanner creates it, so the caller can destroy it
     * later.
     */
    private AdDestroyInterface adDestroyInterface;

    /**
     * Leaves baseContext null.
     */
    public GDTAdvert(Activity context) {
        this.context = context;
    }

    /**
     * Leaves the Activity field null, which most loaders dereference.
     */
    public GDTAdvert(Context baseContext) {
        this.baseContext = baseContext;
    }

    public void setXinxiliuBackInterface(XinxiliuBackInterface xinxiliuBackInterface) {
        this.xinxiliuBackInterface = xinxiliuBackInterface;
    }

    public void setAdDestroyInterface(AdDestroyInterface adDestroyInterface) {
        this.adDestroyInterface = adDestroyInterface;
    }

    //外部获取 用于销毁资源的view
    public NativeExpressADView getNativeExpressADView() {
        return nativeExpressADView;
    }

    /**
     * Null until the first banner load; afterwards, the banner made by the latest getBanner call.
     */
    public UnifiedBannerView getBv() {
        return bv;
    }

    /**
     * The interstitial path and the full-screen path both store their ad here, so whichever loaded
     * last owns it.
     */
    public UnifiedInterstitialAD getIad() {
        return iad;
    }

    /**
     * Receives show, dismiss, click and no-ad events from the splash, express, interstitial and
     * native loaders.
     */
    public void setGdtStateListener(AdverStateInterface adverStateInterface) {
        this.adverStateInterface = adverStateInterface;
    }

    public void setGdtFullScreenInterface(GDTFullScreenInterface gdtFullScreenInterface) {
        this.gdtFullScreenInterface = gdtFullScreenInterface;
    }

    /**
     * The splash dismiss callback clears this field after notifying it.
     */
    public void setfAdverStateInterface(FAdverStateInterface fAdverStateInterface) {
        this.fAdverStateInterface = fAdverStateInterface;
    }

    public void setAdInfoInterface(AdInfoInterface adInfoInterface) {
        this.adInfoInterface = adInfoInterface;
    }

    public void setFloatActivityInterface(FloatActivityInterface floatActivityInterface) {
        this.floatActivityInterface = floatActivityInterface;
    }

    public void setChangeAdverInterface(ChangeAdverInterface changeAdverInterface) {
        this.changeAdverInterface = changeAdverInterface;
    }

    public void setFloatAdInterface(FloatAdInterface floatAdInterface) {
        this.floatAdInterface = floatAdInterface;
    }

    public void setServiceInterface(ServiceInterface serviceInterface) {
        this.serviceInterface = serviceInterface;
    }

    public void setCustomAdInterface(CustomAdInterface customAdInterface) {
        this.customAdInterface = customAdInterface;
    }

    /**
     * 优量汇 原生模板广告 信息流
     */
    private Activity context;
    private Context baseContext;
    /**
     * Reassigned by loadGDTCusExpress, loadGDTTOPExpress and loadOutFloat; the express-template
     * loader uses a local variable with the same name instead.
     */
    private NativeUnifiedAD mAdManager;
    /**
     * Rebuilt around the newly inflated layout by each native load.
     */
    private AQuery mAQuery;
    /**
     * Parsed from startType in fetchSplashAD, or 0 when startType is empty.
     */
    private int radio;
    /**
     * Number of ads the express loader asks for; it starts at 1 and keeps its previous value when
     * a non-positive count is passed.
     */
    private int size = 1;
    /**
     * Written for each result in onADLoaded and set true again by the calling thread after the
     * load thread starts.
     */
    private boolean isPreloadVideo;
    /**
     * Read by mediaListener when a video result finishes caching, so it refers to the first
     * container of the latest express load.
     */
    private ViewGroup container;

    /**
     * Requests express-template ads on a new thread. Non-video results at list indexes 0, 1 and 2
     * are placed into container, container2 and container3. Video results are rendered here and
     * later added to container by mediaListener. A width or height of 0 becomes full width or auto
     * height.
     */
    public void loadGDTXinXiLiu(ViewGroup container, ViewGroup container2, ViewGroup container3, final String appId, final String advId,
                                final int width, final int height, String id, String adsType, int size) {
        // The handler must exist before the SDK can call back, because the error and show
        // notifications below are posted to it.
        initHanlder();
        // Example: size 3 loads three ads; size 0 keeps the stored count, which is 1 on a fresh
        // instance.
        if (size > 0) {
            this.size = size;
        }
        // The SDK object is created, and loadAD is called, on this background thread. Only
        // failures and show events go through the handler; the rest of onADLoaded works on the
        // views directly.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Only NumberFormatException is caught, and it is ignored. Any other exception
                // thrown while building or loading ends this thread without a callback.
                try {
                    NativeExpressAD mAdManager = new NativeExpressAD(context, getMyADSize(width, height), appId, advId, new NativeExpressAD.NativeExpressADListener() {
                        @Override
                        public void onNoAD(AdError error) {
                            // Code 292 makes the handler pass the message to
                            // adverStateInterface.onNoAD and to changeAdverInterface.onFaile with
                            // "1" as the id.
                            Message message = new Message();
                            message.what = 292;
                            message.obj = error.getErrorMsg();
                            handler.sendMessage(message);
                        }

                        @Override
                        public void onADLoaded(List<NativeExpressADView> list) {
                            // Results that arrive after the Activity is finishing or destroyed are
                            // dropped. isDestroyed exists only from API 17, hence the version
                            // guard.
                            if (context.isFinishing()) {
                                return;
                            }
                            if (Build.VERSION.SDK_INT >= 17) {
                                if (context.isDestroyed()) {
                                    return;
                                }
                            }
                            // All three containers are emptied and made visible before placement,
                            // even if this load fills fewer of them.
                            if (container != null) {
                                container.removeAllViews();
                                container.setVisibility(View.VISIBLE);
                            }
                            if (container2 != null) {
                                container2.removeAllViews();
                                container2.setVisibility(View.VISIBLE);
                            }
                            if (container3 != null) {
                                container3.removeAllViews();
                                container3.setVisibility(View.VISIBLE);
                            }
                            // The previously held views are destroyed before the list is
                            // reassigned, so each load releases the views from the load before it.
                            if (nativeExpressADViews != null) {
                                for (NativeExpressADView view : nativeExpressADViews) {
                                    view.destroy();
                                }
                            }
                            nativeExpressADViews = list;
                            // Example with results [image, video, image]: index 0 goes to
                            // container; index 1 is preloaded and rendered, and onVideoCached
                            // later adds it to container rather than container2; index 2 goes to
                            // container3. Non-video results past index 2 are neither added nor
                            // rendered.
                            for (int i = 0; i < list.size(); i++) {
                                nativeExpressADView = list.get(i);
                                // 2 为视频类型的广告
                                if (nativeExpressADView.getBoundData().getAdPatternType() == 2) {
                                    isPreloadVideo = true;
                                    // Every video result shares the same media listener.
                                    nativeExpressADView.setMediaListener(mediaListener);
                                    if (isPreloadVideo) {
                                        // Exposure is reported here, when preloading starts,
                                        // instead of when the view is attached; render runs again
                                        // in onVideoCached.
                                        nativeExpressADView.preloadVideo();
                                        nativeExpressADView.render();
                                        MoveActionClick.getInstance().advertClick(context, adsType, "0", id);
                                    }
                                } else {
                                    isPreloadVideo = false;
                                }

                                // isPreloadVideo always describes the current entry, because both
                                // branches above assign it.
                                if (isPreloadVideo == false && i == 0) {
                                    if (container != null) {
                                        container.addView(nativeExpressADView);
                                        // Message 549 makes the handler call
                                        // adverStateInterface.onAdShow. It is sent only when the
                                        // container exists, while render, the time record and the
                                        // report run either way.
                                        Message message = new Message();
                                        message.what = 549;
                                        handler.sendMessage(message);
                                    }
                                    nativeExpressADView.render();
                                    // Stores a timestamp keyed by the slot id; the same call
                                    // follows every placement below.
                                    JkUtils.saveJGTime(context, id);
                                    MoveActionClick.getInstance().advertClick(context, adsType, "0", id);
                                } else if (isPreloadVideo == false && i == 1) {
                                    if (container2 != null) {
                                        container2.addView(nativeExpressADView);
                                        Message message = new Message();
                                        message.what = 549;
                                        handler.sendMessage(message);
                                    }
                                    nativeExpressADView.render();
                                    JkUtils.saveJGTime(context, id);
                                    MoveActionClick.getInstance().advertClick(context, adsType, "0", id);
                                } else if (isPreloadVideo == false && i == 2) {
                                    if (container3 != null) {
                                        container3.addView(nativeExpressADView);
                                        Message message = new Message();
                                        message.what = 549;
                                        handler.sendMessage(message);
                                    }
                                    nativeExpressADView.render();
                                    JkUtils.saveJGTime(context, id);
                                    MoveActionClick.getInstance().advertClick(context, adsType, "0", id);
                                }

                            }
                            // This listener receives the whole list, including entries that were
                            // not placed in any container.
                            if (xinxiliuBackInterface != null) {
                                xinxiliuBackInterface.onSuccess(list);
                            }
                            // The bean carries nativeExpressADView, which is now the last entry of
                            // the list. On an empty list it keeps the value from an earlier load,
                            // or null.
                            if (changeAdverInterface != null) {
                                AdResponseBean adResponseBean = new AdResponseBean();
                                adResponseBean.setNativeExpressADView(nativeExpressADView);
                                changeAdverInterface.onSuccess(adResponseBean);
                            }
                        }

                        @Override
                        public void onRenderFail(NativeExpressADView adView) {
                            // Render failures report the slot id with a fixed text, whereas load
                            // failures through message 292 report "1".
                            if (changeAdverInterface != null) {
                                changeAdverInterface.onFaile(id, "无广告");
                            }
                        }

                        @Override
                        public void onRenderSuccess(NativeExpressADView adView) {
                        }

                        @Override
                        public void onADExposure(NativeExpressADView adView) {
                        }

                        @Override
                        public void onADClicked(NativeExpressADView adView) {
                            if (changeAdverInterface != null) {
                                changeAdverInterface.onClick();
                            }
                            // Click reports use code "1", while loads and renders use "0".
                            MoveActionClick.getInstance().advertClick(context, adsType, "1", id);
                        }

                        @Override
                        public void onADClosed(NativeExpressADView adView) {
                            // Closing an express ad is reported as a dismissal.
                            if (adverStateInterface != null) {
                                adverStateInterface.onAdDismiss();
                            }
                        }

                        @Override
                        public void onADLeftApplication(NativeExpressADView adView) {
                        }

                        @Override
                        public void onADOpenOverlay(NativeExpressADView adView) {
                        }

                        @Override
                        public void onADCloseOverlay(NativeExpressADView adView) {
                        }
                    });
                    // Video results auto-play muted under policy 1.
                    mAdManager.setVideoOption(new VideoOption.Builder()
                            .setAutoPlayPolicy(1)
                            .setAutoPlayMuted(true)
                            .build());
                    // With policy 1, getVideoPlayPolicy returns 1 without looking at the network.
                    mAdManager.setVideoPlayPolicy(getVideoPlayPolicy(1, context));
                    // Reads the field rather than the parameter, so a non-positive size falls back
                    // to the stored count.
                    mAdManager.loadAD(GDTAdvert.this.size);
                } catch (NumberFormatException e) {
                }
            }
        }).start();

        // Both assignments run on the calling thread after the load thread has started.
        this.container = container;
        isPreloadVideo = true;

    }

    /**
     * Builds options for muted inline auto-play (policy 1) with sound on the detail page, a cover
     * image and a progress bar, the detail page enabled and user control off.
     */
    public static VideoOption getVideoOption() {
        VideoOption.Builder builder = new VideoOption.Builder();
        builder.setAutoPlayPolicy(1);
        builder.setAutoPlayMuted(true);
        builder.setDetailPageMuted(false);
        builder.setNeedCoverImage(true);
        builder.setNeedProgressBar(true);
        builder.setEnableDetailPage(true);
        builder.setEnableUserControl(false);
        return builder.build();
    }

    /**
     * Maps the auto-play policy of getVideoOption to a play policy: 1 auto, 2 manual, 0 for any
     * other value. Because getVideoOption sets policy 1, the switch takes case 1 and returns 1.
     */
    public static int getVideoPlayPolicy(Context context) {
        final VideoOption videoOption = GDTAdvert.getVideoOption();
        if (videoOption == null) {
            return 1;
        }
        // 返回值：1 自动播放，2 手动播放，0 未知
        int videoPlayPolicy = 0;
        switch (videoOption.getAutoPlayPolicy()) {
            case 1:
                videoPlayPolicy = 1;
                break;
            // Policy 0 plays automatically only while Wi-Fi is connected. A missing or
            // disconnected Wi-Fi network gives manual play.
            case 0:
                ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                if (info != null && info.isConnected()) {
                    videoPlayPolicy = 1;
                } else {
                    videoPlayPolicy = 2;
                }
                break;
            // Policy 2 is decided by the clock here: at 22:30 the hour is 22, giving 1; at 21:59
            // the hour is 21, giving 2. The two-argument overload maps 2 straight to 2.
            case 2:
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(System.currentTimeMillis());
                if (calendar.get(Calendar.HOUR_OF_DAY) >= 22) {
                    videoPlayPolicy = 1;
                } else {
                    videoPlayPolicy = 2;
                }
                break;
            default:
                break;
        }
        return videoPlayPolicy;
    }


    /**
     * One shared listener serves every video result of every express load. Besides its caching
     * step, only onVideoError does work.
     */
    private NativeExpressMediaListener mediaListener = new NativeExpressMediaListener() {
        @Override
        public void onVideoReady(NativeExpressADView nativeExpressADView, long l) {

        }

        @Override
        public void onVideoStart(NativeExpressADView nativeExpressADView) {

        }

        @Override
        public void onVideoPause(NativeExpressADView nativeExpressADView) {

        }

        @Override
        public void onVideoComplete(NativeExpressADView nativeExpressADView) {

        }

        @Override
        public void onVideoError(NativeExpressADView nativeExpressADView, AdError adError) {
            // Video errors go through the same 292 path as a failed load, so listeners cannot tell
            // the two apart.
            Message message = new Message();
            message.what = 292;
            message.obj = adError.getErrorMsg();
            handler.sendMessage(message);
        }

        @Override
        public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {

        }

        @Override
        public void onVideoPageClose(NativeExpressADView nativeExpressADView) {

        }

        @Override
        public void onVideoLoading(NativeExpressADView nativeExpressADView) {

        }

        @Override
        public void onVideoCached(NativeExpressADView nativeExpressADView) {
            // Only video entries get this listener (onADLoaded sets it on them alone), so the
            // cached entry itself is added and rendered.
            if (container != null) {
                container.addView(nativeExpressADView);
            }
            nativeExpressADView.render();

        }

        @Override
        public void onVideoInit(NativeExpressADView nativeExpressADView) {

        }

    };


    /**
     * A zero dimension becomes the SDK's full-width or auto-height constant. For example, (0, 0)
     * gives ADSize(FULL_WIDTH, AUTO_HEIGHT), and (340, 0) keeps 340 with auto height.
     */
    private ADSize getMyADSize(int adWidth, int adHeight) {
        if (adWidth == 0) {
            adWidth = ADSize.FULL_WIDTH;
        }
        if (adHeight == 0) {
            adHeight = ADSize.AUTO_HEIGHT;
        }
        return new ADSize(adWidth, adHeight);
    }

    /**
     * Same mapping as the overload that reads getVideoOption, but with the policy passed in and no
     * clock check. Example: 1 gives 1; 0 gives 1 on connected Wi-Fi and 2 otherwise; 2 gives 2; 5
     * gives 0.
     */
    public static int getVideoPlayPolicy(int autoPlayPolicy, Context context) {
        int videoPlayPolicy = 0;
        switch (autoPlayPolicy) {
            case 1:
                videoPlayPolicy = 1;
                break;
            case 0:
                ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                if (info != null && info.isConnected()) {
                    videoPlayPolicy = 1;
                } else {
                    videoPlayPolicy = 2;
                }
                break;
            case 2:
                videoPlayPolicy = 2;
                break;
            default:
                break;
        }
        return videoPlayPolicy;
    }


    private static final String SKIP_TEXT = "跳过 %d";
    /**
     * Both defaults are replaced in fetchSplashAD when the matching argument is non-zero.
     * AD_TIME_OUT is passed to the SplashAD constructor.
     */
    private int AD_SHOW_TIME = 5000;
    private int AD_TIME_OUT = 3000;
    /**
     * Passed to setRefresh on every banner that getBanner builds.
     */
    private int banner_trans_tm = 5000;
    /**
     * Set true by a splash click. Interstitial clicks also report this flag, so they pass true
     * only after a splash click on the same instance.
     */
    private boolean isClick;
    private boolean isBack;
    /**
     * 开屏广告 总体
     */
    private SplashAD splashAD;
    private TextView skinView;
    /**
     * Static, so it is shared by every instance; loadOutFloat uses it to throttle its success
     * callback.
     */
    public static long lastClickTime;
    private boolean hasShow;
    /**
     * Keeps the splash dismissal from reaching adverStateInterface more than once per instance.
     */
    private boolean isDismiss;
    private TimerTask task;
    private long elapsed = -1L;
    /**
     * Chooses report code "2" instead of "1" for splash clicks.
     */
    private boolean isRealClick;

    /**
     * Builds a SplashAD and calls fetchAndShowIn, so the SDK fetches and shows the ad in
     * splash_container in one step. skipContainer is hidden once the ad appears, and it is kept in
     * skinView so that handler message 293 can set its text.
     */
    public void fetchSplashAD(final ViewGroup splash_container, TextView skipContainer, String appId,
                              String adsId, int show_time, final String id, String startType, int earnType
            , int jbmtype, int time, final boolean isShow) {
        initHanlder();
        // Zero keeps the defaults. For example, time 0 leaves the timeout at 3000, while time 4000
        // replaces it.
        if (show_time != 0) {
            AD_SHOW_TIME = show_time;
        }
        if (time != 0) {
            AD_TIME_OUT = time;
        }

        // Integer.valueOf throws NumberFormatException for non-numeric text such as "a", and
        // nothing here catches it. "2" gives 2, and empty text gives 0.
        radio = !JkUtils.isEmpty(startType) ? Integer.valueOf(startType) : 0;

        skinView = skipContainer;

        //自定义开屏广告 开屏跳过按钮
        LayoutInflater mInflater = LayoutInflater.from(context);
        LinearLayout skipView = (LinearLayout) mInflater.inflate(R.layout.layout_textview, null);
        TextView txtView = skipView.findViewById(R.id.txt_view);

        splashAD = new SplashAD(context, adsId, new SplashADListener() {
            @Override
            public void onADDismissed() {
                // adverStateInterface is guarded by isDismiss. fAdverStateInterface is cleared
                // after its call instead, so it must be set again before a later splash if that
                // dismissal is to be reported.
                if (adverStateInterface != null && !isDismiss) {
                    isDismiss = true;
                    adverStateInterface.onAdDismiss();
                }
                if (fAdverStateInterface != null) {
                    fAdverStateInterface.onAdDismiss();
                    fAdverStateInterface = null;
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                // Both listeners receive the SDK message text. fAdverStateInterface is not cleared
                // on this path.
                if (adverStateInterface != null) {
                    adverStateInterface.onNoAD(adError.getErrorMsg());
                }
                if (fAdverStateInterface != null) {
                    fAdverStateInterface.onNoAD(adError.getErrorMsg());
                }

            }

            @Override
            public void onADLoaded(long l) {
            }

            @Override
            public void onADPresent() {
                // Once the ad is on screen: record the time, hide the fallback skip text, let
                // JkUtils.addView act on the container with isShow, report exposure, then notify
                // both listeners.
                JkUtils.saveJGTime(context, id);
                if (skipContainer != null) {
                    skipContainer.setVisibility(View.GONE);
                }
                JkUtils.addView(context, splash_container, isShow);

                MoveActionClick.getInstance().advertClick(context, "kaiping", "0", id);
                if (adverStateInterface != null) {
                    adverStateInterface.onAdShow();
                }
                if (fAdverStateInterface != null) {
                    fAdverStateInterface.onAdShow();
                }
            }

            @Override
            public void onADClicked() {
                // The flag is set before the listeners run, so they receive true.
                isClick = true;
                MoveActionClick.getInstance().advertClick(context, "kaiping", isRealClick ? "2" : "1", id);
                if (adverStateInterface != null) {
                    adverStateInterface.onAdClick(isClick);
                }
                if (fAdverStateInterface != null) {
                    fAdverStateInterface.onClick(isClick);
                }
            }

            @Override
            public void onADTick(long l) {

            }

            @Override
            public void onADExposure() {

            }
        }, AD_TIME_OUT);
        // 通过 fetchAndShowIn 方法来进行开屏广告的拉取和展示
        splashAD.fetchAndShowIn(splash_container);
    }


    /**
     * 优量汇 banner 广告
     */
    UnifiedBannerView bv;

    /**
     * Replaces any previous banner with a new one and starts loading it. getBanner has already
     * attached the view to the container.
     */
    public void loadBannerAd(final ViewGroup banner_container, final String appId,
                             final String banner_adsId, final int banner_width, final int banner_height, final String wlid) {
        UnifiedBannerView banner = getBanner(banner_container, appId, banner_adsId, banner_width, banner_height, wlid);
        banner.loadAD();
    }


    /**
     * @param banner_adsId 广告位id
     */
    private UnifiedBannerView getBanner(final ViewGroup bannerContainer, final String appId, final String banner_adsId, final int banner_width, final int banner_height, final String wlid) {
        // The old banner is removed from this container and destroyed first, so this instance
        // keeps at most one live banner.
        if (this.bv != null) {
            bannerContainer.removeView(this.bv);
            this.bv.destroy();
        }
        this.bv = new UnifiedBannerView(context, appId, banner_adsId, new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError adError) {
                // The container stays hidden without an ad and becomes visible in onADReceive.
                if (bannerContainer != null) {
                    bannerContainer.setVisibility(View.GONE);
                }
            }

            @Override
            public void onADReceive() {
                MoveActionClick.getInstance().advertClick(context, "banner", "0", wlid);
                JkUtils.saveJGTime(context, wlid);
                if (bannerContainer != null) {
                    bannerContainer.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onADClicked() {
                // A click starts a full reload: getBanner destroys the clicked banner and builds a
                // fresh one. The click is reported afterwards with the same slot id.
                loadBannerAd(bannerContainer, appId, banner_adsId, banner_width, banner_height, wlid);
                MoveActionClick.getInstance().advertClick(context, "banner", "1", wlid);
            }

            @Override
            public void onADClosed() {

            }

            @Override
            public void onADExposure() {

            }

            @Override
            public void onADLeftApplication() {

            }

            @Override
            public void onADOpenOverlay() {

            }

            @Override
            public void onADCloseOverlay() {

            }
        });
        this.bv.setRefresh(banner_trans_tm);
        // The bean is handed over before loading, so the caller can destroy the banner even if no
        // ad arrives.
        if (adDestroyInterface != null) {
            AdResponseBean adResponseBean = new AdResponseBean();
            adResponseBean.setBv(bv);
            adDestroyInterface.onResponse(adResponseBean);
        }
        // The view is attached with the computed size before loadBannerAd calls loadAD.
        bannerContainer.addView(this.bv, getUnifiedBannerLayoutParams(banner_width, banner_height));
        return this.bv;
    }

    /**
     * @param banner_width  为0时取屏幕宽度，否则按自定义宽度展示，单位为dp
     * @param banner_height 为0时按照6.4：1的比例展示，否则按自定义高度展示，单位为dp
     */
    private FrameLayout.LayoutParams getUnifiedBannerLayoutParams(int banner_width, int banner_height) {
        // Example: on a 1080-pixel wide screen with both arguments 0, the banner is 1080 by
        // Math.round(1080 / 6.4f) = 169 pixels.
        Point screenSize = new Point();
        context.getWindowManager().getDefaultDisplay().getSize(screenSize);
        int bannerWidth = banner_width == 0 ? screenSize.x : DensityUtil.dip2px(context, banner_width);
        int bannerHeight = banner_height == 0 ? Math.round(screenSize.x / 6.4f) : DensityUtil.dip2px(context, banner_height);
        return new FrameLayout.LayoutParams(bannerWidth, bannerHeight);
    }


    /**
     * onSuccess receives the full-screen ad once its video is cached (message 294). onVideoReady
     * fires when a reward ad shows or a full-screen video is ready (297). onADComplete fires when
     * a reward or full-screen video ends. onADClosed and onFaile report close and failure.
     */
    public interface GDTFullScreenInterface {
        void loadSuccess(RewardVideoAD rewardVideoAD);

        void onVideoReady();//广告准备就绪

        void onADClosed();//广告关闭

        void onFaile();//广告加载失败

        void onSuccess(UnifiedInterstitialAD iad);

        void onADComplete();   //广告视频播放完毕
    }

    /**
     * 激励视频
     */

    private RewardVideoAD rewardVideoAD;

    /**
     * Loads a reward video that shows itself as soon as it is cached, because onVideoCached posts
     * 305 and the handler then calls showAD. Report codes: "0" on exposure, "1" on click, "2" on
     * completion, "3" on close.
     */
    public void loadJili(final String appId, final String posId, final String wlid) {
        initHanlder();
        rewardVideoAD = new RewardVideoAD(context, appId, posId, new RewardVideoADListener() {

            @Override
            public void onVideoCached() {
                // Showing is deferred through the handler rather than called inside the SDK
                // callback.
                Message message = new Message();
                message.what = 305;
                handler.sendMessage(message);
            }

            @Override
            public void onADShow() {
                // On this path onVideoReady signals that the ad is showing, not the SDK's ready
                // event.
                JkUtils.saveJGTime(context, wlid);
                if (gdtFullScreenInterface != null) {
                    gdtFullScreenInterface.onVideoReady();
                }
            }

            @Override
            public void onADExpose() {
                MoveActionClick.getInstance().advertClick(context, "jili", "0", wlid);
            }

            @Override
            public void onReward(Map<String, Object> map) {

            }

            @Override
            public void onADClick() {
                MoveActionClick.getInstance().advertClick(context, "jili", "1", wlid);
            }

            @Override
            public void onVideoComplete() {
                MoveActionClick.getInstance().advertClick(context, "jili", "2", wlid);
                if (gdtFullScreenInterface != null) {
                    gdtFullScreenInterface.onADComplete();
                }
            }

            @Override
            public void onADClose() {
                MoveActionClick.getInstance().advertClick(context, "jili", "3", wlid);
                if (gdtFullScreenInterface != null) {
                    gdtFullScreenInterface.onADClosed();
                }
            }

            @Override
            public void onADLoad() {
            }

            @Override
            public void onError(AdError adError) {
                // Errors reach the listener without the SDK message.
                if (gdtFullScreenInterface != null) {
                    gdtFullScreenInterface.onFaile();
                }
            }
        });
        rewardVideoAD.loadAD();
    }


    /**
     * Rebuilt on each initHanlder call. SDK callbacks read this field when they post, so callbacks
     * from earlier loads reach the newest handler.
     */
    private MyHandler handler;

    /**
     * Binds a MyHandler to the Activity field and routes message codes to listeners. Codes with no
     * matching case are ignored.
     */
    private void initHanlder() {
        handler = new MyHandler(context) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {

                    // 291 comes from the interstitial onADReceive and shows that ad.
                    case 291:
                        if (iad != null) {
                            iad.show();
                        }
                        break;
                    case 292:
                        // obj must be a String here and in case 293, or the cast throws
                        // ClassCastException.
                        String erroMsg = (String) msg.obj;
                        if (adverStateInterface != null) {
                            adverStateInterface.onNoAD(erroMsg);
                        }
                        if (changeAdverInterface != null) {
                            changeAdverInterface.onFaile("1", erroMsg);
                        }
                        break;
                    case 293:
                        String time = (String) msg.obj;
                        if (skinView != null) {
                            skinView.setText(time);
                        }
                        break;

                    // Codes 294 to 297 and 304 come from the full-screen listeners in getFullIAD.
                    case 294:
                        //全屏广告视频素材缓存完成 回调开发者
                        if (gdtFullScreenInterface != null) {
                            gdtFullScreenInterface.onSuccess(iad);
                        }
                        break;
                    case 295:
                        if (gdtFullScreenInterface != null) {
                            gdtFullScreenInterface.onFaile();
                        }
                        break;
                    case 296:
                        if (gdtFullScreenInterface != null) {
                            gdtFullScreenInterface.onADClosed();
                        }
                        break;
                    case 297:
                        if (gdtFullScreenInterface != null) {
                            gdtFullScreenInterface.onVideoReady();
                        }
                        break;

                    case 304:    // gdt插屏onVideoComplete()播放完成回调
                        if (gdtFullScreenInterface != null) {
                            gdtFullScreenInterface.onADComplete();
                        }
                        break;
                    // 305 comes from the reward video onVideoCached.
                    case 305:
                        if (rewardVideoAD != null) {
                            rewardVideoAD.showAD();
                        }
                        break;

                    case 565:
                        // 565 tells the splash listener that a timed dismissal has happened.
                        if (fAdverStateInterface != null) {
                            fAdverStateInterface.onTimeDismiss();
                        }
                        break;

                    case 549:
                        if (adverStateInterface != null) {
                            adverStateInterface.onAdShow();
                        }
                        break;

                }
            }
        };
    }


    /**
     * 广点通 插屏广告 插屏广告会调用show  旧插屏
     */

    private UnifiedInterstitialAD iad;
    private int loadSize;

    /**
     * On a new thread, builds a fresh interstitial through getIAD, applies the video options, then
     * loads it. onADReceive posts 291, so the ad shows as soon as it arrives.
     */
    public void loadAlert(final String appId, final String adsId, final String id) {
        initHanlder();
        new Thread(new Runnable() {
            @Override
            public void run() {
                //1  创建UnifiedInterstitialAD 实例
                iad = getIAD(appId, adsId, id);
                //2. 一次性加载广告数据。
                setVideoOption();
                // setVideoOption writes to iad, so it must run after getIAD has assigned it and
                // before loading.
                iad.loadAD();
            }
        }).start();
    }

    /**
     * 自定义 弹窗 处理方式
     */
    public void loadCusAlert(Activity activity, String adsType, String wlid, String posId, String appId) {
        // Only failures from the dialog are forwarded to adInfoInterface; its success callback
        // does nothing.
        new GDTCusDialog(activity, adsType, wlid, posId, appId).setAdInfoInterface(new AdInfoInterface() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFaile(String erro) {
                if (adInfoInterface != null) {
                    adInfoInterface.onFaile(erro);
                }
            }
        });
    }

    /**
     * Applies muted auto-play and a muted detail page, a maximum duration of 0 and play policy 1.
     * It dereferences iad, so the interstitial or full-screen ad must already be created.
     */
    private void setVideoOption() {
        VideoOption.Builder builder = new VideoOption.Builder();
        // This first built option is replaced on the next line by one built from the same builder
        // with mute flags.
        VideoOption option = builder.build();
        option = builder.setAutoPlayMuted(true).setDetailPageMuted(true).build();//设置成true,详情页广告框设置静音模式
        iad.setVideoOption(option);
        iad.setMaxVideoDuration(0);
        // 视频播放策略：1 自动播放
        iad.setVideoPlayPolicy(1);
    }

    /**
     * 处理插 屏
     */

    private UnifiedInterstitialAD getIAD(final String appId, final String posId, final String id) {
        // Closes and destroys whatever ad iad held, which may be a full-screen ad from
        // loadFullScreenAd.
        if (iad != null) {
            iad.close();
            iad.destroy();
            iad = null;
        }
        iad = new UnifiedInterstitialAD(context, appId, posId, new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                // Exposure is reported and the time recorded when the ad is received, before the
                // handler shows it.
                Message message = new Message();
                message.what = 291;
                handler.sendMessage(message);
                MoveActionClick.getInstance().advertClick(context, "tanchuang", "0", id);
                JkUtils.saveJGTime(context, id);
            }


            @Override
            public void onVideoCached() {
            }

            @Override
            public void onNoAD(AdError error) {
                Message message = new Message();
                message.what = 292;
                message.obj = error.getErrorMsg();
                handler.sendMessage(message);
            }

            @Override
            public void onADOpened() {

            }

            @Override
            public void onADExposure() {

            }

            @Override
            public void onADClicked() {
                MoveActionClick.getInstance().advertClick(context, "tanchuang", "1", id);
                if (adverStateInterface != null) {
                    // Passes the isClick field, which only a splash click sets true.
                    adverStateInterface.onAdClick(isClick);
                }
            }

            @Override
            public void onADLeftApplication() {

            }

            @Override
            public void onADClosed() {

            }

            @Override
            public void onRenderSuccess() {
                //模板渲染成功
            }

            @Override
            public void onRenderFail() {
                //模板渲染失败
            }
        });

        return iad;


    }


    /**
     * 优量汇本地模板广告
     */
    public void loadGDTCusExpress(final ViewGroup viewGroup, final String appId,
                                  final String adsId, final String color, final int topRadio, final String adsType, final String id) {
        // Self-rendered native ad. The first result's layout is inflated into viewGroup, the icon
        // is filled through AQuery, the poster through Glide with rounded corners, then the title
        // and description, and only layout2 is bound as clickable. Visibility and the show report
        // wait until the poster bitmap is set.
        mAdManager = new NativeUnifiedAD(context, appId, adsId, new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                if (list != null && list.size() > 0) {
                    if (viewGroup != null) {
                        // viewGroup is emptied before the lifecycle check, so a finishing Activity
                        // still loses its old content.
                        viewGroup.removeAllViews();
                    }
                    if (context.isFinishing()) {
                        return;
                    }
                    if (Build.VERSION.SDK_INT >= 17) {
                        if (context.isDestroyed()) {
                            return;
                        }
                    }
                    NativeUnifiedADData data = list.get(0);

                    // Inflating with a root attaches the layout and returns the root itself. So
                    // when viewGroup is non-null the lookups below search viewGroup.
                    View inflate = LayoutInflater.from(context).inflate(R.layout.layout_native_simple, viewGroup);
                    NativeAdContainer mContainer = inflate.findViewById(R.id.mContainer);
                    ViewGroup layout = inflate.findViewById(R.id.layout_main_click);
                    TextView descTxtView = inflate.findViewById(R.id.text_desc);
                    ViewGroup logoLayout = inflate.findViewById(R.id.layout_ad_logo);
                    // The logo area in the layout is hidden.
                    logoLayout.setVisibility(View.GONE);
                    // The listener returns false, leaving the touch to the layout, only when
                    // ClickUtils.isFastClick() is true; otherwise it consumes the event.
                    layout.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if (ClickUtils.isFastClick()) {
                                return false;
                            }
                            return true;
                        }
                    });
                    final ImageView imageView = inflate.findViewById(R.id.img_poster);
                    mAQuery = new AQuery(inflate.findViewById(R.id.layout2));

                    // color must be text Color.parseColor accepts, such as "#333333". Unlike
                    // loadGDTTOPExpress, there is no empty check here.
                    descTxtView.setTextColor(Color.parseColor(color));

                    // AQuery loads the icon with the memory cache off and the file cache on.
                    mAQuery.id(R.id.img_logo).image(data.getIconUrl(), false, true);
                    // topRadio is given in dp and converted to pixels for the corner radius.
                    JkCornerTransform transformation = new JkCornerTransform(context, DensityUtil.dip2px(context, topRadio));
                    transformation.setExceptCorner(false, true, false, true);
                    RequestOptions options = new RequestOptions().transform(transformation);
                    Glide.with(context)
                            .asBitmap()
                            .load(data.getImgUrl())
                            .apply(options)
                            .into(new ImageViewTarget<Bitmap>(imageView) {
                                @Override
                                protected void setResource(Bitmap resource) {
                                    // The bookkeeping below runs even if the bitmap is null.
                                    // onCusShow(true) also fires from onADExposed, so the listener
                                    // can see it twice.
                                    if (resource != null) {
                                        imageView.setImageBitmap(resource);
                                    }

                                    JkUtils.saveJGTime(context, id);
                                    if (viewGroup != null) {
                                        viewGroup.setVisibility(View.VISIBLE);
                                    }
                                    if (customAdInterface != null) {
                                        customAdInterface.onCusShow(true);
                                    }
                                    MoveActionClick.getInstance().advertClick(context, adsType, "0", id);
                                }

                                //加载失败
                                @Override
                                public void onLoadFailed(Drawable errorDrawable) {
                                    super.onLoadFailed(errorDrawable);
                                    if (adverStateInterface != null) {
                                        // String.valueOf turns a null drawable into the text
                                        // "null".
                                        adverStateInterface.onNoAD(String.valueOf(errorDrawable));
                                    }
                                }
                            });
                    mAQuery.id(R.id.text_title).text(data.getTitle());
                    mAQuery.id(R.id.text_desc).text(data.getDesc());

                    List<View> clickableViews = new ArrayList<>();
                    clickableViews.add(inflate.findViewById(R.id.layout2));
                    // Only layout2 receives clicks; layout params are left to the SDK by passing
                    // null.
                    data.bindAdToView(context, mContainer, null, clickableViews);
                    data.setNativeAdEventListener(new NativeADEventListener() {
                        @Override
                        public void onADError(AdError error) {
                            if (adverStateInterface != null) {
                                adverStateInterface.onNoAD(error.getErrorMsg());
                            }
                        }

                        @Override
                        public void onADExposed() {//广告曝光
                            if (customAdInterface != null) {
                                customAdInterface.onCusShow(true);
                            }
                        }

                        @Override
                        public void onADStatusChanged() {

                        }

                        @Override
                        public void onADClicked() {//广告被点击
                            MoveActionClick.getInstance().advertClick(context, adsType, "1", id);
                            if (customAdInterface != null) {
                                customAdInterface.onCusClick();
                            }
                        }

                    });

                }
            }

            @Override
            public void onNoAD(AdError adError) {
                // No-ad reports go both to adverStateInterface and, as onCusShow(false), to
                // customAdInterface.
                if (adverStateInterface != null) {
                    adverStateInterface.onNoAD(adError.getErrorMsg());
                }
                if (customAdInterface != null) {
                    customAdInterface.onCusShow(false);
                }
            }
        });

        // Requests one ad with play policy 1 and container render mode 1; only the first result is
        // ever used.
        mAdManager.setVideoPlayPolicy(1);

        mAdManager.setVideoADContainerRender(1);

        if (mAdManager != null) {
            mAdManager.loadData(1);
        }
    }

    /**
     * 优量汇本地模板广告 常规的top 顶部 广告
     */
    public void loadGDTTOPExpress(final ViewGroup viewGroup, final String appID, final String advertID, final String color, final String adsType, final String id, int topRadio) {
        // Top banner strip. Its height comes from the container or the screen, a square icon fits
        // inside it, a close button hides the container, and a click loads a fresh ad into the
        // same container.
        mAdManager = new NativeUnifiedAD(context, appID, advertID, new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                if (list != null && list.size() > 0) {
                    // The container is shown as soon as data arrives, unlike loadGDTCusExpress,
                    // which waits for its image.
                    if (viewGroup != null) {
                        viewGroup.removeAllViews();
                        viewGroup.setVisibility(View.VISIBLE);
                    }
                    if (context.isFinishing()) {
                        return;
                    }
                    if (Build.VERSION.SDK_INT >= 17) {
                        if (context.isDestroyed()) {
                            return;
                        }
                    }
                    NativeUnifiedADData data = list.get(0);

                    View inflate = LayoutInflater.from(context).inflate(R.layout.layout_top_banner, viewGroup);
                    NativeAdContainer mContainer = inflate.findViewById(R.id.mContainer);
                    ViewGroup logoLayout = inflate.findViewById(R.id.layout_ad_logo);
                    logoLayout.setVisibility(View.GONE);
                    Point screenSize = new Point();
                    context.getWindowManager().getDefaultDisplay().getSize(screenSize);
                    // Example: a 1080-pixel wide screen gives 169. If viewGroup has already been
                    // laid out 200 pixels tall, 200 wins; getHeight is 0 before layout.
                    int layoutHeight = Math.round(screenSize.x / 6.4f);
                    if (viewGroup != null) {
                        if (viewGroup.getHeight() != 0) {
                            layoutHeight = viewGroup.getHeight();
                        }
                    }
                    //关闭
                    final ImageView imgLogo = inflate.findViewById(R.id.img_logo);
                    ImageView closeImg = inflate.findViewById(R.id.image);
                    LinearLayout layout2 = inflate.findViewById(R.id.layout2);
                    layout2.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, layoutHeight));
                    ViewGroup.LayoutParams params = imgLogo.getLayoutParams();
                    // The icon is a square 20 pixels smaller than the strip, for example 149 for a
                    // 169-pixel strip.
                    params.width = layoutHeight - 20;
                    params.height = layoutHeight - 20;
                    imgLogo.setLayoutParams(params);


                    mAQuery = new AQuery(inflate.findViewById(R.id.layout2));
                    // Closing only hides the container; no ad is destroyed and no listener is
                    // told.
                    closeImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (viewGroup != null) {
                                viewGroup.setVisibility(View.GONE);
                            }
                        }
                    });

                    JkCornerTransform transformation = new JkCornerTransform(context, DensityUtil.dip2px(context, topRadio));
                    transformation.setExceptCorner(false, false, false, false);
                    RequestOptions options = new RequestOptions().transform(transformation);
                    Glide.with(context)
                            .asBitmap()
                            .load(data.getIconUrl())
                            .apply(options)
                            .into(new ImageViewTarget<Bitmap>(imgLogo) {
                                @Override
                                protected void setResource(Bitmap resource) {
                                    if (resource != null) {
                                        imgLogo.setImageBitmap(resource);
                                    }

                                    if (viewGroup != null) {
                                        viewGroup.setVisibility(View.VISIBLE);
                                    }
                                    if (customAdInterface != null) {
                                        customAdInterface.onTopShow(true);
                                    }
                                    JkUtils.saveJGTime(context, id);
                                    MoveActionClick.getInstance().advertClick(context, adsType, "0", id);
                                }

                                //加载失败
                                @Override
                                public void onLoadFailed(Drawable errorDrawable) {
                                    super.onLoadFailed(errorDrawable);
                                    if (adverStateInterface != null) {
                                        adverStateInterface.onNoAD(String.valueOf(errorDrawable));
                                    }
                                }
                            });

                    mAQuery.id(R.id.text_desc).text(data.getDesc());
                    // An empty color keeps the layout's own text color.
                    if (!JkUtils.isEmpty(color)) {
                        mAQuery.id(R.id.text_desc).textColor(android.graphics.Color.parseColor(color));
                    }
                    mAQuery.id(R.id.text_desc).text(data.getDesc());

                    List<View> clickableViews = new ArrayList<>();
                    clickableViews.add(inflate.findViewById(R.id.layout2));
                    data.bindAdToView(context, mContainer, null, clickableViews);
                    data.setNativeAdEventListener(new NativeADEventListener() {
                        @Override
                        public void onADError(AdError error) {
                        }

                        @Override
                        public void onADExposed() {//广告曝光
                            if (customAdInterface != null) {
                                customAdInterface.onTopShow(true);
                            }
                        }

                        @Override
                        public void onADStatusChanged() {

                        }

                        @Override
                        public void onADClicked() {//广告被点击
                            //点击后重新加载广告
                            loadGDTTOPExpress(viewGroup, appID, advertID, color, adsType, id, topRadio);
                            MoveActionClick.getInstance().advertClick(context, adsType, "1", id);
                            if (customAdInterface != null) {
                                customAdInterface.onTopClick();
                            }
                        }

                    });

                }
            }

            @Override
            public void onNoAD(AdError adError) {
                // Only customAdInterface hears about a missing ad on this path.
                if (customAdInterface != null) {
                    customAdInterface.onTopShow(false);
                }
            }
        });

        mAdManager.setVideoPlayPolicy(1);

        mAdManager.setVideoADContainerRender(1);

        if (mAdManager != null) {
            mAdManager.loadData(1);
        }

    }

    /**
     * 优量汇 app外悬浮广告
     */

    private boolean isBg;
    /**
     * Track which of the two image loads has finished. Both are reset at each load, and success is
     * reported only when both are true.
     */
    private boolean islogo;

    /**
     * Loads one native ad into a floating layout inflated without a parent, using the passed
     * Context. The main image and the icon load in parallel, and when both finish the view is
     * handed to floatAdInterface.onSuccess for the caller to place. Exposure reports, records the
     * time and tells serviceInterface; a click sends a broadcast.
     */
    public void loadOutFloat(String appId, String posId, final String adsType, final String id, final Context activity) {
        mAdManager = new NativeUnifiedAD(activity, appId, posId, new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                if (list != null && list.size() > 0) {
                    NativeUnifiedADData adData = list.get(0);
                    isBg = false;
                    islogo = false;

                    View mainView = LayoutInflater.from(activity).inflate(R.layout.float_view, null);
                    NativeAdContainer mContainer = mainView.findViewById(R.id.mContainer);
                    final ImageView imgLogo = mainView.findViewById(R.id.image_logo);
                    final ImageView imgShow = mainView.findViewById(R.id.image_pic_show);
                    mAQuery = new AQuery(mainView.findViewById(R.id.layout_parent));
                    RequestOptions requestOptions = new RequestOptions();
                    requestOptions.centerCrop();
                    JkCornerTransform transformation = new JkCornerTransform(activity, DensityUtil.dip2px(activity, 5f));
                    transformation.setExceptCorner(false, false, false, false);
                    // The icon is drawn with 5 dp corners and sized to 40 by 40 dp.
                    RequestOptions options = new RequestOptions().transform(transformation).override(DensityUtil.dip2px(activity, 40f), DensityUtil.dip2px(activity, 40f));
                    /**
                     * 加载图片
                     */
                    Glide.with(activity)
                            .asBitmap()
                            .load(adData.getImgUrl())
                            .apply(requestOptions)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onLoadFailed(Drawable errorDrawable) {
                                    super.onLoadFailed(errorDrawable);
                                    if (floatAdInterface != null) {
                                        floatAdInterface.onFaile();
                                    }
                                }

                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    // Whichever image finishes second finds both flags set and
                                    // offers the view. Any failure calls onFaile, so two failures
                                    // call it twice.
                                    if (resource != null) {
                                        imgShow.setImageBitmap(resource);
                                        isBg = true;
                                        if (isBg && islogo) {
                                            if (floatAdInterface != null) {
                                                long time = System.currentTimeMillis();
                                                // Throttle shared by all instances: an offer within
                                                // 3000 ms of the previous attempt is skipped, but
                                                // the timestamp still moves. Example: shown at 0,
                                                // skipped at 2000, shown at 5100.
                                                if (time - lastClickTime > 3000) {
                                                    floatAdInterface.onSuccess(mainView);
                                                }
                                                lastClickTime = time;
                                            }
                                        }
                                    }
                                }
                            });


                    mAQuery.id(R.id.txt_desc).text(adData.getDesc());
                    mAQuery.id(R.id.txt_desc1).text(adData.getTitle());
                    // Math.random() * 9 + 1 lies in [1, 10), so after scaling and truncation the
                    // number ranges from 100000 to 999999. It is random and does not come from the
                    // ad data.
                    int num = (int) ((Math.random() * 9 + 1) * 100000);
                    mAQuery.id(R.id.txt_is_read).text(num + "人浏览");

                    List<View> clickView = new ArrayList<View>();
                    // Only layout_show is bound as clickable.
                    clickView.add(mainView.findViewById(R.id.layout_show));

                    /**
                     * 加载图片
                     */
                    Glide.with(activity)
                            .asBitmap()
                            .load(adData.getIconUrl())
                            .apply(options)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onLoadFailed(Drawable errorDrawable) {
                                    super.onLoadFailed(errorDrawable);
                                    if (floatAdInterface != null) {
                                        floatAdInterface.onFaile();
                                    }
                                }

                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    if (resource != null) {
                                        imgLogo.setImageBitmap(resource);
                                        islogo = true;
                                        if (isBg && islogo) {
                                            if (floatAdInterface != null) {
                                                long time = System.currentTimeMillis();
                                                if (time - lastClickTime > 3000) {
                                                    floatAdInterface.onSuccess(mainView);
                                                }
                                                lastClickTime = time;
                                            }
                                        }
                                    }
                                }
                            });

                    adData.bindAdToView(activity, mContainer, null, clickView);
                    adData.setNativeAdEventListener(new NativeADEventListener() {
                        @Override
                        public void onADExposed() {
                            JkUtils.saveJGTime(activity, id);
                            MoveActionClick.getInstance().advertClick(activity, adsType, "0", id);
                            if (serviceInterface != null) {
                                serviceInterface.onSuccess();
                            }
                        }

                        @Override
                        public void onADClicked() {
                            // The broadcast is sent before the click report.
                            sendBorad(activity);
                            MoveActionClick.getInstance().advertClick(activity, adsType, "1", id);
                        }

                        @Override
                        public void onADError(AdError error) {
                            if (serviceInterface != null) {
                                serviceInterface.onFail(error.getErrorMsg());
                            }
                            if (floatAdInterface != null) {
                                floatAdInterface.onFaile();
                            }
                        }

                        @Override
                        public void onADStatusChanged() {

                        }
                    });
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                if (serviceInterface != null) {
                    serviceInterface.onFail(adError.getErrorMsg());
                }
                if (floatAdInterface != null) {
                    floatAdInterface.onFaile();
                }
            }
        });

        mAdManager.setVideoPlayPolicy(1);
        mAdManager.setVideoADContainerRender(1);
        if (mAdManager != null) {
            mAdManager.loadData(1);
        }
    }

    /**
     * 优量汇 全屏视频广告
     */

    public void loadFullScreenAd(final String adsId, final String adType, final String wlId) {
        // On a new thread, destroys any existing ad in iad, builds a full-screen ad, applies the
        // video options and loads it. The caller shows it with showFullScreen, typically after
        // onSuccess has received it through message 294.
        initHanlder();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // iad is cleared first because getFullIAD builds a new ad only when the field is
                // null; otherwise it would return the old instance.
                if (iad != null) {
                    iad.destroy();
                    iad = null;
                }
                iad = getFullIAD(adsId, adType, wlId);
                setVideoOption();
                iad.loadFullScreenAD();
            }
        }).start();
    }


    /**
     * Dereferences iad without a null check, so a load must have run first. An invalid ad is
     * silently not shown.
     */
    public void showFullScreen() {
        if (iad.isValid()) {
            iad.showFullScreenAD(context);
        }
    }

    /**
     * Creates the full-screen ad only when iad is null. Its callbacks post 294 when cached, 295
     * when no ad arrives, 296 when closed, 297 when the video is ready and 304 when it completes.
     * Exposure, click and close are reported with codes "0", "1" and "3".
     */
    private UnifiedInterstitialAD getFullIAD(final String posId, final String adType, final String wlId) {
        if (iad == null) {
            //创建UnifiedInterstitialAD 实例
            iad = new UnifiedInterstitialAD(context, posId, new UnifiedInterstitialADListener() {
                @Override
                public void onADReceive() {
                }

                @Override
                public void onVideoCached() {//视频素材下载完成
                    Message message = new Message();
                    message.what = 294;
                    handler.sendMessage(message);
                }

                @Override
                public void onNoAD(AdError adError) {
                    LogUtil.show("GDTAdvert：加载屏广告onNoAD:" + adError);
                    Message message = new Message();
                    message.what = 295;
                    handler.sendMessage(message);
                }

                @Override
                public void onADOpened() {
                }


                @Override
                public void onADExposure() {
                    JkUtils.saveJGTime(context, wlId);
                    MoveActionClick.getInstance().advertClick(context, adType, "0", wlId);
                }

                @Override
                public void onADClicked() {
                    MoveActionClick.getInstance().advertClick(context, adType, "1", wlId);
                }

                @Override
                public void onADLeftApplication() {
                }

                @Override
                public void onADClosed() {
                    // The close is reported before the handler tells gdtFullScreenInterface.
                    MoveActionClick.getInstance().advertClick(context, adType, "3", wlId);
                    Message message = new Message();

                    message.what = 296;
                    handler.sendMessage(message);

                }

                @Override
                public void onRenderSuccess() {//插屏广告渲染成功
                }

                @Override
                public void onRenderFail() {//渲染失败
                }
            });
            // Only onVideoReady and onVideoComplete do work; the other callbacks just log.
            iad.setMediaListener(new UnifiedInterstitialMediaListener() {
                @Override
                public void onVideoInit() {
                    Log.e("loadFullScreenAd", "onVideoInit");
                }

                @Override
                public void onVideoLoading() {
                    Log.e("loadFullScreenAd", "onVideoLoading");
                }

                @Override
                public void onVideoReady(long l) {
                    Message message = new Message();
                    message.what = 297;
                    handler.sendMessage(message);
                }

                @Override
                public void onVideoStart() {
                    Log.e("loadFullScreenAd", "onVideoStart");
                }

                @Override
                public void onVideoPause() {
                    Log.e("loadFullScreenAd", "onVideoPause");
                }

                @Override
                public void onVideoComplete() {
                    Log.e("loadFullScreenAd", "onVideoComplete");
                    //视频播放完成 回调开发者
                    MoveActionClick.getInstance().advertClick(context, adType, "2", wlId);
                    Message message = new Message();
                    message.what = 304;
                    handler.sendMessage(message);
                }

                @Override
                public void onVideoError(AdError adError) {
                    Log.e("loadFullScreenAd", "adError");
                }

                @Override
                public void onVideoPageOpen() {
                    Log.e("loadFullScreenAd", "onVideoPageOpen");
                }

                @Override
                public void onVideoPageClose() {
                    Log.e("loadFullScreenAd", "onVideoPageClose");
                }
            });
        }
        return iad;

    }

    /**
     * The intent carries only an action, with no target package or component, so any receiver
     * registered for that action can get it.
     */
    private void sendBorad(Context context) {
        Intent intent = new Intent();
        intent.setAction("com.nbp.broadcastereceiver");
        context.sendBroadcast(intent);
    }

}
