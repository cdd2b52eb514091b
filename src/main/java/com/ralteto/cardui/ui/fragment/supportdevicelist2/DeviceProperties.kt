/*
 * Parcelable record of one device's list data, mutable so the fragment can fill in helpUrlLink and
 * imageResId later; both image ids default to -100.
 */
package com.ralteto.cardui.ui.fragment.supportdevicelist2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DeviceProperties(
    var deviceTypeName: String,
    @get:JvmName("deviceCategoryNameValue")
    var deviceCategoryName: String,
    @get:JvmName("deviceNameValue")
    var deviceName: String,
    var pid: String,
    @get:JvmName("isFeatureValue")
    var isFeature: Boolean = false,
    @get:JvmName("imageResIdValue")
    var imageResId: Int = -100,
    var imageParingModeResId: Int = -100,
    var enterParingModeStrResId: String,
    var helpUrlLink: String = "http://www.vendor.example"
): Parcelable {
    // The device lists read these in the call form too.
    fun isFeature(): Boolean = isFeature

    /**
     * The JvmName renames on the property getters let these hand-written getters exist without a
     * JVM signature clash.
     */
    fun getImageResId(): Int = imageResId

    fun getDeviceName(): String = deviceName

    fun getDeviceCategoryName(): String = deviceCategoryName
}
