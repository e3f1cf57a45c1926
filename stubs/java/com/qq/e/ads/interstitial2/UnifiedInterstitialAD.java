// Stand-in for the Tencent GDT ad SDK (com.qq.e), which is not served.
// A plain stand-in: no network, nothing real is shown. A load with an empty slot id reports no ad;
// otherwise it reports the SDK callbacks of a blank ad in their order, posted on the main looper.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.text.TextUtils;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.managers.GDTAdSdk;

public class UnifiedInterstitialAD {
    private final String posId;
    private UnifiedInterstitialADListener listener;
    private UnifiedInterstitialMediaListener mediaListener;
    private boolean loaded;
    private boolean shown;
    private boolean fullScreen;

    public UnifiedInterstitialAD(Activity activity, String appId, String posId, UnifiedInterstitialADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    /** Newer form: the app id comes from GDTAdSdk.init. */
    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this(activity, GDTAdSdk.getAppId(), posId, listener);
    }

    /**
     * Video settings are ignored in this stub; the GDT SDK applies them to the ad's video.
     */
    public void setVideoOption(VideoOption option) {
    }

    public void setMaxVideoDuration(int seconds) {
    }

    public void setVideoPlayPolicy(int policy) {
    }

    public void setMediaListener(UnifiedInterstitialMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void loadAD() {
        load(false);
    }

    public void loadFullScreenAD() {
        load(true);
    }

    private void load(final boolean full) {
        GDTAdSdk.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                if (TextUtils.isEmpty(posId)) {
                    listener.onNoAD(GDTAdSdk.noAd("interstitial"));
                    return;
                }
                loaded = true;
                shown = false;
                fullScreen = full;
                listener.onADReceive();
                listener.onRenderSuccess();
                if (full) {
                    listener.onVideoCached();
                }
            }
        });
    }

    public boolean isValid() {
        return loaded && !shown;
    }

    public void show() {
        present();
    }

    public void showFullScreenAD(Activity activity) {
        present();
    }

    /** Blank ad: opened, exposed, (video played to its end), closed. */
    private void present() {
        if (!isValid()) return;
        shown = true;
        GDTAdSdk.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                listener.onADOpened();
                listener.onADExposure();
                if (fullScreen && mediaListener != null) {
                    mediaListener.onVideoInit();
                    mediaListener.onVideoLoading();
                    mediaListener.onVideoReady(0);
                    mediaListener.onVideoStart();
                    mediaListener.onVideoComplete();
                }
                if (listener != null) {
                    listener.onADClosed();
                }
            }
        });
    }

    public void close() {
        shown = true;
    }

    public void destroy() {
        listener = null;
        mediaListener = null;
        loaded = false;
    }
}
