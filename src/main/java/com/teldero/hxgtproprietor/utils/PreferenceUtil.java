/*
 * Stores, reads and deletes string values in the app's private preferences file named
 * HXGTProprietor, opened anew on each call.
 */
package com.teldero.hxgtproprietor.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地文件帮助类
 */

public class PreferenceUtil {
    /**
     * 添加数据
     */
    public static void put(Context context, String key, String value) {
        SharedPreferences preferences = context.getSharedPreferences("HXGTProprietor", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        // commit writes to disk synchronously, so the value is persisted when put returns.
        editor.commit();
    }

    /**
     * 获取存储的数据
     */
    public static String get(Context context, String key) {
        SharedPreferences preferences = context.getSharedPreferences("HXGTProprietor", Context.MODE_PRIVATE);
        // Returns null when the key is absent.
        return preferences.getString(key, null);
    }

    /**
     * 删除键值对
     */
    public static void remove(Context context, String key) {
        SharedPreferences preferences = context.getSharedPreferences("HXGTProprietor", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(key);
        editor.commit();
    }
}
