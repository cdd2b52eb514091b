package com.quavorio.remote

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothProfile
import android.os.Build
import com.google.gson.Gson
import com.quavorio.cmdctrl.api.CmdCtrl
import com.quavorio.cmdctrl.listener.ControlListener
import com.quavorio.log.Logger
import com.quavorio.scan.LeLollipopScanner
import com.quavorio.sdk.device.HmDevice
import com.quavorio.sdk.message.AncSettings
import com.quavorio.sdk.message.BaseMessage
import com.quavorio.sdk.message.EQPayload
import com.quavorio.sdk.utils.MessageID

/**
 * The binder RemoteService hands out. Commands arrive as JSON (HmDevice, BaseMessage) and go to
 * CmdCtrl, which routes them to the device's control; what the controls report goes back to every
 * registered ICallback as JSON. Scans report through ProfileServiceListener (A2DP / LE Audio
 * devices) and RemoteScanListener (BLE advertisements).
 */
class RemoteBinder(private val service: RemoteService) : IRemoteService.Stub() {

    /** Devices gathered by the profile listeners for the next A2DP_ON_FOUND report. */
    val list: MutableList<HmDevice> = ArrayList()

    /** Which profiles have answered in the current A2DP round. */
    val flagMap: MutableMap<Int, Boolean> = HashMap()

    /** Set once a round is complete and the list is to be sent. */
    var isNotify = false

    private val gson = Gson()
    private var scanner: LeLollipopScanner? = null

    /** Forwards every message of every control to the clients while any client is registered. */
    private val forwarder = object : ControlListener {
        override fun onReceived(device: HmDevice, msg: BaseMessage?) {
            if (msg == null) return
            callback2Client(gson.toJson(device), gson.toJson(msg))
        }
    }

    override fun send(device: String?, msg: String?) {
        Logger.i(RemoteService.TAG, "[RemoteBinder] send $device $msg")
        if (device == null || msg == null) {
            Logger.e(RemoteService.TAG, "[RemoteBinder] send error: device == null || msg == null")
            return
        }
        val hmDevice = gson.fromJson(device, HmDevice::class.java)
        val baseMessage = gson.fromJson(msg, BaseMessage::class.java)
        when (baseMessage.msgID) {
            MessageID.START_SCAN -> startProfileScan()
            MessageID.START_BLE_SCAN -> {
                if (scanner == null) {
                    scanner = LeLollipopScanner(service)
                }
                scanner!!.startScan(RemoteScanListener(this))
            }
            MessageID.STOP_SCAN, MessageID.STOP_BLE_SCAN -> scanner?.stopScan()
            MessageID.SET_CURRENT_DEVICE -> {
                val className = baseMessage.msgContent as? String
                if (className == null) {
                    Logger.e(RemoteService.TAG, "[RemoteBinder] SET_CURRENT_DEVICE without class name")
                    return
                }
                CmdCtrl.init(hmDevice, className)
            }
            MessageID.ANC_STATUS -> {
                // With a parameter (AncSettings as JSON) it sets ANC, without one it asks for it.
                val param = baseMessage.msgContent as? String
                if (param == null) {
                    CmdCtrl.getAncSetting(hmDevice)
                } else {
                    val ancSettings = gson.fromJson(param, AncSettings::class.java)
                    val saveOrNot = (baseMessage.getExtraInfo("saveOrNot") as? Number)?.toInt() ?: 0
                    CmdCtrl.setAncSetting(hmDevice, ancSettings, saveOrNot)
                }
            }
            else -> Logger.w(RemoteService.TAG, "[RemoteBinder] send: ${baseMessage.msgID} not handled")
        }
    }

    private fun startProfileScan() {
        val adapter = BluetoothAdapter.getDefaultAdapter()
        if (adapter == null) {
            Logger.e(RemoteService.TAG, "[RemoteBinder] startProfileScan: no bluetooth adapter")
            return
        }
        list.clear()
        flagMap.clear()
        val listener = ProfileServiceListener(this)
        adapter.getProfileProxy(service, listener, BluetoothProfile.A2DP)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            adapter.getProfileProxy(service, listener, BluetoothProfile.LE_AUDIO)
        }
    }

    override fun regist(callback: ICallback?) {
        if (callback == null) return
        service.mCallbacks.register(callback)
        CmdCtrl.registerListener(forwarder)
    }

    override fun unregist(callback: ICallback?) {
        if (callback == null) return
        service.mCallbacks.unregister(callback)
        if (service.mCallbacks.registeredCallbackCount == 0) {
            CmdCtrl.unRegisterListener(forwarder)
        }
    }

    override fun isConnected(device: String?): Boolean {
        return CmdCtrl.isConnected(gson.fromJson(device, HmDevice::class.java))
    }

    override fun isConnecting(device: String?): Boolean {
        return CmdCtrl.isConnecting(gson.fromJson(device, HmDevice::class.java))
    }

    override fun getLogFileName(): String? {
        return CmdCtrl.getLogFilePath()
    }

    override fun getCalibration(device: String?, designEqPayload: String?, customEqPayload: String?): Float {
        return CmdCtrl.getCalibration(
            gson.fromJson(device, HmDevice::class.java),
            gson.fromJson(designEqPayload, EQPayload::class.java),
            gson.fromJson(customEqPayload, EQPayload::class.java)
        )
    }

    /**
     * Sends one message to every registered client.
     */
    @Synchronized
    fun callback2Client(device: String, msg: String) {
        val count = service.mCallbacks.beginBroadcast()
        try {
            for (i in 0 until count) {
                try {
                    service.mCallbacks.getBroadcastItem(i).onReceive(device, msg)
                } catch (e: Exception) {
                    Logger.e(RemoteService.TAG, "[RemoteBinder] callback2Client error: ${e.message}")
                }
            }
        } finally {
            service.mCallbacks.finishBroadcast()
        }
    }
}
