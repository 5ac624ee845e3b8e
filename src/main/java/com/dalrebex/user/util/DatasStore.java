/*
 * Keeps order-flow values in a static in-memory map mirrored to a private SharedPreferences file.
 * Reads within the process come from memory, and values saved earlier survive a restart. Both
 * methods are synchronized on the class. While the application instance is unavailable, writes
 * stay in memory only.
 */
package com.dalrebex.user.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalrebex.user.MyApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * 下单流程中的临时数据（优惠券金额、首单信息、店铺id等）；未保存过的键返回 ""
 */
public class DatasStore {
    private static final String FILE_NAME = "datas_store";
    private static final Map<String, String> memory = new HashMap<>();

    private static SharedPreferences sp() {
        Context context = MyApplication.getIns();
        return context == null ? null : context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized void saveString(String key, String value) {
        memory.put(key, value);
        SharedPreferences sp = sp();
        if (sp != null) {
            sp.edit().putString(key, value).apply();
        }
    }

    public static synchronized String getString(String key) {
        // Memory is checked first and prefs are read only on a miss; a value found in prefs is not
        // copied back into memory.
        String value = memory.get(key);
        if (value == null) {
            SharedPreferences sp = sp();
            if (sp != null) {
                value = sp.getString(key, null);
            }
        }
        // A null from both sources becomes "", so callers cannot tell an unsaved key from one
        // saved as "".
        return value == null ? "" : value;
    }
}
