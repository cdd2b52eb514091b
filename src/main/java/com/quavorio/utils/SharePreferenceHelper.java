/*
 * Reads and writes int, boolean and string values by key in one private SharedPreferences file
 * that every caller shares, so one key read through any caller gives the same value. Each call
 * looks the file up again through prefs, so no Context or SharedPreferences is held between calls.
 */
package com.quavorio.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small key/value store of the shared libraries, one preferences file for all of them.
 */
public class SharePreferenceHelper {
    private static final String PREF_NAME = "quavorio_common_lib";

    private SharePreferenceHelper() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static int getInt(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public static void setInt(Context context, String key, int value) {
        // apply() updates the in-memory copy at once, so a get right after sees the new value, but
        // it writes to disk in the background and reports no failure; the same holds for each
        // setter here.
        prefs(context).edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void setString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }
}
