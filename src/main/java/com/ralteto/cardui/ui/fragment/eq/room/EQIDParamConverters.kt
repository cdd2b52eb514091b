/*
 * Converts an EQIDParam list to and from a JSON string with Gson, so Room can keep HmEQ's
 * iirParams list in one TEXT column.
 */
package com.ralteto.cardui.ui.fragment.eq.room

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quavorio.sdk.message.EQIDParam
import java.lang.reflect.Type

class EQIDParamConverters {

    @TypeConverter
    fun stringToObject(value: String): List<EQIDParam> {
        // The TypeToken keeps the generic element type, so Gson builds EQIDParam objects.
        val listType: Type = object : TypeToken<List<EQIDParam>>() {}.type
        return Gson().fromJson(value, listType)
    }

    @TypeConverter
    fun objectToString(list: List<EQIDParam>): String {
        val gson = Gson()
        return gson.toJson(list)
    }
}
