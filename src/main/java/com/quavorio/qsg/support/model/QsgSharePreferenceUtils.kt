/*
 * Reads and writes strings in a private shared-preferences file named from the package name, this
 * object's class name and ".qsg".
 */
package com.quavorio.qsg.support.model

import android.content.Context

object QsgSharePreferenceUtils {
    fun putString(context: Context, key: String?, value: String?) {
        val sharedPreferences = context.getSharedPreferences(context.packageName + javaClass.name + ".qsg",
                0)
        // A null key or value skips the write rather than removing the entry.
        if (key != null && value != null) {
            sharedPreferences.edit().putString(key, value).apply()
        }
    }

    fun getString(
        context: Context, key: String?,
        defaultValue: String?
    ): String? {
        return context.getSharedPreferences(context.packageName + javaClass.name + ".qsg", 0)
                .getString(key, defaultValue)
    }
}
