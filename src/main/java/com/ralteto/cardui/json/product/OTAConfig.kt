/*
 * Gson-mapped settings for over-the-air updates. Gson builds the object through its no-arg
 * constructor, so each key missing from the JSON keeps the default shown here.
 */
package com.ralteto.cardui.json.product

import com.google.gson.annotations.SerializedName

class OTAConfig {
    @SerializedName("fileType")
    var fileType: Int = 1

    @SerializedName("voicePromptOtaUser")
    var voicePromptOtaUser: Int = 2

    @SerializedName("protocolType")
    var protocolType: String = "UserLang"

    /**
     * Nullable, so an explicit JSON null replaces the true default with null.
     */
    @SerializedName("checkAiStatus")
    var checkAiStatus: Boolean? = true

    @SerializedName("hmOtaPackageCount")
    var hmOtaPackageCount: Int = 20

    @SerializedName("otaSpeedType")
    var otaSpeedType: Int = 1

    @SerializedName("otaPackageDelay")
    var otaPackageDelay: Int = 40

    @SerializedName("hmOtaGroupPackageDelay")
    var hmOtaGroupPackageDelay: Long = 0
}
