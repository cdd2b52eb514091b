package com.ralteto.cardui.json.qsg

import com.google.gson.annotations.SerializedName

/**
 * One entry of QSG.json's "QsgUrl" list: the quick-start guide address for a product pid.
 */
class QsgUrl {
    @SerializedName("pid")
    var pid: String = ""

    @SerializedName("qsg")
    var qsg: String = ""

    override fun toString(): String {
        return "QsgUrl(pid='$pid', qsg='$qsg')"
    }
}
