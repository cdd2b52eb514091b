/*
 * Reports nearby products in two independent ways that share one listener. On the A2DP side,
 * startA2DP registers a receiver once and asks the adapter for an A2DP proxy. Each answer is
 * turned into an address-keyed map, the proxy is closed, and the map is passed on. Each later A2DP
 * state broadcast repeats that query until stopA2DP removes the receiver. On the BLE side, one
 * scanner is kept and reused while it runs. registerListener must be called first: without a
 * listener, A2DP results are dropped and startBleScan does nothing.
 */
package com.quavorio.cmdctrl.api

import android.annotation.SuppressLint
import android.bluetooth.BluetoothA2dp
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import com.quavorio.log.Logger
import com.quavorio.scan.FoundedItem
import com.quavorio.scan.LeLollipopScanner
import com.quavorio.scan.ScanListener
import com.quavorio.utils.BtHelper

/**
 * Finds products for the app in two ways. startA2DP reports the headsets whose A2DP audio link to
 * the phone is up (now, and again whenever an A2DP link comes or goes) to the listener's
 * onA2DPFound, keyed by classic address. startBleScan runs the BLE scanner, whose hits go to
 * the listener's onFound.
 */
class ScanHelper(context: Context) {
    /**
     * The receiver is registered on and unregistered from this same context, so stopA2DP must be
     * called on the instance that started watching.
     */
    private val mContext: Context = context.applicationContext ?: context
    private var mListener: ScanListener? = null
    private var mScanner: LeLollipopScanner? = null
    /**
     * Prevents registering the receiver twice and keeps stopA2DP from unregistering one that was
     * never registered, which would throw IllegalArgumentException.
     */
    private var isA2dpWatching = false

    private val a2dpReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Logger.d(TAG, "a2dp connection state changed: ${intent.action}")
            // Connects and disconnects alike trigger a full re-query, so the listener always gets
            // the whole current set rather than a change.
            queryA2dpDevices()
        }
    }

    private val profileListener = object : BluetoothProfile.ServiceListener {
        @SuppressLint("MissingPermission")
        override fun onServiceConnected(profile: Int, proxy: BluetoothProfile) {
            // Keyed by address, so a device listed twice appears once, and the map keeps the
            // proxy's order.
            val map = LinkedHashMap<String, FoundedItem>()
            try {
                for (device in proxy.connectedDevices) {
                    val item = FoundedItem()
                    item.bluetoothDevice = device
                    item.deviceName = device.name ?: ""
                    item.deviceMAC = device.address
                    map[device.address] = item
                }
            } catch (e: SecurityException) {
                Logger.e(TAG, "onServiceConnected no permission: ${e.message}")
            }
            // Each answer closes its proxy, so every query opens a fresh one.
            BtHelper.getBluetoothAdapter(mContext)?.closeProfileProxy(profile, proxy)
            Logger.d(TAG, "onA2DPFound size: ${map.size}")
            mListener?.onA2DPFound(map)
        }

        override fun onServiceDisconnected(profile: Int) {
        }
    }

    fun registerListener(listener: ScanListener) {
        mListener = listener
    }

    fun startA2DP() {
        Logger.d(TAG, "startA2DP")
        if (!isA2dpWatching) {
            val filter = IntentFilter(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED)
            if (Build.VERSION.SDK_INT >= 33) {
                mContext.registerReceiver(a2dpReceiver, filter, Context.RECEIVER_EXPORTED)
            } else {
                mContext.registerReceiver(a2dpReceiver, filter)
            }
            isA2dpWatching = true
        }
        // Runs even when already watching, so a repeated startA2DP yields a fresh report.
        queryA2dpDevices()
    }

    fun stopA2DP() {
        Logger.d(TAG, "stopA2DP")
        if (isA2dpWatching) {
            mContext.unregisterReceiver(a2dpReceiver)
            isA2dpWatching = false
        }
    }

    private fun queryA2dpDevices() {
        val adapter: BluetoothAdapter? = BtHelper.getBluetoothAdapter(mContext)
        // With Bluetooth off, no report is made at all, not even an empty map.
        if (adapter == null || !adapter.isEnabled) {
            Logger.w(TAG, "queryA2dpDevices: bluetooth is off")
            return
        }
        // The result arrives asynchronously in onServiceConnected.
        adapter.getProfileProxy(mContext, profileListener, BluetoothProfile.A2DP)
    }

    fun startBleScan() {
        Logger.d(TAG, "startBleScan")
        val listener = mListener ?: return
        // A scanner made while Bluetooth was off has no LE scanner, so an idle one is made anew.
        if (mScanner == null || !mScanner!!.isScanning) {
            mScanner = LeLollipopScanner(mContext)
        }
        // A scanner that is already running is reused and given the current listener.
        mScanner!!.startScan(listener)
    }

    fun stopBleScan() {
        Logger.d(TAG, "stopBleScan")
        // The stopped scanner is kept and replaced on the next startBleScan.
        mScanner?.stopScan()
    }

    fun isScanning(): Boolean {
        return mScanner?.isScanning ?: false
    }

    companion object {
        private const val TAG = "ScanHelper"
    }
}
