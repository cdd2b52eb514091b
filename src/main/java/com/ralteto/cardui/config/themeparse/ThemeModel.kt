/*
 * Holds one parsed theme entry; Gson fills controlsTheme from the JSON key "controlsTheme" and
 * leaves the empty list when that key is absent.
 */
package com.ralteto.cardui.config.themeparse

import com.google.gson.annotations.SerializedName

class ThemeModel {
    @SerializedName("controlsTheme")
    var controlsTheme: List<String> = ArrayList()

    override fun toString(): String {
        return "ThemeModel(controlsTheme=$controlsTheme)"
    }

}
