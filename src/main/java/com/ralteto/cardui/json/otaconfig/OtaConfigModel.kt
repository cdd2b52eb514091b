/*
 * Gson model of one OTA config entry with firmware, case and dongle upgrade data and voice prompt
 * files; every field is nullable.
 */
package com.ralteto.cardui.json.otaconfig

import com.google.gson.annotations.SerializedName

data class OtaConfigModel(
    @SerializedName("pid")
    val pid:String?,
    @SerializedName("name")
    val name:String?,
    @SerializedName("firmware")
    val upgradeModel:UpgradeModel?,
    @SerializedName("case")
    val caseUpgradeModel:UpgradeModel?,
    @SerializedName("dongle")
    val dongleModel:UpgradeModel?,
    @SerializedName("tone")
    @get:JvmName("toneMapProperty")
    val toneMap: Map<String, LangVoicePromptInfo>?,
) {
    /**
     * The property getter is renamed by JvmName so that this explicit getter does not clash with
     * it on the JVM.
     */
    fun getToneMap(): Map<String, LangVoicePromptInfo>? = toneMap
}
