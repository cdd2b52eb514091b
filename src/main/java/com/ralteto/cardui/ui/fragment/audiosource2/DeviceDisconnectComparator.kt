/*
 * Compares two device entries only by their canBeDisconnected flag and logs the pair of mapped
 * values on every comparison.
 */
package com.ralteto.cardui.ui.fragment.audiosource2

import com.quavorio.log.Logger
import com.quavorio.sdk.message.BluetoothDeviceInfo

import java.util.Comparator

// Devices that cannot be disconnected are ordered first.
class DeviceDisconnectComparator : Comparator<BluetoothDeviceInfo> {
    override fun compare(o1: BluetoothDeviceInfo, o2: BluetoothDeviceInfo): Int {
        val o1v = if (o1.canBeDisconnected) {
            1
        } else {
            0
        }
        val o2v = if (o2.canBeDisconnected) {
            1
        } else {
            0
        }
        Logger.d(AudioSourceFragment2.TAG, "updateConnectedDeviceList2 o1v $o1v o2v $o2v")
        // The result is -1, 0 or 1: if o1 is fixed (0) and o2 is removable (1), the result is -1,
        // so o1 sorts first. Equal flags give 0 and keep their relative order under a stable sort.
        return o1v - o2v
    }
}
