/*
 * Bridges the SDK's connector interface to AvnDevice: each connect call builds a new AvnDevice,
 * subscribes this connector to it, and records the device in AvnDeviceMgr under its MAC when the
 * link comes up. Status and data events from the device arrive through this object's own
 * ConnectionListener methods and are relayed to every registered listener. A listener must be
 * registered before connecting, since events fired during the attempt reach only listeners already
 * in the set. SPP is the sole protocol this connector reports.
 */
package com.obmevik.imp.connect

import android.app.Activity
import com.obmevik.imp.device.AvnDevice
import com.obmevik.imp.mgr.AvnDeviceMgr
import com.quavorio.log.Logger
import com.quavorio.sdk.connect.DeviceConnector
import com.quavorio.sdk.device.HmDevice
import com.quavorio.sdk.message.BaseMessage
import com.quavorio.sdk.utils.DeviceProtocol

class AvnDeviceConnector(activity: Activity) : DeviceConnector, DeviceConnector.ConnectionListener {

    private var mConnectionListener: DeviceConnector.ConnectionListener? = null
    private var mActivity: Activity
    /**
     * A LinkedHashSet, so callbacks run in registration order. Callbacks iterate over a copy, so a
     * listener may register or unregister from inside a callback.
     */
    private val mConnectListeners = mutableSetOf<DeviceConnector.ConnectionListener>()
    lateinit var hmDevice: HmDevice
        private set

    companion object {
        val TAG = AvnDeviceConnector::class.simpleName
    }

    init {
        mActivity = activity
    }

    override fun getSupportedProtocols(): MutableList<DeviceProtocol> {
        return mutableListOf(DeviceProtocol.PROTOCOL_SPP)
    }

    override fun isProtocolSupported(deviceProtocol: DeviceProtocol?): Boolean {
        return DeviceProtocol.PROTOCOL_SPP == deviceProtocol
    }

    /**
     * A null device is logged and dropped, so no listener hears about the attempt.
     */
    override fun connect(hmDevice: HmDevice?) {
        if (hmDevice == null) {
            Logger.e(TAG, "connect error: hmDevice is null.")
            return
        }
        val device = AvnDevice(mActivity)
        Logger.d(TAG, "connect $this")
        // Subscribed before connect so status changes raised during the attempt are relayed; a
        // failed attempt leaves this connector subscribed to the device, but the device is not
        // stored in AvnDeviceMgr.
        device.registerConnectionListener(this)
        val isConnected = device.connect(hmDevice)

        if (isConnected) {
            AvnDeviceMgr.addAvnDevice(hmDevice.deviceMAC, device)
        } else {
            Logger.e(TAG, "connect error: isConnected is false.")
        }
    }

    /**
     * The listener joins the set before connecting, so it receives the attempt's own events; a
     * null listener is skipped by registerConnectionListener, though it still overwrites
     * mConnectionListener.
     */
    override fun connect(device: HmDevice?, connectionListener: DeviceConnector.ConnectionListener?) {
        this.mConnectionListener = connectionListener
        registerConnectionListener(connectionListener)
        connect(device)
    }

    override fun disconnect(device: HmDevice?) {
    }

    /**
     * Null and already-present listeners are ignored, so each listener is called once per event.
     */
    override fun registerConnectionListener(connectionListener: DeviceConnector.ConnectionListener?) {
        if (connectionListener == null) {
            return
        }
        if (!mConnectListeners.contains(connectionListener)) {
            Logger.d(TAG, "registerConnectionListener $connectionListener")
            mConnectListeners.add(connectionListener)
        }
    }

    override fun unregisterConnectionListener(connectionListener: DeviceConnector.ConnectionListener?) {
        if (connectionListener == null) {
            return
        }
        if (mConnectListeners.contains(connectionListener)) {
            mConnectListeners.remove(connectionListener)
        }
    }

    private fun notifyOnStatusChanged(device: HmDevice?, status: Int, protocol: DeviceProtocol) {
        mConnectListeners.toList().forEach {
            Logger.d(TAG, "notifyOnStatusChanged $it")
            it.onStatusChanged(device, status, protocol)
        }
    }

    private fun notifyOnDataReceived(baseMessage: BaseMessage) {
        mConnectListeners.toList().forEach {
            it.onDataReceived(baseMessage)
        }
    }

    override fun onStatusChanged(device: HmDevice?, status: Int, protocol: DeviceProtocol) {
        Logger.d(TAG, "onStatusChanged")
        notifyOnStatusChanged(device, status, protocol)
    }

    override fun onDataReceived(deviceMessage: BaseMessage) {
        notifyOnDataReceived(deviceMessage)
    }
}
