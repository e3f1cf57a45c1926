// Stand-in for the MSA device-identifier SDK (com.bun.miitmdid), which is not served.
// A plain stand-in: there is no MSA service, so InitSdk reports "not supported" with no supplier.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

public class MdidSdkHelper {
    /** SDK result code: the device is not supported. */
    public static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;

    /**
     * The isLogOn flag is ignored.
     */
    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        if (listener != null) {
            listener.OnSupport(false, null);
        }
        return INIT_ERROR_DEVICE_NOSUPPORT;
    }
}
