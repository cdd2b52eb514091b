/*
 * Reads a flag and a reset command out of byte buffers, logs only in debug mode, and holds
 * Globals, the transport, firmware and bootloader settings.
 */
package com.zentanex.audiomanager

import android.util.Log

class Utils {

    fun data2Bool(data: ByteArray) : Any {
        // Builds a little-endian int from the first four bytes; it is zero only when all four are
        // zero, so any non-zero byte gives true. Needs at least four bytes.
        val bytes = data[0].toInt() or (data[1].toInt() shl 8) or (data[2].toInt() shl 16) or (data[3].toInt() shl 24)

        if (bytes == 0) { return false } else { return true }
    }

    fun resetting(buffer: ByteArray) : Boolean {
        val reset = buffer[4]
        val directSet = buffer[2]

        // True only when byte 4 holds the "Reset" entry of AV35xxBtldrCommands and byte 2 holds
        // Action.DirectSet.act; needs at least five bytes.
        return reset == AV35xxBtldrCommands["Reset"] && directSet == Action.DirectSet.act
    }

    fun Log(c: String, s1: String, s2: String) {
        // Nothing is logged unless state.debug is set; any level code other than e, v, i, d or w
        // is ignored.
        if (state.debug) {
            when(c) {
                "e" -> Log.e(s1, s2)
                "v" -> Log.v(s1, s2)
                "i" -> Log.i(s1, s2)
                "d" -> Log.d(s1, s2)
                "w" -> Log.w(s1, s2)
            }
        }
    }

    class Globals {
        var transport: String = "Bluetooth"
        var protocolString : String = ""
        var matchProtocolStr : Boolean = false
        var version : Double = 0.0
        var fwRunSet : Byte = 0
        var status: OperatingState = OperatingState.NotInitialized
        var accessoryTech: AccessoryTech = AccessoryTech.SingleFirmware
        var autoImageUpdate: Boolean = false
        var btldrType: ChipType = ChipType.AV345X
        var activeBtldr: String = "AV35xxBtLdr"
        var debug: Boolean = false
        var dockType: DockType = DockType.All
        var chunkSize : MemoryConstant = MemoryConstant.size128B
        var cmdBank: ArrayList<CommandBank> = ArrayList<CommandBank>()
        var currentFirmware : Int = 0
        var nextRunFirmware : Int = 0
        var reuseImage : Int = 0
        var reuseSection : ImageType = ImageType.None
        var fwSet0Valid : Boolean = false
        var fwSet1Valid : Boolean = false
        var forceApp : Boolean = false
        var isRunningApp : Boolean = true
        var vendorId: Int = 0x170D
        var deviceId: Int = 0x0
    }

}
