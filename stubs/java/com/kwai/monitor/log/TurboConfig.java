// Stand-in for the Kuaishou attribution SDK (com.kwai.monitor.log TurboAgent), which is not served.
// A plain stand-in: events are written to logcat only; nothing is sent.
package com.kwai.monitor.log;

import android.content.Context;

public class TurboConfig {
    final String appId;
    final String appName;
    final boolean debug;

    private TurboConfig(TurboConfigBuilder b) {
        appId = b.appId;
        appName = b.appName;
        debug = b.debug;
    }

    public static class TurboConfigBuilder {
        private String appId;
        private String appName;
        private boolean debug;

        private TurboConfigBuilder(Context context) {
        }

        public static TurboConfigBuilder create(Context context) {
            return new TurboConfigBuilder(context);
        }

        public TurboConfigBuilder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public TurboConfigBuilder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public TurboConfigBuilder setEnableDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public TurboConfig build() {
            return new TurboConfig(this);
        }
    }
}
