/*
 * Thin string key-value store over one private SharedPreferences file that all four methods open
 * by the same name, so a key written by set is seen by get, remove and clear alike. Writes use
 * apply, which updates the in-memory copy at once and writes to disk in the background, so a get
 * right after set already sees the new value.
 */
package com.ralnerel.water.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class AppStore {
    /**
     * 获取APP存储数据
     */
    public static String get(Context context, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("hmsz",
                Context.MODE_PRIVATE);
        // Returns null when the key was never set or has been removed.
        return sharedPreferences.getString(key, null);
    }

    /**
     * 设置APP存储数据
     */
    public static void set(Context context, String key, String val) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("hmsz",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, val);
        editor.apply();
    }

    /**
     * 删除存储数据
     */
    public static void remove(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences("hmsz",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        editor.apply();
    }

    /**
     * 清空缓存
     */
    public static void clear(Context context){
        SharedPreferences sp = context.getSharedPreferences("hmsz",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Wipes every key in the file, including the access token and agreement flag that
        // UserContext keeps here.
        editor.clear();
        editor.apply();
    }
}
