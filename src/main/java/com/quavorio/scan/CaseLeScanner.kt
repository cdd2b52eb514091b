/*
 * Scans for Bluetooth LE advertisements in a repeating cycle and reports devices whose vendor
 * payload carries a supported case address. startScan and stopScan drive a main-looper handler
 * that alternates an 8-second scan with a 1-second pause until stopScan removes the pending cycle
 * messages. scanCallback filters each result: the payload comes from manufacturer data with id
 * 0xECB, or else from the base class's service data. Its first two bytes give the pid, and bytes 2
 * to 7 give an address checked by isCaseBleAddressSupport. Accepted results become FoundedItem
 * messages that the handler passes to onFound on the main thread.
 */
package com.quavorio.scan

import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.quavorio.access.BtUtil
import com.quavorio.log.Logger
import com.quavorio.utils.LibUtils

class CaseLeScanner(context: Context) : BaseScanner(context) {
    companion object {
        private const val TAG = "CaseLeScanner"
        /**
         * Message codes handled by LeHandler; the two rescan codes schedule each other to form the
         * scan cycle.
         */
        private const val MSG_DEVICE_FOUNDED = 0
        private const val MSG_RESCAN = 1
        private const val MSG_RESCAN_START = 2
    }

    /**
     * Read once at construction from the base class's adapter and nullable, so stopBleScan uses a
     * safe call.
     */
    private val mLeScanner: BluetoothLeScanner? = bluetoothAdapter.bluetoothLeScanner

    override fun startScan(listener: ScanListener) {
        // The listener is handed to the base class before the already-scanning check, so it is
        // passed on even when this call returns early.
        super.startScan(listener)
        if (isScanning()) {
            Logger.w(TAG, "startScan already scanning...")
            return
        }
        Logger.d(TAG, "startScan")
        super.onScanStart()
        // Starts the cycle at the stop-then-restart step, so any earlier scan on this callback is
        // stopped before the first real start one second later.
        leHandler.sendEmptyMessage(MSG_RESCAN)
    }

    override fun stopScan() {
        try {
            if (!isScanning()) {
                Logger.w(TAG, "stopScan already stopped scanning...")
                return
            }
            Logger.d(TAG, "stopScan")
            stopBleScan()
            // Both cycle messages must be removed; otherwise a pending MSG_RESCAN_START would
            // start a new scan after this stop.
            leHandler.removeMessages(MSG_RESCAN)
            leHandler.removeMessages(MSG_RESCAN_START)
            super.onScanFinish()
        } catch (e: Exception) {
            Logger.e(TAG, "Exception:" + e.localizedMessage)
        }
    }

    override fun close() {}

    /**
     * Runs every message on the looper it is given, here the main looper, so onFound and the scan
     * restarts happen on that thread.
     */
    private inner class LeHandler(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: android.os.Message) {
            super.handleMessage(msg)
            when (msg.what) {
                MSG_DEVICE_FOUNDED -> {
                    val foundedItem = msg.obj as FoundedItem
                    Logger.d(TAG, "handle found device message do onFound")
                    this@CaseLeScanner.onFound(foundedItem)
                    Logger.d(TAG, "handle found device message do onFound done")
                }
                MSG_RESCAN -> {
                    Logger.d(TAG, " <--------------- scanning...------------>")
                    this@CaseLeScanner.stopBleScan()
                    // The scan stays off for 1000 ms, then MSG_RESCAN_START turns it back on.
                    this@CaseLeScanner.leHandler.sendEmptyMessageDelayed(MSG_RESCAN_START, 1000)
                }
                MSG_RESCAN_START -> {
                    Logger.d(TAG, " <---------------rescan cycle scanning...------------>")
                    this@CaseLeScanner.startBleScan()
                    // After 8000 ms of scanning, MSG_RESCAN stops it again, giving a 9-second loop
                    // that only stopScan breaks.
                    this@CaseLeScanner.leHandler.sendEmptyMessageDelayed(MSG_RESCAN, 8000L)
                }
            }
        }
    }

    private val leHandler: LeHandler = LeHandler(Looper.getMainLooper())

    private val scanCallback: ScanCallback = object : ScanCallback() {
        override fun onScanFailed(errorCode: Int) {
            Logger.e(TAG, "on scan failed, le scan callback, erorr code: $errorCode")
            super.onScanFailed(errorCode)
        }

        override fun onScanResult(callbackType: Int, result: ScanResult) {
            Logger.i(TAG, "onScanResult -------------------> $result")

            try {
                // no device
                if (result.device == null) {
                    Logger.e(TAG, "onScanResult skip, reason - No Device")
                    return
                }

                // no scan record
                if (result.scanRecord == null) {
                    Logger.e(TAG, "onScanResult skip, reason - No ScanRecord")
                    return
                }

                // Manufacturer data is preferred; service data under BaseScanner.SERVICE_DATA is
                // read only when no such manufacturer entry exists.
                var vendorData = result.scanRecord!!.getManufacturerSpecificData(0xECB)
                if(vendorData == null) {
                    vendorData = result.scanRecord!!.getServiceData(BaseScanner.SERVICE_DATA)
                }

                if (vendorData == null) {
                    val log = printLog(result)
                    Logger.e(
                        TAG,
                        "onScanResult skip, reason - No vendorData, deviceName: ${result.device.getName()}, $log"
                    )
                    return
                }

                if (vendorData.isEmpty()) {
                    val log = printLog(result)
                    Logger.e(
                        TAG,
                        "onScanResult skip, reason - VendorData.length is 0, deviceName: ${result.device.getName()}, $log"
                    )
                    return
                }

                val log = printLog(result)
                Logger.i(TAG, "onScanResult deviceName: ${result.device.getName()}, $log")

                // The first two payload bytes are passed in swapped order, so byte 1 comes before
                // byte 0 in the pid string; a payload shorter than two bytes throws here and is
                // caught below.
                val currentPid =
                    LibUtils.bytesToHex(byteArrayOf(vendorData[1],vendorData[0]))


                if (vendorData.size < 8) {
                    Logger.e(TAG, "onScanResult skip, reason - VendorData.size < 8, deviceName: ${result.device.getName()}")
                    return
                }

                // bytes 2..7 hold the case address; it is checked in both byte orders
                val i7: Int = vendorData[7].toInt() and 0xFF
                val i6: Int = vendorData[6].toInt() and 0xFF
                val i5: Int = vendorData[5].toInt() and 0xFF
                val i4: Int = vendorData[4].toInt() and 0xFF
                val i3: Int = vendorData[3].toInt() and 0xFF
                val i2: Int = vendorData[2].toInt() and 0xFF
                val hex7: String = String.format("%02X", i7)
                val hex6: String = String.format("%02X", i6)
                val hex5: String = String.format("%02X", i5)
                val hex4: String = String.format("%02X", i4)
                val hex3: String = String.format("%02X", i3)
                val hex2: String = String.format("%02X", i2)
                // Example: bytes 2..7 of 01 02 03 04 05 06 give "01:02:03:04:05:06" here and
                // "06:05:04:03:02:01" on the next line.
                val bleAddress = "$hex2:$hex3:$hex4:$hex5:$hex6:$hex7"
                val bleAddress1 = "$hex7:$hex6:$hex5:$hex4:$hex3:$hex2"

                Logger.i(
                    TAG,
                    "onScanResult deviceName: ${result.device.getName()}, bleAddress: $bleAddress, bleAddress1: $bleAddress1"
                )

                // A result is dropped only when neither byte order is accepted.
                if (!isCaseBleAddressSupport(bleAddress) && !isCaseBleAddressSupport(bleAddress1)) {
                    Logger.e(TAG, "onScanResult skip, reason - Not support this CRC16")
                    return
                }

                val foundedItem = FoundedItem()
                foundedItem.bluetoothDevice = result.device
                foundedItem.pid = currentPid
                // The crc field is left empty for results from this scanner.
                foundedItem.crc = ""

                // Any found-device message not yet handled is discarded, so only the newest match
                // waiting in the queue reaches onFound.
                leHandler.removeMessages(MSG_DEVICE_FOUNDED)

                val message = android.os.Message()
                message.obj = foundedItem
                message.what = MSG_DEVICE_FOUNDED
                Logger.d(TAG, "onScanResult foundedItem: $foundedItem")
                leHandler.sendMessage(message)
            } catch (e: Exception) {
                Logger.e(TAG, "onScanResult skip, reason - exception appear: " + e.message)
            }
        }

        override fun onBatchScanResults(results: List<ScanResult>) {

        }
    }

    private fun startBleScan() {
        // When Bluetooth is off this returns without scanning, but MSG_RESCAN_START still
        // schedules the next cycle, so scanning resumes on a later cycle once Bluetooth is on.
        if(!BtUtil.isBtEnabled()) {
            Logger.d(TAG, "startBleScan failed Bt is not enabled")
            return
        }

        Logger.d(TAG, "startBleScan")
        try {
            // Below Android 12 the callback type is set to report every match; from Android 12 on,
            // the builder's default callback type is used.
            val settings = if(Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                ScanSettings.Builder()
                    .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                    .setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES)
                    .build()
            } else {
                ScanSettings.Builder()
                    .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                    .build()
            }

            // Null filters mean every advertisement reaches scanCallback, which does all the
            // filtering.
            mLeScanner!!.startScan(null, settings, scanCallback)
        } catch (e: Exception) {
            Logger.e(TAG, e.toString())
        }
    }

    private fun stopBleScan() {
        try {
            Logger.d(TAG, "stopBleScan")
            val bluetoothLeScanner = mLeScanner
            bluetoothLeScanner?.stopScan(scanCallback)
        } catch (e: java.lang.Exception) {
            Logger.d(TAG, e.toString())
        }
    }

    /**
     * Builds a log string such as "Manufacture{4c=[...] }, ServiceData{<uuid>=[...] }", with keys
     * in lowercase hex and entries whose value is empty left out.
     */
    private fun printLog(result: ScanResult): String {
        val builder = StringBuilder()
        builder.append("Manufacture{")
        try {
            val scanRecord: ScanRecord = result.scanRecord!!
            val specificDataMap = scanRecord.manufacturerSpecificData
            val size: Int = specificDataMap.size()
            for (i in 0 until size) {
                val key: Int = specificDataMap.keyAt(i)
                val valueBytes = specificDataMap.valueAt(i)
                if (valueBytes.isEmpty()) continue
                builder.append(Integer.toHexString(key)).append("=").append("[")
                    .append(LibUtils.bytesToHex(valueBytes)).append("] ")
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        builder.append("}")
        builder.append(", ")



        builder.append("ServiceData{")
        // Each section has its own try, so a failure in the manufacturer part still lets the
        // service data part and both closing braces be written.
        try {
            val scanRecord: ScanRecord = result.scanRecord!!
            val map = scanRecord.serviceData
            for ((key, valueBytes) in map) {
                if (valueBytes.isEmpty()) continue
                builder.append(key.uuid.toString()).append("=").append("[")
                    .append(LibUtils.bytesToHex(valueBytes)).append("] ")
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        builder.append("}")
        return builder.toString()
    }
}
