/*
 * Constants naming debug and release server folders, a feature config file path, two gaming mode
 * names either side of a cutoff date, and a three-state expiry Status.
 */
package com.ralteto.cardui.json.eq

object DiabloConfig {
    const val Config_Server_Link_Debug = "https://storage.vendor.example/debug/"
    const val Config_Server_Link_Release = "https://storage.vendor.example/release/"
    const val Diablo_Url_Name = "jbl_hp_config/feature_support.json"
    const val UNEXPIREED_NAME = "Diablo gaming mode"
    const val EXPIREED_DATE = "2022-12-31"
    const val EXPIREED_NAME = "Battle gaming mode"

    enum class Status{
        NONE,EXPIRE,UNEXPIRED
    }
}
