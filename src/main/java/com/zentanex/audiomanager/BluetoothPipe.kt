/*
 * connect blocks while it opens an RFCOMM socket to the SPP service. On success it hands the open
 * socket to the delegate. On failure it closes the socket, tells the delegate and rethrows, so the
 * caller sees the same exception. connect calls only bluetoothDeviceConnected and
 * bluetoothDeviceFailedToConnect.
 */
package com.zentanex.audiomanager

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothSocket
import java.io.IOException
import java.util.UUID

/**
 * Opens a serial (SPP) RFCOMM link to a device and reports the outcome to its delegate.
 */
class BluetoothPipe(var delegate: Delegate?) {

    interface Delegate {
        fun bluetoothAdapterChangedState(bluetooth: BluetoothPipe, currentState: Int, previousState: Int)
        fun bluetoothDeviceConnected(bluetooth: BluetoothPipe, device: BluetoothDevice, socket: BluetoothSocket)
        fun bluetoothDeviceDisconnected(bluetooth: BluetoothPipe, device: BluetoothDevice)
        fun bluetoothDeviceBondStateChanged(bluetooth: BluetoothPipe, device: BluetoothDevice, currentState: Int, previousState: Int)
        fun bluetoothDeviceFailedToConnect(bluetooth: BluetoothPipe, device: BluetoothDevice, exception: Exception)
        fun bluetoothDeviceDiscovered(bluetooth: BluetoothPipe, device: BluetoothDevice)
    }

    @Throws(IOException::class)
    fun connect(device: BluetoothDevice) {
        try {
            // If creating the socket throws, the outer catch still reports the failure, and there
            // is no socket to close.
            val socket = device.createRfcommSocketToServiceRecord(SPP)
            try {
                // BluetoothSocket.connect blocks until it connects or fails, so connect must run
                // off the main thread.
                socket.connect()
            } catch (connectError: IOException) {
                try {
                    // Errors from close are swallowed so that the connect error is the one
                    // reported and rethrown.
                    socket.close()
                } catch (ignored: IOException) {
                }
                throw connectError
            }
            // On success the socket stays open and passes to the delegate to use and close.
            delegate?.bluetoothDeviceConnected(this, device, socket)
        } catch (e: IOException) {
            delegate?.bluetoothDeviceFailedToConnect(this, device, e)
            throw e
        }
    }

    companion object {
        /**
         * The standard Serial Port Profile service UUID.
         */
        val SPP: UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")
    }
}
