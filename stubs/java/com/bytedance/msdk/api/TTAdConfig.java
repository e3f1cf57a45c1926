// Stand-in for the GroMore mediation SDK (com.bytedance.msdk), which is not served.
// A plain stand-in: it keeps the configuration; there is nothing to mediate.
package com.bytedance.msdk.api;

public class TTAdConfig {
    private final String appId;
    private final String appName;
    private final boolean debug;

    private TTAdConfig(Builder b) {
        appId = b.appId;
        appName = b.appName;
        debug = b.debug;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public boolean isOpenDebugLog() {
        return debug;
    }

    public static class Builder {
        private String appId;
        private String appName;
        private boolean debug;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder appName(String appName) {
            this.appName = appName;
            return this;
        }

        /**
         * openAdnTest and the Pangle-specific builder methods below it ignore their arguments in
         * this stub, so the built config keeps none of those settings; the real builder passes
         * them on to the SDK.
         */
        public Builder openAdnTest(boolean open) {
            return this;
        }

        public Builder isPanglePaid(boolean paid) {
            return this;
        }

        public Builder openDebugLog(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder usePangleTextureView(boolean use) {
            return this;
        }

        public Builder setPangleTitleBarTheme(int theme) {
            return this;
        }

        public Builder allowPangleShowNotify(boolean allow) {
            return this;
        }

        public Builder allowPangleShowPageWhenScreenLock(boolean allow) {
            return this;
        }

        public Builder setPangleDirectDownloadNetworkType(int... types) {
            return this;
        }

        public Builder needPangleClearTaskReset(String... activities) {
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig(this);
        }
    }
}
