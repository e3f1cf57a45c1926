// Stand-in for the Kuaishou ad SDK (com.kwad.sdk), which is not served.
// A plain stand-in: no network, nothing real is shown. A load for position id 0 reports an error;
// otherwise it reports the callbacks of a blank template ad in their order, on the main looper.
package com.kwad.sdk.api;

import android.app.Activity;

public interface KsFullScreenVideoAd {
    boolean isAdEnable();

    void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener);

    void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config);

    interface FullScreenVideoAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedVideo();
    }
}
