/*
 * Contract for a device implementation: queueing and writing CmdData commands, signalling when a
 * command is done, reporting changed and pushed messages with a StatusCode, sending Eq data to a
 * device, and handling OTA upgrade status and the OTA request flag.
 */
package com.quavorio.bluetooth.imp.mgr

import com.quavorio.bluetooth.imp.data.CmdData
import com.quavorio.sdk.device.HmDevice
import com.quavorio.sdk.message.BaseMessage
import com.quavorio.sdk.message.DevStatus
import com.quavorio.sdk.utils.StatusCode

interface DeviceInterface {
    fun addToSendQueue(cmdData: CmdData)

    val cmdMaxPriority: Int

    fun notifyCommandDone()

    fun onChanged(status: StatusCode, baseMessage: BaseMessage)

    fun onPushChanged(status: StatusCode, baseMessage: BaseMessage)

    fun sendEqData(device: HmDevice, subpid: Int, data: ByteArray)

    fun write(cmdData: CmdData): Boolean

    fun notifyOtaParseOtaUpgradeStatus(devStatus: DevStatus)

    fun isOTARequestAIStatus(): Boolean

    fun setOTARequestAIStatus(isOTARequestAIStatus: Boolean)
}
