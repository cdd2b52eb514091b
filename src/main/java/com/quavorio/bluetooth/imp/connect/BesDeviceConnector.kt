/*
 * Connects SDK devices over BLE or SPP. connect wraps the device in an SppDevice or BleDevice,
 * stores it in the DevMgr singleton keyed by bleAddress, subscribes itself, and starts the
 * connection. Device status returns through onStatusChanged, which looks the device up again in
 * DevMgr and passes the status to every registered listener. Status 0 ends that device's
 * registration. disconnect only reaches devices that connect has stored and that have not yet been
 * removed.
 */
package com.quavorio.bluetooth.imp.connect

import android.content.Context
import com.quavorio.bluetooth.imp.listener.OnDeviceListener
import com.quavorio.bluetooth.imp.mgr.BaseDevice
import com.quavorio.bluetooth.imp.mgr.BleDevice
import com.quavorio.bluetooth.imp.mgr.DevMgr
import com.quavorio.bluetooth.imp.mgr.SppDevice
import com.quavorio.log.Logger
import com.quavorio.sdk.connect.DeviceConnector
import com.quavorio.sdk.device.HmDevice
import com.quavorio.sdk.message.BaseMessage
import com.quavorio.sdk.utils.DeviceProtocol
import com.quavorio.sdk.utils.StatusCode

class BesDeviceConnector(context: Context) : DeviceConnector, OnDeviceListener {

    private val mContext: Context = context
    /**
     * A HashSet, so a listener passed both to connect and to registerConnectionListener is
     * notified once. It stays until unregistered, even after its device disconnects.
     */
    private val mConnectionListeners: MutableSet<DeviceConnector.ConnectionListener>
    /**
     * Written only in connect. Reading it before any connect call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var hmDevice: HmDevice

    init {
        mConnectionListeners = HashSet()
        // Gives DevMgr its context at construction, before any connect call can add devices.
        DevMgr.getInstance().setContext(context)
    }

    override fun getSupportedProtocols(): MutableList<DeviceProtocol> {
        val list = ArrayList<DeviceProtocol>()
        list.add(DeviceProtocol.PROTOCOL_BLE)
        list.add(DeviceProtocol.PROTOCOL_SPP)
        return list
    }

    override fun isProtocolSupported(deviceProtocol: DeviceProtocol): Boolean {
        return DeviceProtocol.PROTOCOL_BLE == deviceProtocol || DeviceProtocol.PROTOCOL_SPP == deviceProtocol
    }

    /**
     * Only logs; no connection is started and no device is registered.
     */
    override fun connect(device: HmDevice) {
        Logger.e(TAG, "connect device: $device no callback")
    }

    override fun connect(device: HmDevice, connectionListener: DeviceConnector.ConnectionListener) {
        Logger.i(TAG, "connect device: $device")
        hmDevice = device
        DevMgr.getInstance().setHmDevice(hmDevice)
        val baseDevice: BaseDevice
        // Every protocol other than SPP, including BLE, gets a BleDevice.
        if(device.preferredProtocol == DeviceProtocol.PROTOCOL_SPP )
            baseDevice = SppDevice()
        else baseDevice = BleDevice()
        baseDevice.hmDevice.device = device
        // Registered before connecting, because onStatusChanged skips any listener notification
        // when DevMgr has no device for the mac. The key is bleAddress even for SPP, so status
        // reports must use that address.
        DevMgr.getInstance().addDevice(device.bleAddress,baseDevice)
        mConnectionListeners.add(connectionListener)
        // Subscribed before connect starts, so early status changes reach onStatusChanged.
        baseDevice.addListener(this)
        baseDevice.connect(mContext, device)
    }

    override fun disconnect(device: HmDevice) {
        // Null when the device was never connected or was already removed after status 0; then
        // nothing happens.
        val baseDevice: BaseDevice? = DevMgr.getInstance().getDevice(device.bleAddress)
        baseDevice?.disconnect()
    }

    override fun registerConnectionListener(connectionListener: DeviceConnector.ConnectionListener) {
        this.mConnectionListeners.add(connectionListener)
    }

    override fun unregisterConnectionListener(connectionListener: DeviceConnector.ConnectionListener) {
        this.mConnectionListeners.remove(connectionListener)
    }

    // forwards the status to all listeners; on status 0 the device is dropped from DevMgr
    override fun onStatusChanged(mac: String, status: Int, protocol: DeviceProtocol) {
        // The lookup repeats for each listener. If the mac is unknown, no listener hears this
        // status.
        for (connectionListener in this.mConnectionListeners) {
            val baseDevice: BaseDevice? = DevMgr.getInstance().getDevice(mac)
            if (baseDevice != null) {
                connectionListener.onStatusChanged(
                    baseDevice.getHmDevice(),
                    status,
                    protocol
                )
            }
        }

        // Cleanup runs after notification, so listeners still receive the HmDevice. Removal uses
        // the stored device's bleAddress, not the mac argument.
        if (status == 0) {
            val baseDevice: BaseDevice? = DevMgr.getInstance().getDevice(mac)
            if (baseDevice != null) {
                baseDevice.removeListener(this)
            }
            if (baseDevice != null) {
                DevMgr.getInstance().removeDevice(baseDevice.getHmDevice().bleAddress)
            }
        }
    }

    /**
     * Read and change messages are only logged, not passed on to connection listeners.
     */
    override fun onRead(device: HmDevice, code: StatusCode, msg: BaseMessage) {
        Logger.w(TAG, "onRead no need to implement in BesDeviceConnector")
    }

    override fun onChanged(device: HmDevice, code: StatusCode, msg: BaseMessage) {
        Logger.w(TAG, "onChanged no need to implement in BesDeviceConnector")
    }

    companion object {
        private val TAG = "BesDeviceConnector"
    }
}
