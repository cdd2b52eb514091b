/*
 * Gson model of the support list: a version and a map from the names QsgSupportConfig looks up to
 * their links.
 */
package com.quavorio.qsg.support.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class QsgSupportList(
    @SerializedName("version") var version: String? = null,
    @SerializedName("deviceList") val deviceList: Map<String, Item> = HashMap()
) : Serializable {
    data class Item(
        @SerializedName("qsgLink") var qsgLink: String? = null,
        @SerializedName("imgLink") var imgLink: String? = null
    ) : Serializable
}
