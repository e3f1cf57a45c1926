// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api), which is not served.
// A plain stand-in: no network, nothing real is shown. Feed ads are self-rendered material, which a
// stand-in has none of, so they report no ad; a video load with a place id plays a blank video
// (loaded, shown, completed, closed); an empty place id reports failure. Callbacks run on the main looper.
package com.baidu.mobads.sdk.api;

public class RequestParameters {
    private RequestParameters() {
    }

    public static class Builder {
        /**
         * The policy is ignored.
         */
        public Builder downloadAppConfirmPolicy(int policy) {
            return this;
        }

        public RequestParameters build() {
            return new RequestParameters();
        }
    }
}
