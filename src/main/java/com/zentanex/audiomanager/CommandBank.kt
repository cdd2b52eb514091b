package com.zentanex.audiomanager

/**
 * A named set of command definitions for one module (AppBank, AV35xxBtLdr, SdhmBtLdr).
 */
class CommandBank(var moduleId: Byte, var appModuleId: Byte) {
    var name: String = ""
    val commands = GenericCommands()
}

/**
 * Command definitions of a bank, found by name, by group and id, or by response key.
 *
 * Each command keeps a request template. Direct commands: 12 bytes, module id at 0, opcode at 2,
 * result at 3, command id at 4, group at 5, data from 8. Buffered commands: opcode with
 * bufferedBit, address in bytes 4..6 (group at 6), command id at 7, buffer size at 8, data from 12.
 */
class GenericCommands {

    class CommandFormat(
        var name: String,
        var group: Byte,
        var id: Int,
        var moduleId: Byte,
        var cmdType: CommandType,
        var preemptible: Boolean,
        var setFormat: formatDefinition?,
        var getFormat: formatDefinition?
    ) {
        var pause: Boolean = false
        var command: ByteArray = ByteArray(0)
    }

    private val byName = LinkedHashMap<String, CommandFormat>()
    /** Response key to command name: the grid (group and id) for the application module, else the id. */
    val idMap = HashMap<Short, String>()

    fun define(command: String, group: Byte, cmdId: Byte, modId: Byte, type: CommandType, preempt: Boolean,
               setFormat: formatDefinition?, getFormat: formatDefinition?): Boolean {
        val cf = CommandFormat(command, group, cmdId.toInt() and 0xFF, modId, type, preempt, setFormat, getFormat)
        cf.command = template(cf)
        byName[command] = cf
        idMap[key(modId, group, cmdId)] = command
        return true
    }

    fun getGenFormat(opcode: String): CommandFormat? = byName[opcode]

    fun getGenFormat(group: Byte, id: Int): CommandFormat? =
        byName.values.firstOrNull { it.group == group && it.id == (id and 0xFF) }

    /** Format of the command with this response key; Get and DirectGet give the get format. */
    fun getFormat(action: Action, module: Byte, id: Short): formatDefinition? {
        val cf = byName[idMap[id] ?: return null] ?: return null
        return if (action == Action.Get || action == Action.DirectGet) cf.getFormat else cf.setFormat
    }

    private fun key(modId: Byte, group: Byte, id: Byte): Short =
        if (modId == APP_MODULE) gridOf(group, id) else id.toShort()

    private fun template(cf: CommandFormat): ByteArray {
        val cmd: ByteArray
        if (cf.cmdType == CommandType.Direct) {
            cmd = ByteArray(directDataLoc + 4)
            cmd[directPidLoc] = cf.id.toByte()
            cmd[gridLocDirect] = cf.group
        } else {
            val size = maxOf(inputSize(cf.setFormat), inputSize(cf.getFormat))
            cmd = ByteArray(bufferedDataLoc + size)
            cmd[cmdLoc] = bufferedBit.toByte()
            cmd[gridLocBuffered] = cf.group
            cmd[bufferedPidLoc] = cf.id.toByte()
            cmd[bufferedSizeLoc] = size.toByte()
        }
        cmd[moduleLoc] = cf.moduleId
        return cmd
    }

    private fun inputSize(f: formatDefinition?): Int = f?.inputFormat?.sumOf { it.size } ?: 0

    companion object {
        const val APP_MODULE: Byte = 0x43
    }
}
