/*
 * Stores and reads app settings in one private preferences file, choosing the typed
 * SharedPreferences call by the runtime type of the value on write and of the default on read. A
 * key must therefore be read with a default of the type it was stored as; for example, reading a
 * key written as Integer with a String default makes SharedPreferences throw ClassCastException.
 */
package com.quavorio.bluetooth.utilsimp;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

/**
 * Typed get/put over one SharedPreferences file. The default value decides how a key is read;
 * putPreference stores by the value's own type.
 */
public class SPHelper {
    private static final String FILE_NAME = "bes_sp";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    @SuppressWarnings("unchecked")
    public static void putPreference(Context context, String name, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        // Branches are tried in this order; any other non-null type, such as a Double 2.5, falls
        // through and is stored as its toString text "2.5".
        if (value instanceof Integer) {
            editor.putInt(name, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(name, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(name, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(name, (Float) value);
        } else if (value instanceof Set) {
            editor.putStringSet(name, (Set<String>) value);
        } else if (value == null) {
            editor.remove(name);
        } else {
            editor.putString(name, value.toString());
        }
        // apply updates the in-memory values at once, so a getPreference right after sees the
        // change even before the disk write ends.
        editor.apply();
    }

    @SuppressWarnings("unchecked")
    public static Object getPreference(Context context, String name, Object defaultValue) {
        SharedPreferences sp = prefs(context);
        if (defaultValue instanceof Integer) {
            return sp.getInt(name, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(name, (Boolean) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(name, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(name, (Float) defaultValue);
        } else if (defaultValue instanceof Set) {
            return sp.getStringSet(name, (Set<String>) defaultValue);
        }
        // A String default, a null default and any other type land here; a Double default is read
        // back as a string, not a number.
        return sp.getString(name, defaultValue == null ? null : defaultValue.toString());
    }
}
