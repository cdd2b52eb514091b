package com.quavorio.rating.model

import com.google.gson.annotations.SerializedName

/**
 * The counters the rating rule reads: trigger events per device and event name (key
 * "device|event"), user actions by count and last time, and the last action.
 */
data class RatingEventStorage(
    @SerializedName("triggerEvents") var triggerEvents: MutableMap<String, Int> = HashMap(),
    @SerializedName("userActions") var userActions: MutableMap<String, Int> = HashMap(),
    @SerializedName("userActionTimes") var userActionTimes: MutableMap<String, Long> = HashMap(),
    @SerializedName("lastUserAction") var lastUserAction: UserAction? = UserAction.ACTION_NONE
)
