// Stand-in for the Kuaishou ad SDK (com.kwad.sdk), which is not served.
// A plain stand-in: no network, nothing real is shown. A load for position id 0 reports an error;
// otherwise it reports the callbacks of a blank template ad in their order, on the main looper.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

public interface KsFeedAd {
    View getFeedView(Context context);

    void setAdInteractionListener(AdInteractionListener listener);

    interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();
    }
}
