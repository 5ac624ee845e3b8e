/*
 * Reads and writes single values in the share_data preferences file through the application
 * context, choosing the typed accessor from the runtime class of the value or of the default. put
 * saves with apply: a later get in the same process already sees the new value, while writing to
 * disk happens in the background. Values of types other than String, Boolean, Integer, Long and
 * Float are stored as their toString text.
 */
package com.dalrebex.user.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 存取工具：get 按默认值的类型读取，put 按值的类型写入
 */
public class SPUtils {
    /** 保存在手机里面的文件名 */
    public static final String FILE_NAME = "share_data";

    private static SharedPreferences sp(Context context) {
        // Using the application context means no Activity is held, and every caller gets the same
        // preferences instance for this file.
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 保存数据；null 值等同于删除该键
     */
    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = sp(context).edit();
        // A null value removes the key, so a later get returns the caller's default.
        if (object == null) {
            editor.remove(key);
        } else if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else {
            // Any other type is saved as text: a Double 1.5, for example, is stored as the String
            // "1.5" and must be read back with a String default.
            editor.putString(key, object.toString());
        }
        editor.apply();
    }

    /**
     * 读取数据，返回值的类型与默认值相同；键不存在或存的类型不同时返回默认值
     */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = sp(context);
        try {
            // The default's class selects the getter, so get(ctx, "n", 0) returns an Integer and
            // expects an int stored under that key.
            if (defaultObject instanceof String) {
                return sp.getString(key, (String) defaultObject);
            } else if (defaultObject instanceof Boolean) {
                return sp.getBoolean(key, (Boolean) defaultObject);
            } else if (defaultObject instanceof Integer) {
                return sp.getInt(key, (Integer) defaultObject);
            } else if (defaultObject instanceof Long) {
                return sp.getLong(key, (Long) defaultObject);
            } else if (defaultObject instanceof Float) {
                return sp.getFloat(key, (Float) defaultObject);
            } else if (defaultObject == null) {
                // A null default reads the key as a String, returning null when it is absent.
                return sp.getString(key, null);
            }
        } catch (ClassCastException e) {
            // A stored value of a different type throws ClassCastException; it is logged and the
            // default is returned.
            e.printStackTrace();
        }
        // Also reached for default types not handled above, such as Double, which are returned
        // without reading storage.
        return defaultObject;
    }

    /**
     * 移除某个key值对应的值
     */
    public static void remove(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }
}
