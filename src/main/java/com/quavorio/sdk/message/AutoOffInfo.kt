package com.quavorio.sdk.message

import java.io.Serializable

class AutoOffInfo : Serializable {
    var isOn = false
    /**
     * -1 marks an auto-off time not yet set.
     */
    var time = -1

    override fun toString(): String {
        return "AutoOffInfo(isOn=$isOn, time=$time)"
    }
}
