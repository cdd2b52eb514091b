package com.zentanex.audiomanager

/**
 * Accessory descriptions of a firmware update bundle, by accessory type.
 */
class ofuBundle private constructor() {
    private val accessories = HashMap<String, CurrentAccessory>()

    fun getAccessoryInfo(accType: String): CurrentAccessory? = accessories[accType]

    companion object {
        private val instance = ofuBundle()

        @JvmStatic
        fun getInstance(): ofuBundle = instance
    }
}
