/*
 * Keeps the current HmDevice and a set of OnDeviceListener callbacks, and passes status, read and
 * change events to every registered listener. connect stores the HmDevice that onRead and onChange
 * later hand to listeners, so events before connect carry the default HmDevice. disconnect is an
 * empty hook for subclasses to override.
 */
package com.quavorio.bluetooth.imp.mgr

import android.content.Context
import com.quavorio.bluetooth.imp.listener.OnDeviceListener
import com.quavorio.log.Logger
import com.quavorio.sdk.device.HmDevice
import com.quavorio.sdk.message.BaseMessage
import com.quavorio.sdk.utils.DeviceProtocol
import com.quavorio.sdk.utils.StatusCode
import java.util.concurrent.ConcurrentHashMap

abstract class BaseDevice : DeviceInterface {

    /**
     * The JvmName annotations rename the generated accessors so they do not clash on the JVM with
     * the explicit getHmDevice below, which has the same signature as the default getter.
     */
    @get:JvmName("getHmDeviceProperty")
    @set:JvmName("setHmDeviceProperty")
    var hmDevice: HmDevice = HmDevice()

    fun getHmDevice(): HmDevice = hmDevice

    private var isOTARequestAIStatus = false
    /**
     * A concurrent key set lets listeners be added or removed while a notify loop iterates, and
     * adding the same listener twice keeps one entry.
     */
    private val mOnDeviceListener = ConcurrentHashMap.newKeySet<OnDeviceListener>()
    var isRebooting = false
    var isTransferring = false

    companion object {
        private const val TAG = "BaseDevice"
    }
    override fun isOTARequestAIStatus(): Boolean {
        return isOTARequestAIStatus
    }

    override fun setOTARequestAIStatus(otaRequestAIStatus: Boolean) {
        isOTARequestAIStatus = otaRequestAIStatus
    }

    fun addListener(onDeviceListener: OnDeviceListener) {
        mOnDeviceListener.add(onDeviceListener)
    }

    fun removeListener(onDeviceListener: OnDeviceListener) {
        mOnDeviceListener.remove(onDeviceListener)
    }

    protected fun onStatusChanged(mac: String, status: Int, deviceType: DeviceProtocol?) {
        for (onDeviceListener in mOnDeviceListener) {
            Logger.i(TAG, "onStatusChanged onDeviceListener : $onDeviceListener")
            onDeviceListener.onStatusChanged(mac, status, deviceType)
        }
    }

    fun onRead(status: StatusCode?, baseMessage: BaseMessage?) {
        for (onDeviceListener in mOnDeviceListener) {
            onDeviceListener.onRead(hmDevice, status, baseMessage)
        }
    }

    protected fun onChange(status: StatusCode?, baseMessage: BaseMessage?) {
        for (onDeviceListener in mOnDeviceListener) {
            onDeviceListener.onChanged(hmDevice, status, baseMessage)
        }
    }

    open fun connect(context: Context?, hmDevice: HmDevice) {
        Logger.d(TAG, "connect HmDevice: $hmDevice")
        this.hmDevice = hmDevice
    }

    open fun disconnect() {}
}
