/*
 * Lists supported models with a display name and two product id strings; cnPid defaults to empty.
 */
package com.ralteto.cardui.config

enum class DeviceNameConfig (val deviceName: String,
                             val maiPid: String,
                             val cnPid: String = "") {
    AKG_N5("AKG N5 Hybrid","20B9","20BA"),
    AKG_N9("AKG N9 Hybrid", "20D8","20D9");
}
