// Stand-in for the Pangle (Bytedance/CSJ) ad SDK (com.bytedance.sdk.openadsdk), which is not served.
// A plain stand-in: no network, nothing real is shown. A load with an empty code id reports an
// error; otherwise it reports the callbacks of a blank template ad in their order, on the main looper.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/** The stand-in's loader: blank template ads for any non-empty code id. */
class StandInAdNative implements TTAdNative {
    private static final int NO_AD = 20001;
    private final Context context;

    StandInAdNative(Context context) {
        this.context = context;
    }

    @Override
    public void loadNativeExpressAd(final AdSlot adSlot, final NativeExpressAdListener listener) {
        TTAdSdk.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                if (adSlot == null || TextUtils.isEmpty(adSlot.getCodeId())) {
                    listener.onError(NO_AD, "no ad");
                    return;
                }
                List<TTNativeExpressAd> ads = new ArrayList<>();
                // The stub returns at least one blank ad even when the slot asks for zero or
                // fewer, for example an ad count of 0 still gives a list of one.
                for (int i = 0; i < Math.max(1, adSlot.getAdCount()); i++) {
                    ads.add(new BlankExpressAd(context, adSlot));
                }
                listener.onNativeExpressAdLoad(ads);
            }
        });
    }

    @Override
    public void loadFullScreenVideoAd(final AdSlot adSlot, final FullScreenVideoAdListener listener) {
        TTAdSdk.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                if (adSlot == null || TextUtils.isEmpty(adSlot.getCodeId())) {
                    listener.onError(NO_AD, "no ad");
                    return;
                }
                listener.onFullScreenVideoAdLoad(new BlankFullScreenVideoAd());
                listener.onFullScreenVideoCached();
            }
        });
    }

    static class BlankExpressAd implements TTNativeExpressAd {
        private final FrameLayout view;
        private final AdSlot slot;
        private ExpressAdInteractionListener listener;

        BlankExpressAd(Context context, AdSlot slot) {
            this.view = new FrameLayout(context);
            this.slot = slot;
        }

        @Override
        public View getExpressAdView() {
            return view;
        }

        @Override
        public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void render() {
            TTAdSdk.post(new Runnable() {
                @Override
                public void run() {
                    if (listener == null) return;
                    listener.onRenderSuccess(view, slot.getExpressViewAcceptedWidth(), slot.getExpressViewAcceptedHeight());
                    // The stub calls onAdShow right after onRenderSuccess, whether or not the view
                    // was ever added to the screen; the real SDK reports a show only once the ad
                    // view is displayed.
                    listener.onAdShow(view, 0);
                }
            });
        }

        @Override
        public void destroy() {
            listener = null;
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        }
    }

    static class BlankFullScreenVideoAd implements TTFullScreenVideoAd {
        private FullScreenVideoAdInteractionListener listener;
        private boolean shown;

        @Override
        public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
            this.listener = listener;
        }

        /** Blank video: shown, played to its end, closed. */
        @Override
        public void showFullScreenVideoAd(Activity activity) {
            if (shown) return;
            shown = true;
            TTAdSdk.post(new Runnable() {
                @Override
                public void run() {
                    if (listener == null) return;
                    listener.onAdShow();
                    listener.onVideoComplete();
                    listener.onAdClose();
                }
            });
        }
    }
}
