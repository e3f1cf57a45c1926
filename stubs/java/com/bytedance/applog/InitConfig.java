// Stand-in for the Bytedance AppLog attribution SDK (com.bytedance.applog), which is not served.
// A plain stand-in: events are written to logcat only; nothing is sent.
package com.bytedance.applog;

public class InitConfig {
    private final String aid;
    private boolean autoStart;

    /**
     * The channel is ignored.
     */
    public InitConfig(String aid, String channel) {
        this.aid = aid;
    }

    public String getAid() {
        return aid;
    }

    /**
     * The URI, play and A/B settings are ignored.
     */
    public void setUriConfig(int config) {
    }

    public void setEnablePlay(boolean enable) {
    }

    public void setAbEnable(boolean enable) {
    }

    public void setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
    }

    public boolean autoStart() {
        return autoStart;
    }
}
