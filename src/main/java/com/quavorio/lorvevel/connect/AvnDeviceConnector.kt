/*
 * Connects HmDevices over SPP. Each connect call creates a LorvevelDevice, makes this connector
 * its connection listener, starts the connection and stores the device in LorvevelDeviceMgr under
 * its MAC. The connector also implements ConnectionListener, so status and data events from every
 * stored LorvevelDevice come into its own callbacks and are passed on to each listener in
 * mConnectListeners. Listeners added through registerConnectionListener or the two-argument
 * connect hear only events raised after they are added. disconnect does not create anything; it
 * only reaches devices that an earlier connect stored under the same MAC.
 */
package com.quavorio.lorvevel.connect

import android.content.Context
import com.quavorio.lorvevel.device.LorvevelDevice
import com.quavorio.log.Logger
import com.quavorio.mgr.LorvevelDeviceMgr
import com.quavorio.sdk.connect.DeviceConnector
import com.quavorio.sdk.device.HmDevice
import com.quavorio.sdk.message.BaseMessage
import com.quavorio.sdk.utils.DeviceProtocol

/**
 * 通过 SPP 协议连接 Lorvevel 设备.
 *
 */
class AvnDeviceConnector(context: Context) : DeviceConnector, DeviceConnector.ConnectionListener {
    /**
     * A set keeps a listener from being added twice; the mutableSetOf default keeps insertion
     * order, so listeners are notified in the order they registered.
     */
    private val mConnectListeners = mutableSetOf<DeviceConnector.ConnectionListener>()
    private var mConnectionListener: DeviceConnector.ConnectionListener? = null
    private val mContext: Context = context
    lateinit var hmDevice: HmDevice
        private set

    companion object {
        val TAG = AvnDeviceConnector::class.simpleName
    }

    /**
     * Returns a new list holding only PROTOCOL_SPP, matching the single protocol accepted by
     * isProtocolSupported.
     */
    override fun getSupportedProtocols(): List<DeviceProtocol> {
        return mutableListOf(DeviceProtocol.PROTOCOL_SPP)
    }

    override fun isProtocolSupported(deviceProtocol: DeviceProtocol): Boolean {
        return DeviceProtocol.PROTOCOL_SPP == deviceProtocol
    }

    override fun connect(hmDevice: HmDevice?) {
        // A null device only logs; no LorvevelDevice is created or stored.
        hmDevice ?: let {
            Logger.e(TAG, "connect error: hmDevice is null.")
            return
        }
        // Each connect call builds a fresh LorvevelDevice and stores it under the device MAC for
        // later lookups by disconnect and the control classes.
        val fastPairLorvevelDevice = LorvevelDevice()
        Logger.d(TAG, "connect ${hmDevice.toString()}")
        // Inside apply the receiver is the new LorvevelDevice, so the connector is handed to the
        // device as its listener before the device starts connecting, and events from the start of
        // the connection reach the connector.
        fastPairLorvevelDevice.apply {
            registerConnectionListener(this@AvnDeviceConnector)
            connect(mContext, hmDevice)
        }
        // The device is stored after connect has started, and a second connect for the same MAC
        // passes a new object for that key.
        LorvevelDeviceMgr.addAvnDevice(hmDevice.deviceMAC, fastPairLorvevelDevice)
    }

    /**
     * The caller's listener is added to the set before connecting, so it also hears the new
     * device's first status changes; a null listener is ignored by registerConnectionListener.
     */
    override fun connect(device: HmDevice?, connectionListener: DeviceConnector.ConnectionListener?) {
        mConnectionListener = connectionListener
        registerConnectionListener(connectionListener)
        connect(device)
    }

    override fun disconnect(device: HmDevice?) {
        device?.let {
            // Nothing happens when the device is null or no LorvevelDevice is stored under its MAC.
            LorvevelDeviceMgr.allAvnDevices[it.deviceMAC]?.let { lorvevelDevice ->
                Logger.d(TAG, "disconnect ${device.toString()}")
                lorvevelDevice.disconnectAll()
            }
        }
    }

    /**
     * Null is ignored, and a listener already in the set, by equals, is not added again.
     */
    override fun registerConnectionListener(connectionListener: DeviceConnector.ConnectionListener?) {
        connectionListener?.let { listener ->
            if (!mConnectListeners.contains(listener)) {
                Logger.d(TAG, "registerConnectionListener $connectionListener")
                mConnectListeners.add(listener)
            }
        }
    }

    override fun unregisterConnectionListener(connectionListener: DeviceConnector.ConnectionListener?) {
        if (null != connectionListener) {
            if (mConnectListeners.contains(connectionListener)) {
                mConnectListeners.remove(connectionListener)
            }
        }
    }

    /**
     * Each registered listener gets the same device, status and protocol values, without filtering
     * by device or protocol.
     */
    private fun notifyOnStatusChanged(device: HmDevice?, status: Int, protocol: DeviceProtocol) {
        mConnectListeners.forEach {
            Logger.d(TAG, "notifyOnStatusChanged $it")
            it.onStatusChanged(device, status, protocol)
        }
    }

    private fun notifyOnDataReceived(baseMessage: BaseMessage) {
        mConnectListeners.forEach {
            it.onDataReceived(baseMessage)
        }
    }

    /**
     * Each LorvevelDevice reports to this connector, which passes every event unchanged to all
     * registered listeners.
     */
    override fun onStatusChanged(device: HmDevice?, status: Int, protocol: DeviceProtocol) {
        Logger.d(TAG, "onStatusChanged")
        notifyOnStatusChanged(device, status, protocol)
    }

    override fun onDataReceived(deviceMessage: BaseMessage) {
        notifyOnDataReceived(deviceMessage)
    }
}
