// Stand-in for the Baidu panorama SDK (com.baidu.lbsapi), which is not served.
// A plain stand-in: there is no engine and no key check, so init only records the listener and
// no permission state is ever reported.
package com.baidu.lbsapi;

import android.content.Context;

public class BMapManager {
    private final Context context;
    private MKGeneralListener listener;
    private boolean initialized;

    public BMapManager(Context context) {
        this.context = context;
    }

    /** Starts the engine; true on success. */
    public boolean init(MKGeneralListener listener) {
        this.listener = listener;
        initialized = true;
        return true;
    }

    public void destroy() {
        listener = null;
        initialized = false;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public MKGeneralListener getListener() {
        return listener;
    }
}
