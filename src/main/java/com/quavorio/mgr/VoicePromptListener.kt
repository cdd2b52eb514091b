/*
 * Translates the SDK's voice-prompt language update callbacks into the same OTA_STATUS messages
 * that AhManager sends for firmware updates, so listeners can follow both with one handler.
 * AhManager.setVoicePromptStatus passes it as the per-call listener after setting isUpgrading. The
 * success and failure states clear that flag, and progress goes into AhManager.mProgress, so
 * getCurrentProgress reports it as well.
 */
package com.quavorio.mgr

import com.quavorio.bluetooth.imp.data.EnumId
import com.quavorio.mgr.data.Result
import com.quavorio.sdk.control.DeviceListener
import com.quavorio.sdk.device.HmDevice
import com.quavorio.sdk.message.BaseMessage
import com.quavorio.sdk.message.MultiLangVoicePrompt
import com.quavorio.sdk.utils.MessageID
import com.quavorio.sdk.utils.OTAStatus
import com.quavorio.sdk.utils.StatusCode

class VoicePromptListener : DeviceListener {
    /**
     * Only logs the message; no state changes and nothing is sent to listeners.
     */
    override fun onRead(device: HmDevice?, code: StatusCode?, msg: BaseMessage?) {
        AhManager.print("onRead, msg: $msg")
    }

    override fun onChanged(device: HmDevice, code: StatusCode?, msg: BaseMessage?) {
        AhManager.print("onChanged, msg: $msg")

        // Messages that are null, or whose content is not a MultiLangVoicePrompt, are ignored, and
        // so is any update status without a branch below.
        if (msg != null && msg.msgContent is MultiLangVoicePrompt) {
            val setting = msg.msgContent as MultiLangVoicePrompt
            when (setting.updateStatus) {
                // The reboot is reported as STATUS_REBOOT, but isUpgrading and the progress stay
                // as they are.
                MultiLangVoicePrompt.UpdateStatus.DEVICE_REBOOT_STARTED -> {
                    AhManager.print("onChanged DEVICE_REBOOT_STARTED, ")

                    val message = BaseMessage()
                    message.messageId = MessageID.OTA_STATUS
                    message.msgContent = Result(EnumId.RET_OTA_STATUS, OTAStatus.STATUS_REBOOT)
                    AhManager.notifyResponse(AhManager.mHmDevice, message)
                }

                // Each TRANSFER_STARTED callback sends STATUS_STARTED and then the progress, so
                // listeners receive a STARTED status with every progress step. toInt drops any
                // fraction; for example, 42.7 is stored as 42 and sent as 42.0.
                MultiLangVoicePrompt.UpdateStatus.TRANSFER_STARTED -> {
                    AhManager.mProgress = setting.updateProgress.toInt()

                    val message1 = BaseMessage()
                    message1.messageId = MessageID.OTA_STATUS
                    message1.msgContent = Result(EnumId.RET_OTA_STATUS, OTAStatus.STATUS_STARTED)
                    AhManager.notifyResponse(AhManager.mHmDevice, message1)

                    AhManager.print("onChanged, onProgressChanged ${setting.updateProgress}")

                    val message2 = BaseMessage()
                    message2.messageId = MessageID.OTA_STATUS
                    message2.msgContent = Result(EnumId.RET_OTA_PROGRESS, AhManager.mProgress.toFloat())
                    AhManager.notifyResponse(AhManager.mHmDevice, message2)
                }

                // Sends only the final progress; the closing status comes from the UPDATE_SUCCEED
                // or UPDATE_FAILED branches.
                MultiLangVoicePrompt.UpdateStatus.TRANSFER_COMPLETED -> {
                    val message2 = BaseMessage()
                    AhManager.mProgress = setting.updateProgress.toInt()
                    message2.messageId = MessageID.OTA_STATUS
                    message2.msgContent = Result(EnumId.RET_OTA_PROGRESS, AhManager.mProgress.toFloat())
                    AhManager.notifyResponse(AhManager.mHmDevice, message2)
                }

                // Clears isUpgrading before notifying, so a listener that checks
                // AhManager.isUpgrading() on STATUS_SUCCEED already sees false; the failure branch
                // below does the same for STATUS_FAILED.
                MultiLangVoicePrompt.UpdateStatus.UPDATE_SUCCEED -> {
                    AhManager.isUpgrading = false
                    val message = BaseMessage()
                    message.messageId = MessageID.OTA_STATUS
                    message.msgContent = Result(EnumId.RET_OTA_STATUS, OTAStatus.STATUS_SUCCEED)
                    AhManager.notifyResponse(AhManager.mHmDevice, message)
                }

                MultiLangVoicePrompt.UpdateStatus.UPDATE_FAILED -> {
                    AhManager.isUpgrading = false
                    val message = BaseMessage()
                    message.messageId = MessageID.OTA_STATUS
                    message.msgContent = Result(EnumId.RET_OTA_STATUS, OTAStatus.STATUS_FAILED)
                    AhManager.notifyResponse(AhManager.mHmDevice, message)
                }

                else -> {}
            }
        }
    }
}
