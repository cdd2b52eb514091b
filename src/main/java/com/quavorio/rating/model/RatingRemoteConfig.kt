package com.quavorio.rating.model

import com.google.gson.annotations.SerializedName

/**
 * The rating rule, read from the remote config value "RatingInAppAndroid", for example
 * {"enabled":true,"guideType":"RATING_IN_APP","triggerEvent":"dashboard","triggerCount":3,
 * "intervalDays":90,"devices":["AKG N9 Hybrid"]}. The user is asked once a device has logged
 * triggerEvent triggerCount times and the last rating is more than intervalDays ago. An empty
 * device list means every device.
 */
data class RatingRemoteConfig(
    @SerializedName("enabled") var enabled: Boolean = false,
    @SerializedName("guideType") var guideType: RatingGuideType? = RatingGuideType.RATING_IN_APP,
    @SerializedName("triggerEvent") var triggerEvent: String? = "dashboard",
    @SerializedName("triggerCount") var triggerCount: Int = 3,
    @SerializedName("intervalDays") var intervalDays: Int = 90,
    @SerializedName("devices") var devices: List<String>? = null
)
