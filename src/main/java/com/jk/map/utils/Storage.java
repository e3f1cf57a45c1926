package com.jk.map.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.jk.map.AppApplication;

/**
 * The app's key-value store. It uses the same preferences file as adbaselib's JkStorage
 * ("image2Preferences"), so values such as "clientId" written here are read there too.
 * A null Context falls back to the application; getters then return "", 0, false or the
 * given default.
 */
public class Storage {

    /** Shared with com.braredor.wechat.adbaselib.utils.JkStorage. */
    public static final String PREFS_NAME = "image2Preferences";

    private static SharedPreferences getSharedPreferences(Context context) {
        Context ctx = context != null ? context : AppApplication.Companion.getApplication();
        if (ctx == null) {
            return null;
        }
        return ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void saveString(Context context, String key, String value) {
        SharedPreferences sp = getSharedPreferences(context);
        if (sp != null) {
            // Null is stored as "", as JkStorage does.
            sp.edit().putString(key, value == null ? "" : value).commit();
        }
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        SharedPreferences sp = getSharedPreferences(context);
        if (sp != null) {
            sp.edit().putBoolean(key, value).commit();
        }
    }

    public static void saveInt(Context context, String key, int value) {
        SharedPreferences sp = getSharedPreferences(context);
        if (sp != null) {
            sp.edit().putInt(key, value).commit();
        }
    }

    /** Never null: "" when absent. */
    public static String getString(Context context, String key) {
        SharedPreferences sp = getSharedPreferences(context);
        if (sp == null) {
            return "";
        }
        String value = sp.getString(key, "");
        return value == null ? "" : value;
    }

    public static boolean getBoolean(Context context, String key) {
        return getBoolean(context, key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        SharedPreferences sp = getSharedPreferences(context);
        return sp == null ? defValue : sp.getBoolean(key, defValue);
    }

    public static int getInt(Context context, String key) {
        return getInt(context, key, 0);
    }

    public static int getInt(Context context, String key, int defValue) {
        SharedPreferences sp = getSharedPreferences(context);
        return sp == null ? defValue : sp.getInt(key, defValue);
    }
}
