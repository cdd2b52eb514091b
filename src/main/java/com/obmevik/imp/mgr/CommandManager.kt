package com.obmevik.imp.mgr

import com.quavorio.log.Logger
import com.zentanex.audiomanager.Action
import com.zentanex.audiomanager.FWTech
import com.zentanex.audiomanager.ImageType
import com.zentanex.audiomanager.Status
import com.zentanex.audiomanager.audioManager
import kotlin.math.roundToInt

/**
 * The headset commands of the controls and the OTA task, sent through the audio manager of the
 * connected device. Responses come back to the device (AvnDevice.receivedResponse) by command name.
 */
class CommandManager private constructor() {

    private var audioMgr: audioManager? = null

    fun initManager(audioMgr: audioManager?) {
        this.audioMgr = audioMgr
    }

    /** 1 turns the smart button (noise cancelling) on, 0 off. */
    fun setSmartButton(smartButton: Int) {
        send(Action.Set, CMD_SMART_BUTTON, smartButton.toByte())
    }

    fun getSmartButton() {
        send(Action.Get, CMD_SMART_BUTTON)
    }

    fun setAutoOffEnable(enable: Boolean) {
        send(Action.Set, CMD_AUTO_OFF, enable)
    }

    fun getAutoOffEnable() {
        send(Action.Get, CMD_AUTO_OFF)
    }

    fun getBatteryLevel() {
        send(Action.Get, CMD_BATTERY)
    }

    fun getFirmwareVersion() {
        send(Action.Get, CMD_FIRMWARE_VERSION)
    }

    fun getFwInfo() {
        audioMgr?.getFWInfo() ?: Logger.e(TAG, "getFwInfo error: audioMgr is null.")
    }

    /** Reads the band gains of an EQ preset. */
    fun getGrEqBandGains(preset: Int) {
        send(Action.Get, CMD_GRAPHIC_EQ, preset.toByte())
    }

    /** Sets the band gains (whole dB) of an EQ preset. */
    fun setGrEqBandGains(preset: Int, gains: FloatArray) {
        val params = ArrayList<Any>()
        params.add(preset.toByte())
        params.add(gains.size.toByte())
        gains.forEach { params.add(it.roundToInt().toShort()) }
        send(Action.Set, CMD_GRAPHIC_EQ, *params.toTypedArray())
    }

    /**
     * Stores the version of the firmware bundle just written on the headset. "major.minor.patch"
     * is sent as one number, a byte each (2.1.0 gives 0x020100).
     */
    fun setBundle(version: String?) {
        val parts = version?.trim()?.split('.')?.map { it.toIntOrNull() }
        if (parts == null || parts.isEmpty() || parts.size > 3 || parts.any { it == null }) {
            Logger.e(TAG, "setBundle error: version $version")
            return
        }
        val value = parts.fold(0) { acc, p -> (acc shl 8) or (p!! and 0xFF) } shl (8 * (3 - parts.size))
        audioMgr?.setBundle(value) ?: Logger.e(TAG, "setBundle error: audioMgr is null.")
    }

    fun setFirmwareUpdateStateStart() {
        send(Action.Set, CMD_UPDATE_STATE, UPDATE_STATE_STARTED)
    }

    fun setFirmwareUpdateStateComplete() {
        send(Action.Set, CMD_UPDATE_STATE, UPDATE_STATE_IDLE)
    }

    /** Runs the firmware of the given image set. */
    fun startFirmware(set: Int) {
        audioMgr?.startFirmware(set) ?: Logger.e(TAG, "startFirmware error: audioMgr is null.")
    }

    /**
     * Writes one image into an image set, at the address the headset reported for that section.
     * Single-firmware headsets have one image map.
     */
    fun startWriteDevice(image: ByteArray, type: ImageType, set: Byte) {
        val mgr = audioMgr
        if (mgr == null) {
            Logger.e(TAG, "startWriteDevice error: audioMgr is null.")
            return
        }
        val status = mgr.getAccessoryStatus()
        val map = if (set.toInt() == 1 && status.fwTech == FWTech.Dual) status.imageMap1 else status.imageMap0
        val address = when (type) {
            ImageType.Parameters -> map.paramsAddress
            ImageType.Firmware -> map.firmwareAddress
            ImageType.Data -> map.dataAddress
            else -> 0
        }
        val ret = mgr.sendCommand(CMD_UPDATE_IMAGE, address, image, 0, type, set)
        Logger.d(TAG, "startWriteDevice $type address:$address size:${image.size} set:$set -> $ret")
    }

    private fun send(action: Action, command: String, vararg params: Any) {
        val mgr = audioMgr
        if (mgr == null) {
            Logger.e(TAG, "$command error: audioMgr is null.")
            return
        }
        val ret = mgr.sendCommand(action, command, *params)
        if (ret != Status.Success && ret != Status.Queued) {
            Logger.e(TAG, "$command $action: $ret")
        }
    }

    companion object {
        private val TAG = CommandManager::class.java.simpleName
        private val instance = CommandManager()

        const val CMD_SMART_BUTTON = "SmartButton"
        const val CMD_AUTO_OFF = "AutoOffEnable"
        const val CMD_BATTERY = "BatteryLevel"
        const val CMD_FIRMWARE_VERSION = "FirmwareVersion"
        const val CMD_GRAPHIC_EQ = "GraphicEqPresetBandSettings"
        const val CMD_UPDATE_STATE = "FirmwareUpdateState"
        const val CMD_UPDATE_IMAGE = "UpdateImage"
        private const val UPDATE_STATE_IDLE: Byte = 0
        private const val UPDATE_STATE_STARTED: Byte = 1

        @JvmStatic
        fun get(): CommandManager = instance
    }
}
