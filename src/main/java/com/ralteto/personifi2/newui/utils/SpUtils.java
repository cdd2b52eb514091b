/*
 * Static get and set wrappers over SharedPreferences. Most use the app's default preferences file,
 * while the overloads that take a file name use that named file and fall back to the default one
 * when the name is empty. Writes go through apply(), which updates memory at once and saves to
 * disk in the background without reporting failure. Some methods catch every exception and return
 * a fallback, and others let exceptions propagate.
 */
package com.ralteto.personifi2.newui.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

public class SpUtils {

    public static final String KEY_DEVICE_IS_HEAD_BAND = "KEY_DEVICE_IS_HEAD_BAND";

    public static final String KEY_DEVICE_ICON_RES_ID = "KEY_DEVICE_ICON_RES_ID";
    public static final String KEY_DEVICE_ICON_LEFT_RES_ID = "KEY_DEVICE_ICON_LEFT_RES_ID";
    public static final String KEY_DEVICE_ICON_RIGHT_RES_ID = "KEY_DEVICE_ICON_RIGHT_RES_ID";


    private static final String TAG = "SpUtils";

    public static void setString(String key, String value, Context context) {

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        sp.edit().putString(key, value).apply();
    }

    public static void setBoolean(String key, boolean value, Context context) {
        try {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
            sp.edit().putBoolean(key, value).apply();
        } catch (Exception e) {
        }

    }

    public static void setInt(String key, int value, Context context) {
        try {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
            sp.edit().putInt(key, value).apply();
        } catch (Exception e) {
        }
    }

    public static float getFloat(String key, Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns 0 for a missing key. A value stored under this key with another type throws
        // here, because nothing catches it.
        return sp.getFloat(key, 0);

    }

    public static void setFloat(String key, float value, Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        sp.edit().putFloat(key, value).apply();
    }

    public static int getInt(String key, Context context) {
        try {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
            // Both a missing key and a swallowed exception, such as a stored value of another
            // type, give 0.
            return sp.getInt(key, 0);

        } catch (Exception e) {
        }
        return 0;
    }

    public static int getInt(String key, int def, Context context) {
        try {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
            return sp.getInt(key, def);

        } catch (Exception e) {
        }
        return def;
    }

    public static boolean getBoolean(String key, Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getBoolean(key, false);

    }

    /**
     * Returns def when the key is missing.
     */
    public static boolean getBoolean(String key, boolean def, Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getBoolean(key, def);
    }


    /**
     * The parameter order here is key, context, then default, unlike the other getters.
     */
    public static String getString(String key, Context mContext, String def) {
        try {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(mContext);
            return sp.getString(key, def);

        } catch (Exception e) {
        }
        // When an exception is caught, the empty string is returned, not def.
        return "";
    }


    public static void setString(String fileNameXml, String key, String value, Context context) {
        try {
            // The named file is opened first and then replaced by the default preferences when the
            // name is empty.
            SharedPreferences sharedPreferences = context.getSharedPreferences(fileNameXml, Context.MODE_PRIVATE);
            if (TextUtils.isEmpty(fileNameXml)) {
                sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            }
            sharedPreferences.edit().putString(key, value).apply();

        } catch (Exception e) {
        }

    }


    public static String getString(String fileNameXml, String key, Context context, String def) {

        // A null context returns this empty string instead of def.
        String result = "";

        if (context != null) {

            SharedPreferences sharedPreferences = context.getSharedPreferences(fileNameXml, Context.MODE_PRIVATE);
            if (TextUtils.isEmpty(fileNameXml)) {
                sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            }
            // Returns def only when the key is missing from the chosen file.
            result = sharedPreferences.getString(key, def);

        }

        return result;
    }
}
