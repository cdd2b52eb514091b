/*
 * Holds sleep and wake-up status values that Gson maps under the given JSON names;
 * durationToWakeup and sleepCountDownTime default to -1, and the rest default to 0.
 */
package com.quavorio.sdk.message

import com.google.gson.annotations.SerializedName

data class SilentNowInfo(
    @SerializedName("activeStatus") var activeStatus: Int = 0,
    @SerializedName("sleepStatus") var sleepStatus: Int = 0,
    @SerializedName("wakeupStatus") var wakeupStatus: Int = 0,
    @SerializedName("wakeupRingtoneStatus") var wakeupRingtoneStatus: Int = 0,
    @set:JvmName("setDurationToSleepValue")
    @SerializedName("durationToSleep") var durationToSleep: Int = 0,
    @set:JvmName("setDurationToWakeupValue")
    @SerializedName("durationToWakeup") var durationToWakeup: Int = -1,
    @SerializedName("sleepCountDownTime") var sleepCountDownTime: Int = -1
) {
    /** The durations in the set form their callers use. */
    fun setDurationToSleep(value: Int) {
        durationToSleep = value
    }

    fun setDurationToWakeup(value: Int) {
        durationToWakeup = value
    }
}
