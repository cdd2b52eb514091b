/*
 * Serializable device entry, so a Bundle can carry it between fragments.
 */
package com.ralteto.cardui.ui.fragment.supportdevicelist

import java.io.Serializable

data class SupportedDevice(
    var deviceName: String,
    var nameResId: String,
    var imageResId: Int,
    val seriesName: String
): Serializable
