/*
 * Starts activities from a Context and can first check a saved login flag. When the flag is false,
 * the user goes to LoginActivity instead of the target, and the plain startActivity overloads skip
 * this check.
 */
package com.jk.map;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.jk.map.ui.me.activity.LoginActivity;
import com.jk.map.utils.Storage;

public class StartActivityUtil {

    /**
     * Reads the stored "login_status" boolean through the application instance, so no caller
     * Context is needed.
     */
    public static boolean isLoginState() {
        return Storage.getBoolean(AppApplication.Companion.getInstance(), "login_status");
    }

    //有登录页
    public static void checkLoginStateActivity(Context activity, Class targetClass, Bundle bundles) {
        if (!isLoginState()) {
            startActivity(activity, LoginActivity.class);
        } else {
            startActivity(activity, targetClass, bundles);
        }
    }

    //有登录页
    public static void checkLoginStateActivity(Context activity, Class targetClass) {
        if (!isLoginState()) {
            startActivity(activity, LoginActivity.class);
        } else {
            Intent intent = new Intent(activity, targetClass);
            activity.startActivity(intent);
        }
    }

    /**
     * 跳转到目标界面
     *
     * @param cur    当前上下文
     * @param target 目标Activity.Class
     */
    //无登录页
    public static void startActivity(Context cur, Class target, Bundle bundle) {
        // A null context or target makes the call do nothing.
        if (cur != null && target != null) {
            Intent intent = new Intent(cur, target);
            // The bundle is sent as one extra under the key "BUNDLE", so the target must read it
            // back with that key.
            if (bundle != null)
                intent.putExtra("BUNDLE", bundle);
            cur.startActivity(intent);
        }
    }

    public static void startActivity(Context cur, Class target) {
        if (cur != null && target != null) {
            Intent intent = new Intent(cur, target);
            cur.startActivity(intent);
        }
    }
}
