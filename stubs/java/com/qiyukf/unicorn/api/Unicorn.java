// Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn.api), which is not served.
// A plain stand-in: it keeps what the app hands it and opens no chat screen; what it keeps, and how
// often a chat was asked for, stays readable through the getters below, so tests can observe it.
package com.qiyukf.unicorn.api;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

public final class Unicorn {
    private static final String TAG = "Unicorn";

    private static String appKey;
    private static YSFOptions options;
    private static YSFUserInfo userInfo;
    private static int serviceOpenCount;

    private Unicorn() {
    }

    /** Starts the SDK with the app key. Fails (false) for an empty key. May be called again. */
    public static synchronized boolean init(Context context, String appKey, YSFOptions options,
                                            UnicornImageLoader imageLoader) {
        if (context == null || TextUtils.isEmpty(appKey)) {
            Log.e(TAG, "init failed: empty app key");
            return false;
        }
        // The image loader is not kept here; the Qiyu SDK uses it to load chat images.
        Unicorn.appKey = appKey;
        Unicorn.options = options;
        return true;
    }

    /** Sets (or, with null, clears) the current user. False until init has succeeded. */
    public static synchronized boolean setUserInfo(YSFUserInfo info) {
        if (appKey == null) {
            return false;
        }
        userInfo = info;
        return true;
    }

    /** Would open the chat screen; the stand-in records the request and logs it. */
    public static synchronized void openServiceActivity(Context context, String title, ConsultSource source) {
        serviceOpenCount++;
        Log.i(TAG, "openServiceActivity title=" + title + " source="
                + (source == null ? null : source.sourceUrl) + " initialized=" + (appKey != null));
    }

    public static synchronized boolean isInit() {
        return appKey != null;
    }

    public static synchronized String getAppKey() {
        return appKey;
    }

    public static synchronized YSFOptions getOptions() {
        return options;
    }

    public static synchronized YSFUserInfo getUserInfo() {
        return userInfo;
    }

    public static synchronized int getServiceOpenCount() {
        return serviceOpenCount;
    }

    /** Forgets everything (for tests). */
    public static synchronized void reset() {
        appKey = null;
        options = null;
        userInfo = null;
        serviceOpenCount = 0;
    }
}
