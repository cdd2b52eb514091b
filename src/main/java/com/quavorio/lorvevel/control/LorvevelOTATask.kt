/*
 * Runs a firmware update for one Lorvevel device through the SDK OTATask interface. The expected
 * order is setDevice, which resolves the LorvevelDevice by MAC; then setOtaConfig and
 * preTransferInit; then the prepare calls and startDataTransfer, which sends the config's local
 * path and version to the device. The device reports back through onChanged. OTA_STATUS and
 * OTA_PROGRESS messages are cached in otaStatus and currProgress for the getters and passed on to
 * every status listener. Most calls use lorvevelDevice with a safe call, so if no device was found
 * they do nothing.
 */
package com.quavorio.lorvevel.control

import com.quavorio.lorvevel.device.LorvevelDevice
import com.quavorio.log.Logger
import com.quavorio.mgr.LorvevelDeviceMgr
import com.quavorio.sdk.control.DeviceListener
import com.quavorio.sdk.cst.FirmwareType
import com.quavorio.sdk.device.HmDevice
import com.quavorio.sdk.message.BaseMessage
import com.quavorio.sdk.ota.OTADfuInfo
import com.quavorio.sdk.ota.OTATask
import com.quavorio.sdk.ota.OTATask.StatusListener
import com.quavorio.sdk.ota.RemoteOTAConfig
import com.quavorio.sdk.utils.MessageID
import com.quavorio.sdk.utils.OTAStatus
import com.quavorio.sdk.utils.StatusCode

/**
 * Registered on the Lorvevel device as a DeviceListener in preTransferInit; OTA status and progress
 * reach the status listeners only through onChanged.
 */
class LorvevelOTATask : OTATask, DeviceListener {
    /**
     * Set only by setDevice; calling getDevice before that throws, because the lateinit property
     * is uninitialized.
     */
    private lateinit var mHmDevice: HmDevice
    /**
     * Looked up once in setDevice. A device stored in LorvevelDeviceMgr after that call is not
     * seen, and a null here skips every forwarding call.
     */
    private var lorvevelDevice: LorvevelDevice? = null
    private val mStatusListener = mutableSetOf<StatusListener>()

    /**
     * Assigned only in the four-argument startDataTransfer; calling requestDFUInfo before that
     * throws, because the lateinit property is uninitialized.
     */
    private lateinit var mDufInfo: OTADfuInfo
    /**
     * Holds a default config until setOtaConfig replaces it. startDataTransfer reads localPath and
     * version from it, so setOtaConfig must come first.
     */
    private var remoteOTAConfig: RemoteOTAConfig = RemoteOTAConfig()
    private var otaStatus = OTAStatus.STATUS_UNKNOWN
    private var currProgress: Float = 0f

    override fun getDevice(): HmDevice {
        return mHmDevice
    }

    override fun setDevice(hmDevice: HmDevice) {
        mHmDevice = hmDevice
        lorvevelDevice = LorvevelDeviceMgr.getAvnDevice(mHmDevice.deviceMAC)
    }

    override fun getOtaConfig(): RemoteOTAConfig {
        return remoteOTAConfig
    }

    override fun setOtaConfig(config: RemoteOTAConfig) {
        remoteOTAConfig = config
    }

    override fun getOTAStatus(): OTAStatus {
        return otaStatus
    }

    override fun getCurrentProgress(): Int {
        // toInt truncates toward zero, so a cached 99.7 reports 99 and 100 appears only once the
        // device sends at least 100.0.
        return currProgress.toInt()
    }

    override fun requestDFUInfo(): OTADfuInfo {
        return mDufInfo
    }

    /**
     * When no device was found in setDevice, this only logs, and onChanged will never receive
     * messages from the device.
     */
    override fun preTransferInit() {
        lorvevelDevice ?: run {
            Logger.e(TAG, "preTransferInit error: mAvnDevice is null")
            return
        }
        lorvevelDevice?.registerDeviceListener(this)
    }

    override fun getAccessoryUniqueID(
        device: HmDevice,
        firmwareType: FirmwareType,
        listener: DeviceListener?
    ) {
        Logger.d(TAG, "getAccessoryUniqueID $firmwareType")
        lorvevelDevice?.getAccessoryUniqueID(firmwareType)
    }

    override fun startPrepareOTA(
        device: HmDevice,
        firmwareType: FirmwareType,
        listener: DeviceListener?
    ) {
        Logger.d(TAG, "startPrepareOTA $firmwareType")
        lorvevelDevice?.startPrepareOTA(firmwareType)
    }

    override fun stopPrepareOTA(
        device: HmDevice,
        firmwareType: FirmwareType,
        listener: DeviceListener?
    ) {
        Logger.d(TAG, "stopPrepareOTA $firmwareType")
        lorvevelDevice?.stopPrepareOTA(firmwareType)
    }

    /**
     * The Boolean result does not depend on whether lorvevelDevice exists; transfer state is
     * reported through onChanged instead.
     */
    override fun startDataTransfer(
        dufInfo: OTADfuInfo,
        threshold: Int,
        allowBackground: Boolean,
        listener: StatusListener?
    ): Boolean {
        Logger.d(
            TAG, "startDataTransfer remoteOTAConfig:${remoteOTAConfig} " +
                    "dufInfo:$dufInfo " +
                    "threshold:$threshold " +
                    "allowBackground:$allowBackground"
        )
        mDufInfo = dufInfo
        // Background mode is set before startOta so that the setting is in place when the transfer
        // begins.
        lorvevelDevice?.setBackGroundMode(allowBackground)
        lorvevelDevice?.startOta(remoteOTAConfig.localPath, remoteOTAConfig.version)
        return true
    }

    override fun stopDataTransfer(): Boolean {
        Logger.d(TAG, "stopDataTransfer")
        lorvevelDevice?.stopDataTransfer()
        return true
    }

    /**
     * Null is ignored, and a listener already in the set is not added again.
     */
    override fun registerOTAStatusListener(listener: StatusListener?) {
        listener?.let {
            if (!mStatusListener.contains(it)) {
                mStatusListener.add(listener)
            }
        }
    }

    override fun unregisterOTAStatusListener(listener: StatusListener?) {
        listener?.let {
            if (mStatusListener.contains(it)) {
                mStatusListener.remove(listener)
            }
        }
    }

    private fun notifyOnOTAStatusChanged(otaStatus: OTAStatus) {
        mStatusListener.forEach {
            it.onOTAStatusChanged(otaStatus)
        }
    }

    private fun notifyOnOTAProgressChanged(progress: Int) {
        mStatusListener.forEach {
            it.onOTAProgressChanged(progress)
        }
    }

    /**
     * The casts require that OTA_STATUS messages carry an OTAStatus and OTA_PROGRESS messages
     * carry a Float; any other content type throws ClassCastException.
     */
    override fun onChanged(device: HmDevice, code: StatusCode?, msg: BaseMessage) {
        when (msg.msgID) {
            MessageID.OTA_STATUS -> {
                val change = msg.msgContent as OTAStatus
                // The status is cached before listeners are notified, so a listener that calls
                // getOTAStatus during its callback sees the new value.
                otaStatus = change
                notifyOnOTAStatusChanged(change)
            }
            MessageID.OTA_PROGRESS -> {
                val progress: Float = msg.msgContent as Float
                currProgress = progress
                Logger.d(TAG, "onChanged OTA_PROGRESS progress: $progress")
                // Listeners get the truncated value, for example 57.8 becomes 57, the same value
                // getCurrentProgress returns.
                notifyOnOTAProgressChanged(currProgress.toInt())
            }
            else -> Logger.d(TAG, "onChanged else $msg ")
        }
    }

    override fun onRead(device: HmDevice?, code: StatusCode?, msg: BaseMessage?) {
    }

    override fun applyNewFirmware(threshold: Int): Boolean {
        return true
    }

    override fun startDataTransfer(dufInfo: OTADfuInfo, listener: StatusListener?): Boolean {
        return true
    }

    override fun postTransferCleanup() {

    }

    companion object {
        val TAG = LorvevelOTATask::class.simpleName + "aa"
    }
}
