/*
 * Pairs an action result code with an open-or-closed state, each starting at -1.
 */
package com.quavorio.sdk.message

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class CaseNotificationStatus : Serializable {

    companion object {
        const val Success = 0

        const val CASE_CLOSED = 0
        const val CASE_OPENED = 1
    }

    /**
     * -1 matches none of the constants above.
     */
    @SerializedName("actionStatus")
    var actionStatus: Int = -1

    /**
     * The JSON key for caseStatus is "title", not its property name.
     */
    @SerializedName("title")
    var caseStatus: Int = -1

    override fun toString(): String {
        return "CaseNotificationStatus(actionStatus=$actionStatus, caseStatus=$caseStatus)"
    }
}
