/*
 * Holds one string key constant that other code refers to by name.
 */
package com.quavorio.firebase

object AwsConst {
    const val IS_DEVICE_CONNECTED = "is_device_disconnected_last_time"
}
