// Stand-in for the Baidu map SDK (com.baidu.mapapi), which is not served.
// A plain stand-in: it records that it was started; there is no engine to start.
package com.baidu.mapapi;

import android.content.Context;

public final class SDKInitializer {
    private static volatile boolean initialized;

    private SDKInitializer() {
    }

    public static void initialize(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context can not be null");
        }
        initialized = true;
    }

    /**
     * Ignored here; the real SDK switches coordinate type.
     */
    public static void setCoordType(CoordType type) {
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
