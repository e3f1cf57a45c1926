/*
 * Opens product links either in an installed shopping app or in the in-app WebAutoActivity. Each
 * app-opening method checks its package with checkPackage, rewrites an http(s) link into that
 * app's scheme, and fires ACTION_VIEW in a new task; when the package is missing it falls back to
 * openSystemWeb. Failure handling differs by method: one only logs, one falls back to the web page
 * on any launch error, and one resolves the intent first and does nothing if no activity matches.
 * The getIntent helpers only build intents for callers to start, and getPkgAndCls looks up a
 * package's launcher activity.
 */
package com.braredor.wechat.adbaselib.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;

import com.braredor.wechat.adbaselib.WebAutoActivity;
import com.braredor.wechat.adbaselib.model.JkConstant;

import java.util.Collections;
import java.util.List;

public class ShopAppUtil {
    public static void openTaoBaoApp(Context mContext, String title, String url) {
        if (checkPackage(mContext, "com.taobao.taobao")) {
            String result = url;
            if (result.startsWith("https://")) {
                result = result.replaceFirst("https://", "taobao://");
            }
            if (result.startsWith("http://")) {
                result = result.replaceFirst("http://", "taobao://");
            }
            if (result.startsWith("tbopen://")) {
                result = result.replaceFirst("tbopen://", "taobao://");
            }
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(result));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                mContext.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            //未安装，打开系统网页
            openSystemWeb(mContext, url, title);
        }
    }

    public static void openTianMaoApp(Context mContext, String title, String url) {
        if (checkPackage(mContext, "com.tmall.wireless")) {
            String result = url;
            if (result.startsWith("https://")) {
                result = result.replaceFirst("https://", "tmall://");
            }
            if (result.startsWith("http://")) {
                result = result.replaceFirst("http://", "tmall://");
            }
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(result));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                mContext.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                // The app could not take the link, so the original web URL opens instead.
                openSystemWeb(mContext, url, title);
            }

        } else {
            //未安装，打开系统网页
            openSystemWeb(mContext, url, title);
        }
    }

    public static void openJingDongApp(Context mContext, String title, String url) {
        if (checkPackage(mContext, "com.jingdong.app.mall")) {
            String result = url;
            if (result.startsWith("https://")) {
                result = result.replaceFirst("https://", "openApp.jdMobile://");
            }
            if (result.startsWith("http://")) {
                result = result.replaceFirst("http://", "openApp.jdMobile://");
            }
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(result));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Starts only if some activity resolves for the rewritten URI. Otherwise nothing
            // opens, and the web fallback doesn't run.
            if (mContext.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                mContext.startActivity(intent);
            }
        } else {
            openSystemWeb(mContext, url, title);
        }
    }

    public static void openPinDuoDuoApp(Context mContext, String title, String url) {
        // Both branches open the in-app web page, so the install check doesn't change the outcome.
        if (checkPackage(mContext, "com.xunmeng.pinduoduo")) {
            openSystemWeb(mContext, url, title);
        } else {
            //未安装，打开系统网页
            openSystemWeb(mContext, url, title);
        }
    }

    public static void openWebView(Context mContext, String title, String url) {
        String result = url;
        if (result.startsWith("taobao://")) {
            result = result.replaceFirst("taobao://", "https://");
        }
        if (result.startsWith("tbopen://")) {
            result = result.replaceFirst("tbopen://", "https://");
        }
        if (result.startsWith("tmall://")) {
            result = result.replaceFirst("tmall://", "https://");
        }
        if (result.startsWith("yangkeduo://")) {
            result = result.replaceFirst("yangkeduo://", "https://");
        }
        if (result.startsWith("pinduoduo://")) {
            result = result.replaceFirst("pinduoduo://", "https://");
        }

    }

    /**
     * Passes the caller's URL and title in a bundle. JkActivityUtil.intentActivity does the
     * launch.
     */
    public static void openSystemWeb(Context mContext, String url, String title) {
        Bundle bundle = new Bundle();
        bundle.putString(JkConstant.LINK_PATH, url);
        bundle.putString(JkConstant.LINK_TITLE, title);
        JkActivityUtil.intentActivity(mContext, WebAutoActivity.class, bundle);
    }

    /**
     * Only builds the intent; the caller starts it. With CLEAR_TOP, if a WebAutoActivity is
     * already in the task, the activities above it are closed.
     */
    public static Intent getIntentSystemWeb(Context mContext, String url, String title, String hasOrder, String advId) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent();
        try {
            bundle.putString(JkConstant.LINK_PATH, url);
            bundle.putString(JkConstant.LINK_TITLE, title);
            bundle.putString(JkConstant.LINK_ADV_ID, advId);
            intent.setClass(mContext, WebAutoActivity.class);
            intent.putExtras(bundle);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return intent;
    }

    /**
     * Targets an activity of this app by the class name in activityPoint. Nothing checks that the
     * class exists, so a wrong name only fails when the intent is started. The activity is kept
     * out of recents, opened in a new task, and given openType and params extras for the target to
     * read.
     */
    public static Intent getIntentFull(Context mContext, String activityPoint, String params) {
        Intent intent = new Intent();
        try {
            ComponentName comp = new ComponentName(mContext.getPackageName(), activityPoint);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//跳转打开新的任务
            intent.putExtra("openType","tsAd");
            intent.putExtra("params", params);
            intent.setComponent(comp);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return intent;
    }

    /**
     * Builds the same launch intent as getIntentFull, but without the two extras.
     */
    public static Intent getIntentFull2(Context mContext, String activityPoint, String params) {
        Intent intent = new Intent();
        try {
            ComponentName comp = new ComponentName(mContext.getPackageName(), activityPoint);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//跳转打开新的任务
            intent.setComponent(comp);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return intent;
    }

    /**
     * An instance method, unlike the rest. A component that doesn't exist makes startActivity
     * throw straight to the caller.
     */
    public void openApp(String packageName, String activityPackage, Context context) {
        ComponentName componentName = new ComponentName(packageName, activityPackage);
        Intent intent = new Intent();
        intent.setComponent(componentName);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static boolean checkPackage(Context mContext, String packageName) {
        if (packageName == null || "".equals(packageName))
            return false;
        try {
            // GET_UNINSTALLED_PACKAGES also matches packages that were removed but kept their
            // data, so true doesn't guarantee the app can be launched.
            mContext.getPackageManager().getApplicationInfo(packageName,
                    PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static String getPkgAndCls(Context mContext, String package_name) {
        Intent i = new Intent(Intent.ACTION_MAIN, null);
        i.addCategory(Intent.CATEGORY_LAUNCHER);
        PackageManager pm = mContext.getPackageManager();
        List<ResolveInfo> lst = pm.queryIntentActivities(i, 0);
        // Entries are sorted by display label, and the loop keeps overwriting. If a package has
        // several launcher activities, the last one by label wins; "" means none was found.
        Collections.sort(lst, new ResolveInfo.DisplayNameComparator(pm));
        String activity_info = "";
        for (ResolveInfo ri : lst) {
            if (package_name.equals(ri.activityInfo.packageName)) {
                activity_info = ri.activityInfo.name;

            }
        }
        return activity_info;
    }
}
