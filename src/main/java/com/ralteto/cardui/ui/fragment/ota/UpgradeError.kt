/*
 * Holds an upgrade's state plus an error code and message, defaulting to INIT, zero and empty.
 */
package com.ralteto.cardui.ui.fragment.ota

data class UpgradeError(
    var state: UpgradeState = UpgradeState.INIT,
    var errorCode: Int = 0,
    var errorMsg: String = ""
)
