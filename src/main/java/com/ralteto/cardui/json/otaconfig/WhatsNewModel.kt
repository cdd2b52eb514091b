/*
 * Gson target for one release-notes entry under UpgradeModel.whatsNew: a title and its content
 * lines, both defaulting to empty.
 */
package com.ralteto.cardui.json.otaconfig

import com.google.gson.annotations.SerializedName

class WhatsNewModel {
    @SerializedName("title")
    var title: String = ""
    @SerializedName("content")
    var content: MutableList<String> = mutableListOf()
    override fun toString(): String {
        return "WhatsNewModel(" +
                "title='$title', " +
                "content=$content" +
                ")"
    }
}
