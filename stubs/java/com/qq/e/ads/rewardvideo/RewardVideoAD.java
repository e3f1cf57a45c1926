// Stand-in for the Tencent GDT ad SDK (com.qq.e), which is not served.
// A plain stand-in: no network, nothing real is shown. A load with an empty slot id reports no ad;
// otherwise it reports the SDK callbacks of a blank ad in their order, posted on the main looper.
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.text.TextUtils;

import com.qq.e.comm.managers.GDTAdSdk;

import java.util.HashMap;
import java.util.Map;

public class RewardVideoAD {
    private final String posId;
    private final RewardVideoADListener listener;
    private boolean loaded;

    public RewardVideoAD(Context context, String appId, String posId, RewardVideoADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        GDTAdSdk.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                if (TextUtils.isEmpty(posId)) {
                    listener.onError(GDTAdSdk.noAd("reward video"));
                    return;
                }
                loaded = true;
                listener.onADLoad();
                listener.onVideoCached();
            }
        });
    }

    /** Blank video: shown, exposed, rewarded, played to its end, closed. */
    public void showAD() {
        if (!loaded) return;
        loaded = false;
        GDTAdSdk.post(new Runnable() {
            @Override
            public void run() {
                listener.onADShow();
                listener.onADExpose();
                Map<String, Object> map = new HashMap<>();
                map.put("transId", posId + ":" + System.currentTimeMillis());
                listener.onReward(map);
                listener.onVideoComplete();
                listener.onADClose();
            }
        });
    }
}
