/*
 * Keeps a record of a pending OTA update for each device in shared preferences under
 * "after_ota_reconnect_key", and reports it once the device reconnects. markOtaTransferDone
 * rewrites the whole stored set: it keeps the records of other devices and adds a new one for this
 * device only when isSave is true. noteOtaReconnectEvent depends on such a saved record. It fills
 * in the firmware now running, reports the old, offered and new versions to Fb3AnalyticsMgr, then
 * calls markOtaTransferDone with false so the record is dropped and reported only once.
 */
package com.ralteto.cardui.ui.firebase

import com.quavorio.log.Logger
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.model.MyDevice
import com.ralteto.cardui.ui.data.DevFwVersionData
import com.ralteto.cardui.util.SharePrefUtil

object Fb3Utils {
    val TAG = "Fb3Utils"

    /**
     * Passing isSave false only clears this device's record, while true replaces it, so this
     * method leaves at most one record per device.
     */
    fun markOtaTransferDone(myDevice: MyDevice, oldFwVersion: String, onLineVersion: String, isSave: Boolean) {
        val data: Set<DevFwVersionData?>? = SharePrefUtil.getDeviceFwVersionSetSet(AppManager.getAppManager().appContext, "after_ota_reconnect_key")
        val deviceFwVersionDataSetTmp: MutableSet<DevFwVersionData> = HashSet<DevFwVersionData>()
        if (data != null) {
            // keep the records of all other devices, drop the current device's one
            for (oldData in data) {
                // Records with a null mac are dropped as well as the current device's.
                if (oldData?.deviceMac != null && oldData.deviceMac != myDevice.key) {
                    deviceFwVersionDataSetTmp.add(oldData)
                }
            }
        }
        if (isSave) {
            val devData = DevFwVersionData()
            devData.deviceMac = myDevice.key
            devData.fwVersionLocalLast = oldFwVersion
            devData.fwVersionRemoteLast = onLineVersion
            // Inside this branch isSave is true, so a new record always starts as not uploaded,
            // which is the state noteOtaReconnectEvent looks for.
            devData.hasUploadToServer = !isSave
            deviceFwVersionDataSetTmp.add(devData)
        }
        Logger.d(TAG, "markOtaTransferDone deviceFwVersionSetsTmp: $deviceFwVersionDataSetTmp")
        SharePrefUtil.setDeviceFwVersionSetSet(AppManager.getAppManager().appContext, "after_ota_reconnect_key", deviceFwVersionDataSetTmp)
    }


    fun noteOtaReconnectEvent(myDevice: MyDevice) {
        val devFwVersionDateSet: Set<DevFwVersionData?>? = SharePrefUtil.getDeviceFwVersionSetSet(AppManager.getAppManager().appContext, "after_ota_reconnect_key")
        Logger.d(TAG, "noteOtaReconnectEvent, devFwVersionDateSet: " + devFwVersionDateSet.toString())
        // A null or empty store means no OTA is pending, so nothing is reported.
        if (devFwVersionDateSet != null && devFwVersionDateSet.size > 0) {
            Logger.d(TAG, "noteOtaReconnectEvent, size: " + devFwVersionDateSet.size)
            for (deviceFwVersion in devFwVersionDateSet) {
                Logger.d(TAG, "noteOtaReconnectEvent, myDevice: $myDevice")
                val key = myDevice.key
                if (key != null && deviceFwVersion != null && key == deviceFwVersion.deviceMac && !deviceFwVersion.hasUploadToServer) {
                    // Only the loaded copy gets the current version; it is not saved, because the
                    // record is removed right after reporting.
                    deviceFwVersion.fwVersionLocal = myDevice.fwVersion
                    Logger.d(TAG, "noteOtaReconnectEvent, mDeviceFwVersion: $deviceFwVersion")
                    val fwVersionLocalLast: String? = deviceFwVersion.fwVersionLocalLast
                    if (fwVersionLocalLast != null) {
                        val fwVersionRemoteLast: String? = deviceFwVersion.fwVersionRemoteLast
                        if (fwVersionRemoteLast != null) {
                            val fwVersionLocal: String? = deviceFwVersion.fwVersionLocal
                            // All three versions must be non-null; otherwise nothing is reported
                            // and the record stays stored for a later reconnect.
                            if (fwVersionLocal != null) {
                                Fb3AnalyticsMgr.reportOTAActionReconnected(
                                        fwVersionLocalLast,
                                        fwVersionRemoteLast,
                                        fwVersionLocal
                                )
                                markOtaTransferDone(myDevice, fwVersionLocalLast, fwVersionRemoteLast, false)
                            }
                        }
                    }
                }
            }
        }
    }
}
