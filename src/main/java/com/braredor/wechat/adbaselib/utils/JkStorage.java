/*
 * Stores primitives, strings and JSON-encoded lists in one app-private SharedPreferences file. The
 * scalar setters commit synchronously. The getters return 0, false or "" when the Context is null
 * or the key is absent, so a stored zero can't be told apart from a missing key. Each list is kept
 * as one JSON array string per key: putListData picks an encoding from the runtime class of the
 * first element, and getListData decodes every element with Gson into a given class. The order
 * list is a JSON string list under one key, appended to by a read, add and re-save, while
 * PreferencesToList reads a separate file laid out as numbered keys plus a count.
 */
package com.braredor.wechat.adbaselib.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class JkStorage {

    /**
     * Every method except PreferencesToList uses this one file. The setters don't check for a null
     * context, unlike the getters.
     */
    private static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences("image2Preferences", Context.MODE_PRIVATE);
    }

    public static void saveString(final Context context, final String key, String value) {
        // null becomes "", which matches getString's default, so reading it back never gives null.
        if (null == value)
            value = "";
        getSharedPreferences(context).edit().putString(key, value).commit();
    }

    // 存float
    public static void saveFloat(Context context, String key, float value) {
        getSharedPreferences(context).edit().putFloat(key, value).commit();
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        getSharedPreferences(context).edit().putBoolean(key, value).commit();
    }

    public static void saveInt(Context context, String key, int value) {
        getSharedPreferences(context).edit().putInt(key, value).commit();
    }

    public static void savaLong(Context context, String key, long value) {
        getSharedPreferences(context).edit().putLong(key, value).commit();
    }

    public static String getString(Context context, String key) {
        if (null == context)
            return "";
        return getSharedPreferences(context).getString(key, "");
    }

    public static float getFloat(Context context, String key) {
        if (null == context)
            return 0;
        return getSharedPreferences(context).getFloat(key, 0);
    }

    public static boolean getBoolean(Context context, String key) {
        if (null == context)
            return false;
        return getSharedPreferences(context).getBoolean(key, false);
    }

    public static int getInt(Context context, String key) {
        if (null == context)
            return 0;
        return getSharedPreferences(context).getInt(key, 0);

    }

    public static long getLong(Context context, String key) {
        if (null == context)
            return 0;
        return getSharedPreferences(context).getLong(key, 0);

    }

    //读取集合
    public static List<String> PreferencesToList(Context ctx) {
        //获取SharedPreferences对象
        SharedPreferences sp = ctx.getSharedPreferences("ScanDataList",
                Context.MODE_PRIVATE);
        List<String> datas = new ArrayList<String>();
        // Expects ScanNums to hold the count and the items to sit at item_0 up to item_(count-1).
        // A missing item reads as "". Nothing in this class writes these keys.
        int size = sp.getInt("ScanNums", 0);
        //遍历SharedPreferences对象
        for (int i = 0; i < size; i++) {
            datas.add(sp.getString("item_" + i, ""));
        }
        return datas;
    }

    //保存数据列表
    public static void saveOrderList(Context context, String filmIdsStr) {
        // Each call re-reads and rewrites the whole list, so the cost grows with its length.
        // Duplicates are kept.
        List<String> allOrderIds = readOrderList(context);
        allOrderIds.add(filmIdsStr);
        JkStorage.saveString(context, "order_list", JsonUtil.toJson(allOrderIds));
    }

    //取出数据列表
    public static List<String> readOrderList(Context context) {
        // An empty stored string makes Gson return null, which becomes a new empty list. The cast
        // relies on Gson building an ArrayList for a List type.
        List<String> filmIdsList = (ArrayList<String>) JsonUtil.JsonToList(JkStorage.getString(context, "order_list"));
        return filmIdsList == null ? new ArrayList<String>() : filmIdsList;
    }

    public static <T> boolean putListData(Context mContext, String key, List<T> datalist) {
        boolean state = false;
        String type = "String";
        if (JkUtils.isEmpty(datalist)) {
            type = "String";
        } else {
            // The type is taken from the first element's simple class name. A null first element
            // throws out of the method. A later element of another class makes its cast throw
            // inside the try, so false is returned and nothing is written.
            type = datalist.get(0).getClass().getSimpleName();
        }
        SharedPreferences preferences = getSharedPreferences(mContext);
        SharedPreferences.Editor editor = preferences.edit();
        JsonArray mJsonArray = new JsonArray();
        try {
            switch (type) {
                case "Integer":
                    for (int i = 0; i < datalist.size(); i++) {
                        mJsonArray.add((Integer) datalist.get(i));
                    }
                    break;
                case "Boolean":
                    for (int i = 0; i < datalist.size(); i++) {
                        mJsonArray.add((Boolean) datalist.get(i));
                    }
                    break;
                case "Float":
                    for (int i = 0; i < datalist.size(); i++) {
                        mJsonArray.add((Float) datalist.get(i));
                    }
                    break;
                case "String":
                    if (!JkUtils.isEmpty(datalist)) {
                        for (int i = 0; i < datalist.size(); i++) {
                            mJsonArray.add((String) datalist.get(i));
                        }
                    } else {
                        // A list that JkUtils.isEmpty reports empty is stored as [""], one empty
                        // string, not an empty array. Reading it back with String.class gives a
                        // one-item list.
                        mJsonArray.add("");
                    }
                    break;
                case "Long":
                    for (int i = 0; i < datalist.size(); i++) {
                        mJsonArray.add((Long) datalist.get(i));
                    }
                    break;
                // Any other class, such as Double or a bean, goes through Gson's tree conversion,
                // so it must be something Gson can serialise.
                default:
                    Gson gson = new Gson();
                    for (int i = 0; i < datalist.size(); i++) {
                        mJsonArray.add(gson.toJsonTree(datalist.get(i)));
                    }
                    break;
            }
            editor.putString(key, mJsonArray.toString());
            state = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // apply writes asynchronously, so state only says whether encoding succeeded, not whether
        // the disk write did.
        editor.apply();
        return state;
    }

    public static <T> boolean removeListData(Context mContext, String key, List<T> datalist) {
        SharedPreferences preferences = getSharedPreferences(mContext);
        SharedPreferences.Editor editor = preferences.edit();
        // 1、删除
        JsonArray mJsonArray = new JsonArray();
        boolean state = true;
        // An empty list deletes the key with a synchronous commit and returns true.
        if (JkUtils.isEmpty(datalist)) {
            editor.remove(key).commit();
            return true;
        }
        String type = datalist.get(0).getClass().getSimpleName();
        try {
            switch (type) {
                case "Integer":
                    for (int i = 0; i < datalist.size(); i++) {
                        mJsonArray.add((Integer) datalist.get(i));
                    }
                    break;
                case "Boolean":
                    for (int i = 0; i < datalist.size(); i++) {
                        mJsonArray.add((Boolean) datalist.get(i));
                    }
                    break;
                case "Float":
                    for (int i = 0; i < datalist.size(); i++) {
                        mJsonArray.add((Float) datalist.get(i));
                    }
                    break;
                case "String":
                    if (!JkUtils.isEmpty(datalist)) {
                        for (int i = 0; i < datalist.size(); i++) {
                            mJsonArray.add((String) datalist.get(i));
                        }
                    } else {
                        mJsonArray = null;// 为空时，清空所有
                    }
                    break;
                case "Long":
                    for (int i = 0; i < datalist.size(); i++) {
                        mJsonArray.add((Long) datalist.get(i));
                    }
                    break;
                default:
                    Gson gson = new Gson();
                    for (int i = 0; i < datalist.size(); i++) {
                        mJsonArray.add(gson.toJsonTree(datalist.get(i)));
                    }
                    break;
            }
            // Otherwise the given list itself is encoded and written under the key, replacing the
            // stored value. Nothing is subtracted from the old list.
            if (!JkUtils.isEmpty(mJsonArray))
                editor.putString(key, mJsonArray.toString());
        } catch (Exception e) {
            state = false;
            e.printStackTrace();
        }
        editor.apply();
        if (mJsonArray == null) {
            // clear wipes every key in the shared file, including the scalar values, not just this
            // list.
            editor.clear().commit();// 清空所有
        }
        return state;
    }

    public static <T> ArrayList<T> getListData(Context mContext, String key, Class<T> cls) {
        SharedPreferences preferences = getSharedPreferences(mContext);
        ArrayList<T> datalist = new ArrayList<T>();
        String strJson = preferences.getString(key, "");
        // A missing key gives "" and so an empty list.
        if (strJson.equals("") || strJson.length() <= 0) {
            return datalist;
        }
        Gson gson = new Gson();
        // The stored text must be a JSON array, or getAsJsonArray throws to the caller. A list
        // should be read with the same class it was saved from, e.g. Integer values saved by
        // putListData come back with Integer.class.
        JsonArray mJsonArray = new JsonParser().parse(strJson).getAsJsonArray();
        Iterator<JsonElement> iterator = mJsonArray.iterator();
        while (iterator.hasNext()) {
            JsonElement json = iterator.next();
            T entity = gson.fromJson(json, cls);
            datalist.add(entity);
        }
        return datalist;

    }


}
