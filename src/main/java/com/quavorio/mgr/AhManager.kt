package com.quavorio.mgr

import com.lorvevel.adapter.harman.LorvevelHmSDK
import com.quavorio.mgr.data.EnumId
import com.quavorio.mgr.data.Result
import com.quavorio.sdk.device.HmDevice
import com.quavorio.sdk.message.BaseMessage
import com.quavorio.sdk.ota.OTADfuInfo
import com.quavorio.sdk.ota.OTATask
import com.quavorio.sdk.ota.RemoteOTAConfig
import com.quavorio.sdk.utils.MessageID
import com.quavorio.sdk.utils.OTAStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Single shared entry point for OTA and EQ requests. Every public call launches on the IO scope
 * and returns before the SDK call finishes.
 */
object AhManager {
    var mHmDevice: HmDevice? = null
    /**
     * Last reported progress. It is reset to 0 when a transfer starts, and VoicePromptListener
     * also writes it.
     */
    var mProgress: Int = 0

    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO)
    var job: Job? = null

    fun doOTAStart(channel: Int? = 0, mode: Int) {
        scope.launch {
            // The whole check-and-start sequence holds lock, so overlapping calls run one after
            // another instead of both starting a transfer.
            synchronized(lock) {
                print("doOTAStart $mFilePath")
                // Bails out only when the device is not connected and no upgrade is flagged. If an
                // upgrade is already flagged, the call goes ahead even while disconnected.
                if (isConnected != ConnectStatus.CONNECTED && !isUpgrading) {
                    print("doOTAStart device is not connected")
                    return@launch
                }
                val mDfuInfo: OTADfuInfo? = LorvevelHmSDK.getInst().lorvevelOTATask?.requestDFUInfo()
                // A null DFU info takes the else branch and is reported to listeners as a failed
                // OTA.
                if (mDfuInfo != null || mDfuInfo?.version != null) {
                    print("doOTAStart mDfuInfo version: ${mDfuInfo?.version},breakpoint: ${mDfuInfo?.breakpoint},backgroundMode: ${backgroundMode}")
                    // The shared config is updated in place before the transfer so that it carries
                    // onLinVer and mFilePath.
                    val config: RemoteOTAConfig? = LorvevelHmSDK.getInst().lorvevelOTATask?.otaConfig
                    config?.version = onLinVer
                    config?.localPath = mFilePath
                    print("doOTAStart new fw version: ${onLinVer}")
                    LorvevelHmSDK.getInst().lorvevelOTATask?.startDataTransfer(
                        mDfuInfo,
                        50,
                        backgroundMode,
                        object : OTATask.StatusListener {
                            override fun onOTAProgressChanged(progress: Int) {
                                print("onOTAProgressChanged $progress")
                                mProgress = progress
                                var message = BaseMessage()
                                message.messageId = MessageID.OTA_STATUS
                                message.msgContent = Result(EnumId.RET_OTA_PROGRESS, progress.toFloat())
                                notifyResponse(mHmDevice, message)
                            }

                            override fun onOTAStatusChanged(status: OTAStatus?) {
                                status?.let {
                                    print("onOTAStatusChanged $status")
                                    when (status) {
                                        OTAStatus.STATUS_STARTED -> {
                                            // A new transfer starts counting progress from zero.
                                            mProgress = 0
                                            var message = BaseMessage()
                                            message.messageId = MessageID.OTA_STATUS
                                            message.msgContent = Result(EnumId.RET_OTA_STATUS, status)
                                            notifyResponse(mHmDevice, message)
                                        }

                                        OTAStatus.STATUS_REBOOT -> {
                                            print("onOTAStatusChanged STATUS_REBOOT applyNewFirmware")
                                            // The new firmware is applied before listeners are
                                            // told about the reboot.
                                            LorvevelHmSDK.getInst().lorvevelOTATask?.applyNewFirmware(20)
                                            var message = BaseMessage()
                                            message.messageId = MessageID.OTA_STATUS
                                            message.msgContent = Result(EnumId.RET_OTA_STATUS, status)
                                            notifyResponse(mHmDevice, message)
                                        }

                                        // Sent as RET_OTA_CHANGE_STATUS rather than
                                        // RET_OTA_STATUS, so listeners can tell a refused start
                                        // from a finished update.
                                        OTAStatus.STATUS_NOT_ALLOWED -> {
                                            isUpgrading = false
                                            val message = BaseMessage()
                                            message.messageId = MessageID.OTA_STATUS
                                            message.msgContent =
                                                Result(EnumId.RET_OTA_CHANGE_STATUS, status)
                                            notifyResponse(mHmDevice, message)
                                        }

                                        // Terminal outcomes clear isUpgrading, so the next
                                        // doOTAStart is checked against the connection state
                                        // again.
                                        OTAStatus.STATUS_SUCCEED, OTAStatus.STATUS_FAILED, OTAStatus.STATUS_CANCELED -> {
                                            isUpgrading = false
                                            val message = BaseMessage()
                                            message.messageId = MessageID.OTA_STATUS
                                            message.msgContent = Result(EnumId.RET_OTA_STATUS, status)
                                            notifyResponse(mHmDevice, message)
                                        }

                                        else -> {
                                            // Any other status also clears isUpgrading. Only
                                            // STARTED and REBOOT leave it set.
                                            isUpgrading = false
                                            val message = BaseMessage()
                                            message.messageId = MessageID.OTA_STATUS
                                            message.msgContent = Result(EnumId.RET_OTA_STATUS, status)
                                            notifyResponse(mHmDevice, message)
                                        }
                                    }
                                }
                            }
                        })
                    print("doOTAStart end")
                } else {
                    // Uses the same STATUS_FAILED message shape as an SDK failure, so listeners
                    // need no separate case.
                    isUpgrading = false
                    val message = BaseMessage()
                    message.messageId = MessageID.OTA_STATUS
                    message.msgContent = Result(EnumId.RET_OTA_STATUS, OTAStatus.STATUS_FAILED)
                    notifyResponse(mHmDevice, message)
                    print("startOta mDfuInfo is null or version is null")
                }
            }
        }
    }

    fun getRunningEQSetting() {
        scope.launch {
            LorvevelHmSDK.getInst().lorvevelEQControl?.getRunningEQSetting(mHmDevice, null)
        }
    }

    fun requestDFUInfo() {
        scope.launch {
            LorvevelHmSDK.getInst().lorvevelOTATask?.requestDFUInfo()
        }
    }

    fun stopDataTransfer() {
        scope.launch {
            print("stopDataTransfer")
            // Clears isUpgrading whether or not the SDK stop call does anything, so the next
            // doOTAStart needs a connected device.
            isUpgrading = false
            job?.cancel()
            print("stopDataTransfer job cancel")
            LorvevelHmSDK.getInst().lorvevelOTATask?.stopDataTransfer()

            print("stopDataTransfer stopDataTransfer")
        }
    }
}
