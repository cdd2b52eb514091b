/*
 * Gson-mapped description of one UI feature: its name, visibility, type, group and four lists of
 * strings read from the disable keys. Every property has a default, so the class can be built with
 * no arguments.
 */
package com.ralteto.cardui.json.product

import com.google.gson.annotations.SerializedName

data class UiFeature(
    @SerializedName("name")
    var name: String = "",
    @SerializedName("visible")
    var visible: Boolean = true,
    @SerializedName("type")
    var type: String = "",
    @SerializedName("group")
    var group: String = "",
    @SerializedName("disable")
    var disable: MutableList<String> = mutableListOf(),
    @SerializedName("disableANC")
    var disableANC: MutableList<String> = mutableListOf(),
    @SerializedName("disableAA")
    var disableAA: MutableList<String> = mutableListOf(),
    @SerializedName("disableTT")
    var disableTT: MutableList<String> = mutableListOf()
)
