/*
 * Gson target for the QSG JSON: the QsgUrl array fills this list, which stays empty when the key
 * is absent.
 */
package com.ralteto.cardui.json.qsg

import com.google.gson.annotations.SerializedName

class QsgUrlPrt {

    @SerializedName("QsgUrl")
    var qsgUrlPrtInfoList: MutableList<QsgUrl> = ArrayList()


    override fun toString(): String {
        return "QsgUrlPrt(qsgUrlPrtInfoList=$qsgUrlPrtInfoList)"
    }

}
