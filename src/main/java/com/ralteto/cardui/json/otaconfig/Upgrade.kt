/*
 * Gson fills this with one language's upgrade notice, a title plus content lines. Fields keep
 * their empty defaults when a JSON key is missing.
 */
package com.ralteto.cardui.json.otaconfig

import com.google.gson.annotations.SerializedName

class Upgrade {
    @SerializedName("language")
    var language: String = ""
    @SerializedName("title")
    var title: String = ""
    @SerializedName("content")
    var content: MutableList<String> = mutableListOf()
    override fun toString(): String {
        return """Upgrade{language='$language', title='$title', content=$content}
            """.trimIndent()
    }

}
