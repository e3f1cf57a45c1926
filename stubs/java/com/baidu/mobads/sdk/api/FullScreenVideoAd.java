// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api), which is not served.
// A plain stand-in: no network, nothing real is shown. Feed ads are self-rendered material, which a
// stand-in has none of, so they report no ad; a video load with a place id plays a blank video
// (loaded, shown, completed, closed); an empty place id reports failure. Callbacks run on the main looper.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class FullScreenVideoAd {
    private final String adPlaceId;
    private final FullScreenVideoAdListener listener;
    private boolean ready;

    public FullScreenVideoAd(Context context, String adPlaceId, FullScreenVideoAdListener listener) {
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public void load() {
        post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                if (TextUtils.isEmpty(adPlaceId)) {
                    listener.onAdFailed("no ad");
                    return;
                }
                ready = true;
                listener.onAdLoaded();
                listener.onVideoDownloadSuccess();
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        if (!ready) return;
        ready = false;
        post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                listener.onAdShow();
                // The blank video always counts as fully played.
                listener.playCompletion();
                listener.onAdClose(1f);
            }
        });
    }

    public interface FullScreenVideoAdListener {
        void onAdLoaded();

        void onAdFailed(String reason);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onAdShow();

        void onAdClick();

        void playCompletion();

        void onAdSkip(float playScale);

        void onAdClose(float playScale);
    }
}
