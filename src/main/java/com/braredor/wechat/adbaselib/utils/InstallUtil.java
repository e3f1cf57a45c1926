/*
 * Answers three questions about other apps: whether a package owns the base activity of any of up
 * to 100 running tasks, which uid a package was installed with (-1 when it can't be read), and
 * whether a record in the shared pid map matches a package and user. The map is a public static
 * SparseArray that this class only reads. Its contents come from whoever writes it, and the scan
 * holds the map's monitor.
 */
package com.braredor.wechat.adbaselib.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.SparseArray;

import com.braredor.wechat.adbaselib.model.bean.ProcessRecord;

import java.util.List;

public class InstallUtil {

    /**
     * Shared across the process. isProcessRunning locks on this object while scanning, so any
     * writer should lock on it too, or a scan can see the array change under it.
     */
    public static SparseArray<ProcessRecord> mPidsSelfLocked = new SparseArray<ProcessRecord>();

    public static boolean isAppRunning(Context context, String packageName) {
        boolean isAppRunning = false;
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Asks for at most 100 tasks. On newer platform versions getRunningTasks returns only the
        // caller's own tasks, so other packages usually come back false.
        List<ActivityManager.RunningTaskInfo> listTaskInfo = mActivityManager.getRunningTasks(100);

        if (listTaskInfo.size() > 0) {
            for (ActivityManager.RunningTaskInfo taskInfo : listTaskInfo) {
                if (taskInfo.baseActivity.getPackageName().equals( packageName )) {
                    isAppRunning = true;
                    break;
                }
            }
        } else {
            isAppRunning = false;
        }
        return isAppRunning;
    }


    public static int getPackageUid(Context context, String packageName) {
        int uid = -1;
        try {
            PackageManager pm = context.getPackageManager();
            // Flag 0 asks for no extra metadata. An unknown package throws NameNotFoundException,
            // which is caught below and turned into -1.
            ApplicationInfo ai = pm.getApplicationInfo(packageName, 0);
            if (ai != null) {
                uid = ai.uid;
            }
        } catch (Exception e) {
            uid = -1;
        }
        return uid;
    }

    /**
     * 判断进程是否在运行中
     */
    public static boolean isProcessRunning(String processName, int userId) {
        boolean isRunning = false;
        synchronized (mPidsSelfLocked) {
            // Scans from the last index down. A match needs both the userId and info.packageName
            // to equal the arguments, so processName is compared against a package name, not a
            // process name.
            for (int i = mPidsSelfLocked.size() - 1; i >= 0; i--) {
                ProcessRecord processRecord = mPidsSelfLocked.valueAt(i);
                if (processRecord.userId == userId) {
                    if (processRecord.info.packageName.equals(processName)) {
                        isRunning = true;
                        break;
                    }
                }
            }
            return isRunning;
        }
    }

}
