/*
 * Holds an availability flag and an online version, defaulting to false and "unknown".
 */
package com.ralteto.cardui.ui.fragment.ota

data class FwAvailable(
    var isAvailable: Boolean = false,
    /** 线上版本信息 */
    var onLineVersion: String = "unknown",

    )
