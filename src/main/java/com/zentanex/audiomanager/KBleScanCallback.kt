/*
 * Connects to the first BLE device a scan reports and runs a fixed GATT sequence on it, keeping
 * connection state on the shared KBlePipe. A scan result starts connectGatt. Once connected, the
 * handle is stored and an MTU is requested. The MTU callback starts service discovery, discovery
 * enables notifications on a characteristic, and the descriptor-write callback reads infoPipe.
 * Each step starts only from the callback of the one before, and a disconnect clears
 * pipe.discovered so the next scan result can connect again.
 */
package com.zentanex.audiomanager

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.util.Log

import java.nio.ByteBuffer
import java.util.Arrays

class KBleScanCallback(var pipe: KBlePipe) : ScanCallback() {

    private val gattCallback = GattCallback()

    override fun onScanResult(callbackType: Int, result: ScanResult) {
        // Only the first single result is handled until a disconnect clears pipe.discovered.
        if (!pipe.discovered) {
            Log.w(pipe.TAG, "onScanResult - discovered our Accessory")
            pipe.discovered = true
            processResult(result)
        }
    }

    /**
     * Unlike onScanResult, batch results skip the pipe.discovered check, so every result in the
     * list starts its own connection attempt.
     */
    override fun onBatchScanResults(results: MutableList<ScanResult>) {
        Log.w(pipe.TAG, "onBatchScanResults: ${results.size} results")
        results
                .forEach {
                    processResult(it)
                }
    }

    override fun onScanFailed(errorCode: Int) {
        Log.w(pipe.TAG, "LE Scan Failed: $errorCode")
    }

    private fun processResult(result: ScanResult) {
        //for filtered: found a newAccessory
        val device = result.device
        //note try to connect
        Log.w(pipe.TAG, "New LE Device: ${device.name} @ ${result.rssi}")

        // autoConnect is false, so Android tries a direct connection now; every connection reports
        // into the one shared gattCallback.
        device.connectGatt(pipe.mContext, false, gattCallback)
    }

    fun split(array: ByteArray): MutableList<String>? {
        // Each zero byte ends a string, which starts after the previous zero (or at the start).
        val strings: MutableList<String>? = ArrayList()
        var start = 0
        // Index 0 is never tested, bytes after the last zero are dropped, and arrays of size 0 or
        // 1 give an empty list. Example: 'a','b',0,'c',0,'d' gives ["ab","c"].
        for (i in 1..(array.size - 1)) {
            if (array[i].toInt() == 0) {
                try {
                    // Two adjacent zeros give length zero and so an empty string in the list.
                    val s = String(array, start, i - start)
                    start = i + 1
                    strings!!.add(s)
                } catch (e: Exception) {
                    Log.w(pipe.TAG, "split: ", e)
                }
            }
        }
        return strings
    }

    private inner class GattCallback : BluetoothGattCallback() {

        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            when (newState) {
                BluetoothProfile.STATE_CONNECTED -> {
                    Log.w(pipe.TAG, "onConnectionStateChange: Connected")
                    pipe.mGatt = gatt
                    // The MTU request is the first GATT operation; service discovery waits for its
                    // result in onMtuChanged.
                    gatt.requestMtu(256)
                }
                BluetoothProfile.STATE_DISCONNECTED -> {
                    Log.e(pipe.TAG, "onConnectionStateChange: Disconnected")
                    // Clearing discovered lets onScanResult accept and connect the next single
                    // result.
                    gatt.close()
                    pipe.discovered = false
                }
                else -> {// some other response
                    Log.w(pipe.TAG, "onConnectionStateChange: Some other state - $newState")
                }
            }
        }

        override fun onMtuChanged(gatt: BluetoothGatt, mtu: Int, status: Int) {
            Log.w(pipe.TAG, "onMtuChanged: $mtu")
            // Discovery starts whatever the status is, so a refused MTU request still goes on.
            gatt.discoverServices()
        }

        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                Log.w(pipe.TAG, "onServicesDiscovered: Services discovered")
                //lam2
                val service = gatt.getService(pipe.lam2Service)
                // get the characteristics
                pipe.charcs = service.characteristics
                // The characteristic is picked by position, second in the list; charcs stays on
                // the pipe so onCharacteristicWrite reads the same one later.
                val c = pipe.charcs!![1]
                val notify = gatt.setCharacteristicNotification(c, true)
                //should return true....
                val desc = c.getDescriptor(pipe.descUuid)
                // Writing this descriptor value makes the device send changes;
                // setCharacteristicNotification only routes them locally to
                // onCharacteristicChanged.
                desc.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                gatt.writeDescriptor(desc)
                Log.w(pipe.TAG, "onServicesDiscovered: $notify")
                // The read of infoPipe follows in onDescriptorWrite, as only one GATT operation
                // may be outstanding at a time.
            } else {
                Log.w(pipe.TAG, "onServicesDiscovered: Error$status")
            }
        }

        override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
            // Runs after any descriptor write whatever its status; the result arrives in
            // onCharacteristicRead under infoPipe.
            gatt.readCharacteristic(gatt.getService(pipe.lam2Service).getCharacteristic(pipe.infoPipe))
        }

        override fun onCharacteristicRead(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            val uuid = characteristic.uuid
            // Reads are routed by UUID against the pipe's known UUIDs; any other UUID gets no
            // action.
            when (uuid) {
                //for lam2 - need some special handling here
                pipe.infoPipe -> {
                    val data = characteristic.value
                    val mtu = ByteBuffer.wrap(data)
                    // Bytes from index 4 onward are split from the first four; a value shorter
                    // than four bytes makes copyOfRange throw.
                    val json = Arrays.copyOfRange(data, 4, data.size)
                    Log.e(pipe.TAG, "onCharacteristicRead: ")
                }
                pipe.readPipe -> {
                    val data = characteristic.value
                    Log.w(pipe.TAG, "onCharacteristicRead: $data")
                }
                pipe.writePipe -> {
                    val data = characteristic.value
                    Log.w(pipe.TAG, "onCharacteristicRead: ${Arrays.toString(data)}")
                    // The raw bytes go unchanged to the pipe's delegate; the !! throws if none is
                    // set.
                    pipe.mDelegate!!.receiveCommand(data)
                }
                pipe.notifyPipe -> {
                }
            }
        }

        override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            Log.w(pipe.TAG, "onCharacteristicWrite: Charc written")
            val data = characteristic.value
            Log.w(pipe.TAG, "onCharacteristicWrite: ${Arrays.toString(data)}")
            //now do a read
            try {
                Thread.sleep(100)
            } catch (e: InterruptedException) {
                Log.w(pipe.TAG, "onCharacteristicWrite: Error")
            }
            // The follow-up read targets charcs[1], the notifying characteristic, not the one just
            // written, and needs charcs set by onServicesDiscovered.
            gatt.readCharacteristic(pipe.charcs!![1])
        }

        override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic) {
            // Notified values are only logged, not passed to the delegate.
            val data = characteristic.value
            Log.w(pipe.TAG, "onCharacteristicChanged: ${Arrays.toString(data)}")
        }
    }
}
