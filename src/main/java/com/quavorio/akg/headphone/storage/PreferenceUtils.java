/*
 * Wraps Android SharedPreferences for reading and writing app settings. The plain typed getters
 * and setters use the default preference file of the given context. The fileName overloads pick a
 * named file and fall back to the default one when the name is empty. The collection methods store
 * Gson JSON in the FILENAME file, obtained from the application context. Every write goes through
 * apply, so it is visible in memory at once while the disk write happens later. Values in
 * different files never mix, so a key must be read from the same file it was written to.
 */
package com.quavorio.akg.headphone.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quavorio.akg.headphone.AkgApplication;
import com.quavorio.akg.headphone.ble.manager.DeviceDataMgr;
import com.quavorio.log.Logger;
import com.quavorio.sdk.message.EQSettings2;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * desc 本地配置文件数据类
 */
public class PreferenceUtils {
    private final static String TAG = PreferenceUtils.class.getSimpleName();
    /**
     * Name of the private file holding the JSON-encoded device set and EQ lists. It is separate
     * from the default preferences used by the typed accessors.
     */
    public static final String FILENAME = "apk_headphones_filename";
    public static final String PRODUCT_DEVICE_LIST_PER_KEY = "my_device";

    /**
     * 存值
     *
     * @param key     key
     * @param value   value
     * @param context context
     */
    public static void setString(String key, String value, Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        sharedPreferences.edit().putString(key, value).apply();
    }

    public static void setBoolean(String key, boolean value, Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    public static void setInt(String key, int value, Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        sharedPreferences.edit().putInt(key, value).apply();
    }


    public static int getInt(String key, Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // A missing key reads as 0, so use the overload with a default when 0 is a meaningful
        // stored value.
        return sharedPreferences.getInt(key, 0);
    }

    public static int getInt(String key, int defValue, Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPreferences.getInt(key, defValue);
    }


    /**
     * 取值
     *
     * @param key     key
     * @param context context
     * @return value
     */
    public static boolean getBoolean(String key, Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // A missing key reads as false.
        return sharedPreferences.getBoolean(key, false);
    }


    public static boolean getBoolean(String key, boolean defValue, Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPreferences.getBoolean(key, defValue);
    }

    /**
     * 取值
     *
     * @param key      key
     * @param context  context
     * @param defValue defValue
     * @return value
     */
    public static String getString(String key, Context context, String defValue) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPreferences.getString(key, defValue);
    }

    /**
     * 存值
     *
     * @param key     key
     * @param value   value
     * @param context context
     */
    public static void setString(String fileName, String key, String value, Context context) {
        // The named file is opened first and then replaced by the default preferences when
        // fileName is null or empty. The same key in the two files therefore holds separate
        // values.
        SharedPreferences sp = context.getSharedPreferences(fileName, context.MODE_PRIVATE);
        // 判断值是否为空
        if (TextUtils.isEmpty(fileName)) {
            sp = PreferenceManager.getDefaultSharedPreferences(context);
        }
        sp.edit().putString(key, value).apply();
    }


    /**
     * 取值
     *
     * @param key      key
     * @param context  context
     * @param defValue defValue
     * @return value
     */
    public static String getString(String fileName, String key, Context context, String defValue) {
        // Must be called with the same fileName as the matching setString, or the lookup hits a
        // different file and returns defValue.
        SharedPreferences sp = context.getSharedPreferences(fileName, context.MODE_PRIVATE);
        if (TextUtils.isEmpty(fileName)) {
            sp = PreferenceManager.getDefaultSharedPreferences(context);
        }
        return sp.getString(key, defValue);
    }

    // Pair set is saved for SharedPreferences
    public static void saveSet(String key, Set<DeviceDataMgr> set) {
        // Saving merges into what is stored rather than replacing it: the new entries are added to
        // the set read back. Entries are therefore never removed through this method, and
        // duplicates collapse only as far as DeviceDataMgr equality allows. set must not be null,
        // since both branches read it.
        Set<DeviceDataMgr> settings = readSet(key);
        if (settings != null) {
            settings.addAll(set);
        } else {
            settings = new HashSet<>(set);
        }
        Context context = AkgApplication.getAkgAppContext();
        SharedPreferences sp = context.getSharedPreferences(FILENAME, context.MODE_PRIVATE);
        SharedPreferences.Editor editor1 = sp.edit();
        Gson gson = new Gson();
        String json = gson.toJson(settings);
        Logger.d(TAG, "json = " + json);
        editor1.putString(key, json);
        editor1.apply();
    }

    // Set set for SharedPreferences
    public static Set<DeviceDataMgr> readSet(String key) {
        Context context = AkgApplication.getAkgAppContext();
        //get sp
        SharedPreferences sp = context.getSharedPreferences(FILENAME, context.MODE_PRIVATE);
        // Returns null, not an empty set, when the key is absent or holds JSON null. Malformed
        // JSON is not caught here, so the Gson exception reaches the caller.
        String json = sp.getString(key, null);
        if (json != null) {
            Gson gson = new Gson();
            Type type = new TypeToken<Set<DeviceDataMgr>>() {
            }.getType();
            Set<DeviceDataMgr> set = gson.fromJson(json, type);
            if (set != null) {
                return set;
            }
        }
        return null;
    }


    // List<EQ> is saved for SharedPreferences
    public static void saveCurrentEqSet(List<EQSettings2> list, String key) {
        Context context = AkgApplication.getAkgAppContext();
        SharedPreferences sp = context.getSharedPreferences(FILENAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor1 = sp.edit();
        // The key is first set to an empty string and then, on the same editor, to the JSON. Only
        // the JSON survives as the stored value.
        editor1.putString(key, "").apply();
        Gson gson = new Gson();
        // A null list is serialized as the text null.
        String json = gson.toJson(list);
        Logger.d(TAG, "json = " + json);
        editor1.putString(key, json).apply();
    }


    // Get List<EQ> for SharedPreferences
    public static List<EQSettings2> readCurrentEqSet(String key) {
        // Starts as an empty list, so a missing key or any parse failure returns an empty list.
        // Stored JSON null would still make the Gson result, and so the return value, null.
        List<EQSettings2> list = new ArrayList<EQSettings2>();
        try {
            Context context = AkgApplication.getAkgAppContext();
            //get sp
            SharedPreferences sp = context.getSharedPreferences(FILENAME, context.MODE_PRIVATE);
            String json = sp.getString(key, null);

            if (null == json) {
                return list;
            }
            Gson gson = new Gson();
            Type type = new TypeToken<List<EQSettings2>>() {
            }.getType();
            list = gson.fromJson(json, type);
        } catch (Exception e) {
            e.printStackTrace();
            return list;
        }

        return list;
    }

}
