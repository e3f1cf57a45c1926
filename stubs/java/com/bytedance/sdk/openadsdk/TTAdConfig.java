// Stand-in for the Pangle (Bytedance/CSJ) ad SDK (com.bytedance.sdk.openadsdk), which is not served.
// A plain stand-in: no network, nothing real is shown. A load with an empty code id reports an
// error; otherwise it reports the callbacks of a blank template ad in their order, on the main looper.
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {
    private final String appId;
    private final boolean debug;

    private TTAdConfig(Builder b) {
        appId = b.appId;
        debug = b.debug;
    }

    public String getAppId() {
        return appId;
    }

    public boolean isDebug() {
        return debug;
    }

    public static class Builder {
        private String appId;
        private boolean debug;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        /**
         * Only appId and the debug flag are kept; the other options are dropped.
         */
        public Builder useTextureView(boolean use) {
            return this;
        }

        public Builder allowShowNotify(boolean allow) {
            return this;
        }

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder directDownloadNetworkType(int... types) {
            return this;
        }

        public Builder supportMultiProcess(boolean support) {
            return this;
        }

        public Builder needClearTaskReset(String... activities) {
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig(this);
        }
    }
}
