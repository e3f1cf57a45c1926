/*
 * Wraps one shared Gson instance for bean and list conversion, and uses org.json to pull out a
 * single field. parseJsonToBean and toJson swallow errors and return null, while parseJsonToList
 * and JsonToList let Gson's exceptions reach the caller.
 */
package com.braredor.wechat.adbaselib.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {

    private static Gson gson = new Gson();

    public static <T> T parseJsonToBean(String json, Class<T> cls) {
        T t = null;
        try {
            t = gson.fromJson(json, cls);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }

    public static List<?> parseJsonToList(String json, Type token) {
        return gson.fromJson(json, token);
    }

    public static List<?> JsonToList(String json) {
        // With a wildcard element type, Gson builds each element by its JSON kind: numbers come
        // back as Double, objects as maps, strings as String. Null or empty input gives null.
        return gson.fromJson(json, new TypeToken<List<?>>() {
        }.getType());
    }

    public static String toJson(Object src) {
        String string = null;
        try {
            string = gson.toJson(src);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return string;
    }

    public static String getFieldValue(String json, String field) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        // This is a raw substring test, so "" means the text never mentions the field anywhere. A
        // mention inside some value still goes on to parsing. A missing key or malformed JSON ends
        // with null after the stack trace.
        if (!json.contains(field)) {
            return "";
        }
        String content = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            content = jsonObject.getString(field);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return content;
    }

}
