// Stand-in for the Kuaishou ad SDK (com.kwad.sdk), which is not served.
// A plain stand-in: no network, nothing real is shown. A load for position id 0 reports an error;
// otherwise it reports the callbacks of a blank template ad in their order, on the main looper.
package com.kwad.sdk.api;

import java.util.List;

public interface KsLoadManager {
    void loadConfigFeedAd(KsScene scene, FeedAdListener listener);

    void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener);

    interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> ads);
    }

    interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        void onFullScreenVideoResult(List<KsFullScreenVideoAd> ads);

        void onRequestResult(int adNumber);
    }
}
