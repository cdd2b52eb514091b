/*
 * Groups one server root with a nested Diablo class holding its own file path, upper-case mode
 * names, cutoff date and a separate Status enum.
 */
package com.ralteto.cardui.json.eq

object FeaturesConfig {
    const val CONFIG_SERVER_LINK = "https://storage.vendor.example/"

    class Diablo{
        companion object{
            const val Diablo_Url_Name = "jblheadphones/config/feature_support.json"
            const val UNEXPIREED_NAME = "DIABLO GAMING MODE"
            const val EXPIREED_DATE = "2023-1-1"
            const val EXPIREED_NAME = "BATTLE GAMING MODE"
        }

        enum class Status{
            NONE,EXPIRE,UNEXPIRED
        }
    }
}
