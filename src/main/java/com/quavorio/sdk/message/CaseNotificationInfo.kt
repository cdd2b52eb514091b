/*
 * Carries one notification record with an action code, title, body and app name, which Gson reads
 * and writes by the annotated keys.
 */
package com.quavorio.sdk.message

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class CaseNotificationInfo() : Serializable {

    companion object {
        /**
         * A new instance's action is 0, so it reads as removed until set.
         */
        const val ACTION_REMOVED = 0
        const val ACTION_RECEIVED = 1
    }

    @SerializedName("action")
    var action: Int = 0

    @SerializedName("title")
    var title: String? = null

    @SerializedName("body")
    var body: String? = null

    @SerializedName("appName")
    var appName: String? = null

    override fun toString(): String {
        // appName is left out of this text.
        return "NotificationInfo(action=$action, title=$title, body=$body)"
    }
}
