/*
 * Reads and writes a single "mac" string in its own private preferences file. Every method copes
 * with a null Context by returning null or false.
 */
package com.braredor.wechat.adbaselib.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class JkSocailizeSpUtils {

    private static SharedPreferences getSharedPreferences(Context context) {
        if (context == null) {
            return null;
        }
        return context.getSharedPreferences("umeng_socialize", Context.MODE_PRIVATE);
    }

    public static String getMac(Context context) {
        SharedPreferences sp = getSharedPreferences(context);
        if (sp != null)
            return sp.getString("mac", null);
        else
            return null;
    }

    public static boolean putMac(Context context, String value) {
        SharedPreferences sp = getSharedPreferences(context);
        if (sp == null) {
            return false;
        }
        SharedPreferences.Editor editor = sp.edit();
        // Null and empty values are both stored as "". After any put, getMac returns "" rather
        // than null, so null only means the value was never stored or there was no context.
        if (TextUtils.isEmpty(value))
            value = "";
        // commit writes synchronously, and its success flag is what the caller gets back.
        return editor.putString("mac", value).commit();
    }

}
