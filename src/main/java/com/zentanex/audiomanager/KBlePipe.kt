package com.zentanex.audiomanager

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.content.Context
import java.util.UUID

/**
 * State of one BLE link to the accessory's LAM2 service, driven by KBleScanCallback: the GATT
 * connection, the service's characteristics and where received bytes go.
 */
class KBlePipe(var mContext: Context?) {

    interface Delegate {
        fun receiveCommand(data: ByteArray)
    }

    val TAG = "BLE: "
    var discovered = false
    var mGatt: BluetoothGatt? = null
    var charcs: List<BluetoothGattCharacteristic>? = null
    var mDelegate: Delegate? = null

    val lam2Service: UUID = UUID.fromString("6BCEBEE0-FCF8-4ED7-88C6-B41C1F240B86")
    val infoPipe: UUID = UUID.fromString("6BCEBEE1-FCF8-4ED7-88C6-B41C1F240B86")
    val readPipe: UUID = UUID.fromString("6BCEBEE2-FCF8-4ED7-88C6-B41C1F240B86")
    val writePipe: UUID = UUID.fromString("6BCEBEE3-FCF8-4ED7-88C6-B41C1F240B86")
    val notifyPipe: UUID = UUID.fromString("6BCEBEE4-FCF8-4ED7-88C6-B41C1F240B86")
    val descUuid: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
}
