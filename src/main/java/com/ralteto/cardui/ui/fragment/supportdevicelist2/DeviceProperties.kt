package com.ralteto.cardui.ui.fragment.supportdevicelist2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelable so it can travel in a Bundle. -100 marks an image id not yet assigned.
 */
@Parcelize
data class DeviceProperties(
    var deviceTypeName: String,
    var deviceCategoryName: String,
    var deviceName: String,
    var pid: String,
    var isFeature: Boolean = false,
    var imageResId: Int = -100,
    var imageParingModeResId: Int = -100,
    var enterParingModeStrResId: String,
    var helpUrlLink: String = "http://www.vendor.example"
): Parcelable
