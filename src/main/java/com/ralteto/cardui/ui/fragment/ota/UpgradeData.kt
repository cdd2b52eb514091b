/*
 * Mutable upgrade snapshot: state defaults to INIT, and transProgress and esTime default to zero.
 */
package com.ralteto.cardui.ui.fragment.ota

data class UpgradeData(
    var state: UpgradeState = UpgradeState.INIT,
    var transProgress: Int = 0,
    var esTime: Float = 0.0f,
)
