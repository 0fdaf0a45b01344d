/*
 * Reads and writes one private preferences file: put stores a value by its runtime type, get
 * returns whatever was stored, and remove and cleanAll delete one key or all of them. Each write
 * goes through apply, which commits in memory at once and writes to disk in the background.
 */
package com.torroro.nernjet.Utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.torroro.nernjet.MyApplication;

/**
 * The app's SharedPreferences.
 */
public class SPUtils {
    public static final String FILE_NAME = "share_data";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = sp(context).edit();
        // Integer, Boolean, Float and Long keep their type.
        if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Anything else, Double included, is stored as its String.valueOf text, so null is
            // stored as "null".
            editor.putString(key, String.valueOf(object));
        }
        editor.apply();
    }

    /** The stored value, as it was put, or the default when the key is absent. */
    public static Object get(String key, Object defaultObject) {
        // Reads through the application context, not a caller's; getAll keeps each value's stored
        // type, so callers cast or String.valueOf the result.
        Object value = sp(MyApplication.getContextObject()).getAll().get(key);
        return value == null ? defaultObject : value;
    }

    public static void remove(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }

    /** Removes every stored value. */
    public static void cleanAll(Context context) {
        // Clears every key in share_data, including the stored apptoken.
        sp(context).edit().clear().apply();
    }
}
