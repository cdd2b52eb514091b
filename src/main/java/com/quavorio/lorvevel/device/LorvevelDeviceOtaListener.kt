/*
 * Turns status and progress callbacks from an OTA task into OTA_STATUS and OTA_PROGRESS messages
 * delivered through lorvevelDevice.notifyOTATaskOnChanged. Along the way it keeps the device's
 * isUpgrading flag and mProgress in step with the task. Every message is sent with
 * StatusCode.STATUS_SUCCESS, so the actual outcome travels only in the message content. A reboot
 * status also asks the SDK's OTA task for that device to apply the new firmware before the message
 * goes out.
 */
package com.quavorio.lorvevel.device

import com.lorvevel.adapter.harman.LorvevelHmSDK
import com.quavorio.log.Logger
import com.quavorio.sdk.message.BaseMessage
import com.quavorio.sdk.ota.OTATask
import com.quavorio.sdk.utils.MessageID
import com.quavorio.sdk.utils.OTAStatus
import com.quavorio.sdk.utils.StatusCode

/**
 * Forwards the OTA status and progress of [lorvevelDevice] as messages.
 */
class LorvevelDeviceOtaListener(private val lorvevelDevice: LorvevelDevice) : OTATask.StatusListener {

    override fun onOTAStatusChanged(otaStatus: OTAStatus?) {
        // A null status is dropped without logging or notifying anyone.
        if (otaStatus == null) return

        Logger.d(LorvevelDevice.TAG, "onOTAStatusChanged $otaStatus ${lorvevelDevice.mHmDevice}")
        // Every branch sends the OTAStatus itself as content; the branches differ only in side
        // effects on the device. SUCCEED, FAILED, NOT_ALLOWED, CANCELED and any unlisted status
        // clear isUpgrading. STARTED resets progress to 0 and leaves isUpgrading as it was.
        when (otaStatus) {
            OTAStatus.STATUS_SUCCEED -> {
                lorvevelDevice.isUpgrading = false
                val baseMessage = BaseMessage().apply {
                    messageId = MessageID.OTA_STATUS
                    msgContent = otaStatus
                }
                lorvevelDevice.notifyOTATaskOnChanged(
                    lorvevelDevice.mHmDevice,
                    StatusCode.STATUS_SUCCESS,
                    baseMessage
                )
            }
            OTAStatus.STATUS_FAILED -> {
                lorvevelDevice.isUpgrading = false
                val baseMessage = BaseMessage().apply {
                    messageId = MessageID.OTA_STATUS
                    msgContent = otaStatus
                }
                lorvevelDevice.notifyOTATaskOnChanged(
                    lorvevelDevice.mHmDevice,
                    StatusCode.STATUS_SUCCESS,
                    baseMessage
                )
            }
            OTAStatus.STATUS_STARTED -> {
                // Resetting here makes a new run report progress from 0 rather than from the
                // previous run's last value.
                lorvevelDevice.mProgress = 0f
                val baseMessage = BaseMessage().apply {
                    messageId = MessageID.OTA_STATUS
                    msgContent = otaStatus
                }
                lorvevelDevice.notifyOTATaskOnChanged(
                    lorvevelDevice.mHmDevice,
                    StatusCode.STATUS_SUCCESS,
                    baseMessage
                )
            }
            // REBOOT does not clear isUpgrading. If lorvevelOTATask is null, applyNewFirmware is
            // skipped but the REBOOT message is still sent.
            OTAStatus.STATUS_REBOOT -> {
                Logger.d(LorvevelDevice.TAG, "onOTAStatusChanged STATUS_REBOOT applyNewFirmware")

                // 设备重启，applyNewFirmware生效新固件
                LorvevelHmSDK.getInst(lorvevelDevice.mHmDevice).lorvevelOTATask?.applyNewFirmware(
                    20
                );

                val baseMessage = BaseMessage().apply {
                    messageId = MessageID.OTA_STATUS
                    msgContent = otaStatus
                }
                lorvevelDevice.notifyOTATaskOnChanged(
                    lorvevelDevice.mHmDevice,
                    StatusCode.STATUS_SUCCESS,
                    baseMessage
                )
            }
            OTAStatus.STATUS_NOT_ALLOWED -> {
                lorvevelDevice.isUpgrading = false
                val baseMessage = BaseMessage().apply {
                    messageId = MessageID.OTA_STATUS
                    msgContent = otaStatus
                }
                lorvevelDevice.notifyOTATaskOnChanged(
                    lorvevelDevice.mHmDevice,
                    StatusCode.STATUS_SUCCESS,
                    baseMessage
                )
            }
            OTAStatus.STATUS_CANCELED -> {
                lorvevelDevice.isUpgrading = false
                val baseMessage = BaseMessage().apply {
                    messageId = MessageID.OTA_STATUS
                    msgContent = otaStatus
                }
                lorvevelDevice.notifyOTATaskOnChanged(
                    lorvevelDevice.mHmDevice,
                    StatusCode.STATUS_SUCCESS,
                    baseMessage
                )
            }
            // others
            else -> {
                // Unlisted statuses are handled like the ending ones, so the upgrade flag is
                // cleared for them too.
                lorvevelDevice.isUpgrading = false
                val baseMessage = BaseMessage().apply {
                    messageId = MessageID.OTA_STATUS
                    msgContent = otaStatus
                }
                lorvevelDevice.notifyOTATaskOnChanged(
                    lorvevelDevice.mHmDevice,
                    StatusCode.STATUS_SUCCESS,
                    baseMessage
                )
            }
        }
    }

    override fun onOTAProgressChanged(progress: Int) {
        Logger.d(LorvevelDevice.TAG, "onOTAProgressChanged $progress")
        // Progress is stored on the device as a float before notifying, so mProgress and the
        // message content match; for example, 42 becomes 42.0f. No range check is applied.
        lorvevelDevice.mProgress = progress.toFloat()
        val message = BaseMessage().apply {
            messageId = MessageID.OTA_PROGRESS
            msgContent = lorvevelDevice.mProgress
        }
        lorvevelDevice.notifyOTATaskOnChanged(
            lorvevelDevice.mHmDevice,
            StatusCode.STATUS_SUCCESS,
            message
        )
    }
}

/** The name LorvevelDevice uses for this listener. */
typealias OtaStatusListener = LorvevelDeviceOtaListener
