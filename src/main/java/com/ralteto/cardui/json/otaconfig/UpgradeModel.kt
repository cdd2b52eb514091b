/*
 * Gson target for one firmware entry of the OTA config: version, md5, bin, version limits and
 * keyed release notes. OtaConfigParse reads and may rewrite its version.
 */
package com.ralteto.cardui.json.otaconfig

import com.google.gson.annotations.SerializedName

class UpgradeModel {
    @SerializedName("version")
    var version: String = ""
    @SerializedName("md5")
    var md5: String = ""
    @SerializedName("bin")
    var bin: String = ""
    @SerializedName("only_support_greater_than")
    var onlySupportGreaterThan: String = ""
    @SerializedName("app_greater_than")
    var appVerGreaterThan: String = ""
    /**
     * Keys are whatever the JSON object under whats_new uses.
     */
    @SerializedName("whats_new")
    var whatsNew: MutableMap<String, WhatsNewModel> = mutableMapOf()
    override fun toString(): String {
        return "UpgradeModel(version='$version', md5='$md5', bin='$bin', onlySupportGreaterThan='$onlySupportGreaterThan', whatsNew=$whatsNew)"
    }

}
