/*
 * Builds an ANC settings message from the filter stored in DeviceDataMgr's device info and sends
 * it to the stored device through CmdCtrl.
 */
package com.quavorio.akg.headphone.utils

import com.quavorio.akg.headphone.ble.manager.DeviceDataMgr
import com.quavorio.cmdctrl.api.CmdCtrl
import com.quavorio.log.Logger
import com.quavorio.sdk.message.AncSettings

object AkgHelper {

    private const val TAG = "BaseHomeUi"

    fun setAncSettings() {
        val ancSettings = AncSettings()
        val ascFilter = DeviceDataMgr.deviceInfo.ascFilter
        // Only the filter is assigned here; every other AncSettings field keeps whatever the
        // constructor sets.
        ancSettings.filter = ascFilter
        Logger.d(TAG, "setAncSettings: $ancSettings")
        CmdCtrl.setAncSetting(DeviceDataMgr.mHmDevice, ancSettings, 0)
    }
}
