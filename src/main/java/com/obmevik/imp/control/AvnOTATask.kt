/*
 * Runs a three-image over-the-air update of a device through CommandManager and reports status and
 * progress to registered listeners. After setDevice, preTransferInit looks the device up by MAC
 * and subscribes this task to its messages, and only then do messages reach onChanged.
 * startDataTransfer records the three image paths, picks the target firmware set and marks the
 * update as started. The device's OTA_STATUS messages then step a counter through Parameters, Data
 * and Firmware, and the last TRANSFER_DONE finishes the update and asks the device to boot the new
 * set, while OTA_PROGRESS messages are scaled into one 0–100 percentage.
 */
package com.obmevik.imp.control

import com.obmevik.imp.device.AvnDevice
import com.obmevik.imp.mgr.AvnDeviceMgr
import com.obmevik.imp.mgr.CommandManager
import com.zentanex.audiomanager.ImageType
import com.quavorio.log.Logger
import com.quavorio.sdk.control.DeviceListener
import com.quavorio.sdk.device.HmDevice
import com.quavorio.sdk.message.BaseMessage
import com.quavorio.sdk.ota.OTADfuInfo
import com.quavorio.sdk.ota.OTATask
import com.quavorio.sdk.ota.RemoteOTAConfig
import com.quavorio.sdk.utils.MessageID
import com.quavorio.sdk.utils.OTAStatus
import com.quavorio.sdk.utils.StatusCode
import java.io.FileInputStream

class AvnOTATask : OTATask, DeviceListener {
    /**
     * Must be set through setDevice before preTransferInit or getDevice, since reading an unset
     * lateinit property throws.
     */
    private lateinit var mHmDevice: HmDevice
    /**
     * Set only by the four-argument startDataTransfer, so requestDFUInfo throws until that has
     * run.
     */
    private lateinit var mDufInfo: OTADfuInfo
    /**
     * Insertion-ordered, so listeners are notified in the order they registered; nulls and
     * duplicates are never added.
     */
    private var mStatusListener: MutableSet<OTATask.StatusListener> = linkedSetOf()
    /**
     * Counts images handed to the device: 0 before the first write, 1–3 while Parameters, Data and
     * Firmware are written in turn, and 4 once the final TRANSFER_DONE has been handled, after
     * which further TRANSFER_DONE messages are ignored.
     */
    private var currWriteModelIndex = 0
    /**
     * Firmware set that every image is written to and that startFirmware boots; chosen in
     * startDataTransfer.
     */
    private var upgradeFwSet = 0
    /**
     * Overall percentage kept as a whole number in a Float and capped at 100.
     */
    private var currProgress = 0F
    private var remoteOTAConfig: RemoteOTAConfig = RemoteOTAConfig()
    private var otaStatus: OTAStatus = OTAStatus.STATUS_UNKNOWN
    /**
     * startDataTransfer fills the same three keys each time, so the size is 3 once filled, and
     * onChanged compares the counter against that size.
     */
    private var map = mutableMapOf<ImageType, String>()
    private var mAvnDevice: AvnDevice? = null
    override fun getDevice(): HmDevice {
        return mHmDevice
    }

    override fun setDevice(hmDevice: HmDevice) {
        mHmDevice = hmDevice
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

    override fun startDataTransfer(dufInfo: OTADfuInfo, listener: OTATask.StatusListener?): Boolean {
        return true
    }

    override fun applyNewFirmware(threshold: Int): Boolean {
        return true
    }

    override fun getCurrentProgress(): Int {
        // Truncates the stored percentage, so 55.0 is returned as 55.
        return currProgress.toInt()
    }

    override fun stopDataTransfer(): Boolean {
        return true
    }

    override fun requestDFUInfo(): OTADfuInfo {
        return mDufInfo
    }

    override fun preTransferInit() {
        // A null result leaves the task unsubscribed, so no OTA messages reach onChanged and the
        // update never advances.
        mAvnDevice = AvnDeviceMgr.getAvnDevice(mHmDevice.deviceMAC)
        if (mAvnDevice == null) {
            Logger.e(TAG, "preTransferInit error: mAvnDevice is null")
            return
        }
        mAvnDevice?.registerDeviceListener(this)
    }

    override fun postTransferCleanup() {
    }

    override fun startDataTransfer(
        dufInfo: OTADfuInfo,
        threshold: Int,
        allowBackground: Boolean,
        listener: OTATask.StatusListener?
    ): Boolean {
        mDufInfo = dufInfo
        val params = dufInfo.getExtraInfo("params")
        val programPath = dufInfo.getExtraInfo("firmware")
        val dataPath = dufInfo.getExtraInfo("data")
        // The unchecked casts here and below throw if an extra is missing or has another type, and
        // setFirmwareUpdateStateStart is then never reached.
        val currentFwSet = dufInfo.getExtraInfo("fwSet") as Int
        // Write into the set that is not currently running
        upgradeFwSet = if (currentFwSet == 0) 1 else 0
        Logger.d(
            TAG,
            "startDataTransfer currentFwSet:$currentFwSet parametersPath:$params firmwarePath:$programPath dataPath:$dataPath"
        )
        Logger.d(
            TAG,
            "startDataTransfer upgradeFwSet:$upgradeFwSet"
        )
        map[ImageType.Parameters] = params as String
        map[ImageType.Firmware] = programPath as String
        map[ImageType.Data] = dataPath as String
        // The counter is reset because STATUS_STARTED only begins a new sequence when it is 0.
        currWriteModelIndex = 0
        CommandManager.get().setFirmwareUpdateStateStart()
        return true
    }

    override fun registerOTAStatusListener(listener: OTATask.StatusListener?) {
        if (listener != null && !mStatusListener.contains(listener)) {
            mStatusListener.add(listener)
        }
    }

    override fun unregisterOTAStatusListener(listener: OTATask.StatusListener?) {
        if (listener != null && mStatusListener.contains(listener)) {
            mStatusListener.remove(listener)
        }
    }

    private fun notifyOnOTAStatusChanged(status: OTAStatus) {
        for (listener in mStatusListener) {
            listener.onOTAStatusChanged(status)
        }
    }

    private fun notifyOnOTAProgressChanged(progress: Int) {
        for (listener in mStatusListener) {
            listener.onOTAProgressChanged(progress)
        }
    }


    /**
     * STARTED writes Parameters, each TRANSFER_DONE writes the next image, and the third
     * completion finalizes the update; progress messages are rescaled before being forwarded.
     */
    override fun onChanged(device: HmDevice, code: StatusCode?, msg: BaseMessage) {
        if (msg.msgID == MessageID.OTA_STATUS) {
            when (msg.msgContent) {
                OTAStatus.STATUS_STARTED -> {
                    // A repeated STARTED in the middle of a sequence is logged and ignored, so the
                    // images are not rewritten from the start.
                    if (currWriteModelIndex != 0) {
                        Logger.e(TAG, "onChanged error: currWriteModelIndex !=0 -> $currWriteModelIndex")
                        return
                    }
                    Logger.d(TAG, "onChanged OTA_STATUS - STATUS_STARTED ")
                    notifyOnOTAStatusChanged(OTAStatus.STATUS_STARTED)
                    startWritingFirmware(ImageType.Parameters)
                }
                OTAStatus.STATUS_TRANSFER_DONE -> {
                    // At 1 Parameters has just finished so Data follows, and at 2 Data has
                    // finished so Firmware follows; startWritingFirmware raises the counter each
                    // time.
                    if (currWriteModelIndex < map.size) {
                        Logger.d(
                            TAG,
                            "onChanged OTA_STATUS - STATUS_TRANSFER_DONE for $currWriteModelIndex"
                        )
                        when (currWriteModelIndex) {
                            1 -> startWritingFirmware(ImageType.Data)
                            2 -> startWritingFirmware(ImageType.Firmware)
                        }
                    } else if (currWriteModelIndex == map.size) {
                        Logger.d(
                            TAG,
                            "onChanged OTA_STATUS - STATUS_TRANSFER_DONE for $currWriteModelIndex"
                        )
                        // Moving past map.size makes any later TRANSFER_DONE fall through both
                        // branches.
                        currWriteModelIndex++
                        CommandManager.get().setFirmwareUpdateStateComplete()
                        CommandManager.get().setBundle(remoteOTAConfig.version)
                        CommandManager.get().startFirmware(upgradeFwSet)
                        if (mAvnDevice == null) {
                            Logger.e(TAG, "onChanged error: mAvnDevice == null")
                            return
                        }
                        // startFirmware is sent again about one second later on a background
                        // thread. If there is no activity, only the first send happens.
                        mAvnDevice?.activity?.let {
                            Thread {
                                Thread.sleep(1000)
                                Logger.d(
                                    TAG,
                                    "onChanged OTA_STATUS - STATUS_TRANSFER_DONE for 3 Over,then startFirmware"
                                )
                                CommandManager.get().startFirmware(upgradeFwSet)
                            }.start()
                        }
                        // Listeners get TRANSFER_DONE and REBOOT at once, without waiting for the
                        // delayed resend.
                        notifyOnOTAStatusChanged(OTAStatus.STATUS_TRANSFER_DONE)
                        notifyOnOTAStatusChanged(OTAStatus.STATUS_REBOOT)
                    }
                }
                OTAStatus.STATUS_FAILED -> {
                    // Marks the update as complete even on failure, and the counter is left as is,
                    // so a new STARTED is ignored until startDataTransfer resets it.
                    CommandManager.get().setFirmwareUpdateStateComplete()
                    notifyOnOTAStatusChanged(OTAStatus.STATUS_FAILED)
                }
            }
        } else if (msg.msgID == MessageID.OTA_PROGRESS) {
            // The content is cast to Float and taken as a 0–100 percentage of the current image.
            val progress = msg.msgContent as Float
            Logger.d(TAG, "onChanged OTA_PROGRESS progress: $progress")
            // Map the progress of the current image onto the overall progress range
            when (currWriteModelIndex) {
                // For a device value of 50, this branch gives 50*40/100 = 20, the Firmware-ordinal
                // branch gives 50*30/100 = 15 plus 40 = 55, and the Data-ordinal branch gives 15
                // plus 70 = 85. Fractions are truncated before the offset is added. If the counter
                // matches none of the ordinals, the previous value is reported again.
                ImageType.Parameters.ordinal -> currProgress =
                    (progress * FINISH_PERCENT_PARAM / 100).toInt().toFloat()
                ImageType.Firmware.ordinal -> currProgress =
                    (progress * (FINISH_PERCENT_DATA - FINISH_PERCENT_PARAM) / 100).toInt() + FINISH_PERCENT_PARAM
                ImageType.Data.ordinal -> currProgress =
                    (progress * (FINISH_PERCENT_FIRMWARE - FINISH_PERCENT_DATA) / 100).toInt() + FINISH_PERCENT_DATA
            }
            // The cap stops an out-of-range device value from being reported as more than 100.
            if (currProgress > 100) {
                currProgress = 100F
            }
            Logger.d(
                TAG,
                "onChanged OTA_PROGRESS currProgress: $currProgress currWriteModelIndex:$currWriteModelIndex"
            )
            notifyOnOTAProgressChanged(currProgress.toInt())
        } else {
            Logger.d(TAG, "onChanged else $msg ")
        }
    }

    override fun onRead(device: HmDevice?, code: StatusCode?, msg: BaseMessage?) {

    }

    /**
     * Raises the counter before reading, so it counts images started, not finished. Reads the
     * whole image file into memory and passes it to CommandManager together with the target set;
     * image types other than the three get only the counter increase.
     */
    private fun startWritingFirmware(imageType: ImageType) {
        Logger.d(TAG, "startWritingFirmware map.size:${map.size}")
        currWriteModelIndex++
        val path = map[imageType]
        Logger.d(TAG, "startWritingFirmware imageType:$imageType url:$path")
        val stream = FileInputStream(path)
        val byteArray = stream.readBytes()
        stream.close()
        Logger.d(TAG, "startWritingFirmware imageType:$imageType fwSet = $upgradeFwSet")
        when (imageType) {
            ImageType.Parameters -> CommandManager.get()
                .startWriteDevice(byteArray, ImageType.Parameters, upgradeFwSet.toByte())
            ImageType.Data -> CommandManager.get()
                .startWriteDevice(byteArray, ImageType.Data, upgradeFwSet.toByte())
            ImageType.Firmware -> CommandManager.get()
                .startWriteDevice(byteArray, ImageType.Firmware, upgradeFwSet.toByte())
            else -> {}
        }
    }


    companion object {
        private const val FINISH_PERCENT_DOWNLOAD = 0F
        /**
         * Band boundaries for overall progress: Parameters ends at 40, the next image at 70 and
         * the last at 100.
         */
        private const val FINISH_PERCENT_PARAM = 40F
        private const val FINISH_PERCENT_DATA = 70F
        private const val FINISH_PERCENT_FIRMWARE = 100F
        val TAG = AvnOTATask::class.simpleName
    }
}
