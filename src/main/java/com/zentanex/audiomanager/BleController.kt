/*
 * Bridges a BlePipe to a caller-supplied BleChannel. initialize stores the context and channel,
 * then starts the pipe with this object as its delegate. Received data and status from the pipe
 * pass unchanged to the channel, and send hands bytes straight to the pipe.
 */
package com.zentanex.audiomanager

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.util.Log
import java.io.InputStream
import java.io.OutputStream

class BleController: BlePipe.BleDelegate {
    private val bleController = BlePipe()
    var context: Context? = null
    var bleDevice: BluetoothDevice? = null
    var readPipe: InputStream? = null
    var writePipe: OutputStream? = null

    interface BleChannel {
        fun bleDeviceStatus(status: BleStatus)
        fun bleReceivedData(data: ByteArray)
    }

    var delegate: BleChannel? = null

    fun initialize(context: Context, delegate: BleChannel) {
        Log.w("BLE: ", "=== Initializing ========== BLE ================")
        this.context = context
        this.delegate = delegate
        // The channel is stored first so callbacks during or after start can reach it; with no
        // channel, callbacks are dropped.
        bleController.start(context, this)
    }

    override fun receiveCommand(command: ByteArray) {
        delegate?.bleReceivedData(command)
    }

    override fun bleStatus(status: BleStatus) {
        delegate?.bleDeviceStatus(status)
    }

    fun send(command: ByteArray) {
        bleController.sendCommand(command)
    }
}
