/*
 * Carries getGestureList's result; getList exists because the property getter is renamed listValue
 * on the JVM.
 */
package com.ralteto.cardui.ui.fragment.gesture

import com.quavorio.sdk.message.GestureInfo

data class GestureGroup(
    val needRestart: Boolean,
    val bothArePlayPauseVA: Boolean,
    val side: String,
    @get:JvmName("listValue")
    val list: List<GestureInfo>
) {
    fun getList(): List<GestureInfo> = list
}
