/*
 * Holds five integer mic readings, and each one defaults to -1 until set.
 */
package com.quavorio.sdk.message

data class MicNotificationInfo(
    var micSignalStrength: Int = -1,//通讯信号强弱
    var realTimeMicVolume: Int = -1,//实时音量
    var micBatteryLevel: Int = -1,   //电量
    var dongleCaseBatteryLevel: Int = -1,//充电盒电量
    var micAvailability: Int = -1,
)
