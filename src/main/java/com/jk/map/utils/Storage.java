package com.jk.map.utils;

import android.content.Context;

import com.braredor.wechat.adbaselib.utils.JkStorage;

/**
 * The app's key-value store is adbaselib's JkStorage ("image2Preferences"), so values such as "clientId" written
 * here are read there too; this adds the getters with a default.
 */
public class Storage extends JkStorage {

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        if (null == context)
            return defValue;
        // Same file name and private mode as JkStorage, so these getters read what it stores. A
        // null context returns the default instead of throwing.
        return context.getSharedPreferences("image2Preferences", Context.MODE_PRIVATE).getBoolean(key, defValue);
    }

    public static int getInt(Context context, String key, int defValue) {
        if (null == context)
            return defValue;
        return context.getSharedPreferences("image2Preferences", Context.MODE_PRIVATE).getInt(key, defValue);
    }
}
