// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api), which is not served.
// A plain stand-in: no network, nothing real is shown. Feed ads are self-rendered material, which a
// stand-in has none of, so they report no ad; a video load with a place id plays a blank video
// (loaded, shown, completed, closed); an empty place id reports failure. Callbacks run on the main looper.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class BaiduNativeManager {
    private final String adPlaceId;

    public BaiduNativeManager(Context context, String adPlaceId) {
        this.adPlaceId = adPlaceId;
    }

    /**
     * The request parameters are ignored; every load reports no ad.
     */
    public void loadFeedAd(RequestParameters parameters, final FeedAdListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onNoAd(3040002, "no ad for place " + adPlaceId);
                }
            }
        });
    }

    public interface FeedAdListener {
        void onNativeLoad(List<NativeResponse> list);

        void onNativeFail(int code, String message);

        void onNoAd(int code, String message);
    }
}
