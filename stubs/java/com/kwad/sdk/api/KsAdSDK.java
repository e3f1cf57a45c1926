// Stand-in for the Kuaishou ad SDK (com.kwad.sdk), which is not served.
// A plain stand-in: no network, nothing real is shown. A load for position id 0 reports an error;
// otherwise it reports the callbacks of a blank template ad in their order, on the main looper.
package com.kwad.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class KsAdSDK {
    private static final int NO_AD = 40003;
    private static volatile SdkConfig config;

    public static boolean init(Context context, SdkConfig config) {
        // The context is ignored and no app id is checked, so here init succeeds for any non-null
        // config and nothing else is set up.
        KsAdSDK.config = config;
        return config != null;
    }

    /** Null until init, as in the SDK. */
    public static KsLoadManager getLoadManager() {
        return config == null ? null : LOAD_MANAGER;
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager() {
        @Override
        public void loadConfigFeedAd(final KsScene scene, final FeedAdListener listener) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (listener == null) return;
                    if (scene == null || scene.getPosId() == 0) {
                        listener.onError(NO_AD, "no ad");
                        return;
                    }
                    List<KsFeedAd> ads = new ArrayList<>();
                    for (int i = 0; i < Math.max(1, scene.getAdNum()); i++) {
                        ads.add(new BlankFeedAd());
                    }
                    listener.onFeedAdLoad(ads);
                }
            });
        }

        @Override
        public void loadFullScreenVideoAd(final KsScene scene, final FullScreenVideoAdListener listener) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (listener == null) return;
                    if (scene == null || scene.getPosId() == 0) {
                        listener.onError(NO_AD, "no ad");
                        return;
                    }
                    listener.onRequestResult(1);
                    List<KsFullScreenVideoAd> ads = new ArrayList<>();
                    ads.add(new BlankFullScreenVideoAd());
                    listener.onFullScreenVideoResult(ads);
                }
            });
        }
    };

    /** A blank feed view; it reports its exposure once it is attached to a window. */
    static class BlankFeedAd implements KsFeedAd {
        private KsFeedAd.AdInteractionListener listener;

        @Override
        public View getFeedView(Context context) {
            FrameLayout view = new FrameLayout(context);
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    v.removeOnAttachStateChangeListener(this);
                    if (listener != null) listener.onAdShow();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
            return view;
        }

        @Override
        public void setAdInteractionListener(AdInteractionListener listener) {
            this.listener = listener;
        }
    }

    static class BlankFullScreenVideoAd implements KsFullScreenVideoAd {
        private FullScreenVideoAdInteractionListener listener;
        private boolean shown;

        @Override
        public boolean isAdEnable() {
            return !shown;
        }

        @Override
        public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
            this.listener = listener;
        }

        /** Blank video: started, played to its end, page dismissed. */
        @Override
        public void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config) {
            // Nothing is put on screen and the activity and play config are ignored; only the
            // listener callbacks are posted, once per ad.
            if (shown) return;
            shown = true;
            post(new Runnable() {
                @Override
                public void run() {
                    if (listener == null) return;
                    listener.onVideoPlayStart();
                    listener.onVideoPlayEnd();
                    listener.onPageDismiss();
                }
            });
        }
    }
}
