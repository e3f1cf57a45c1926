/*
 * Tells whether the current process is the app's main process by comparing the name found for this
 * pid with the package name.
 */
package com.braredor.wechat.adbaselib.utils;

import android.app.Application;
import android.os.Process;
import android.text.TextUtils;

public class JkMeasureDeviceUtil {

    public static boolean isMainProcess(Application application) {
        if (null == application) {
            return false;
        }
        String processName = JkUtils.getProcessName(application.getApplicationContext(), Process.myPid());
        // A null or empty name counts as not main. A secondary process named like package:suffix
        // fails the exact equality.
        if (!JkUtils.isEmpty(processName)
                && TextUtils.equals(application.getApplicationContext().getPackageName(), processName)) {
            return true;
        }
        return false;
    }
}
